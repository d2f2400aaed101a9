/*
 * Holds a customer screen's state in LiveData fields and fills them from requests to businessRepo
 * and crmRepo. Each public method starts one request through launch or launch1 and writes the
 * result into one field on success. Several methods also write an empty list, null or an error
 * message from their error handler. Batch methods first get their target ids from collectIds,
 * using either a single id or a BatchOperateParamsWrapper, and send the request inside that
 * callback. Some fields, such as messageCount, searchList and allocateResult, are written by more
 * than one method. Because fields are set with value rather than postValue, the callbacks must run
 * on the main thread.
 */
package com.zendelia.rxk.net

import androidx.lifecycle.MutableLiveData
import com.app.callcenter.bean.CustomerRedirectFlagBean
import com.app.common.bean.BatchProgress
import com.app.common.bean.CustomerStageBean
import com.app.common.bean.StringChooseItem
import com.app.pass.bean.PassSubmitBean
import com.app.pass.bean.SearchColumnUpdateBean
import com.app.pass.bean.TitleColumnBean
import com.blankj.utilcode.util.GsonUtils
import com.zendelia.rxk.bean.BatchOperateParamsWrapper
import com.zendelia.rxk.bean.CrmQueryBean
import com.zendelia.rxk.bean.CustomerTagBean
import com.zendelia.rxk.bean.GlobalSearchBean
import com.zendelia.rxk.bean.RelevanceCustomerBean
import com.zendelia.rxk.bean.SearchRelevanceCustomerBean
import com.zendelia.rxk.bean.FollowLogBean
import com.zendelia.rxk.bean.FollowUserBean
import com.zendelia.rxk.bean.OperationEventBean
import com.zendelia.rxk.bean.FollowEnclosureBean
import app.asset.ToastUtils2
import util.StringUtils

/**
 * Relies on launch, launch1, collectIds, updateRedirectFlag, businessRepo and crmRepo, none of
 * which is declared in this class. Every field is a public MutableLiveData, so views both observe
 * it and could write it.
 */
class CustomerViewModel : BaseBusinessViewModel() {
    /**
     * Only addFollowRecord writes this field: true when the follow record is saved, false when the
     * call fails with code 1319. linkPhoneCheck never sets it.
     */
    val phoneDuplicate = MutableLiveData<Boolean>()
    val customerPage = MutableLiveData<List<FollowLogBean>>()
    val recordPage = MutableLiveData<List<FollowLogBean>>()
    val customerList = MutableLiveData<ArrayList<OperationEventBean>>()
    val customerFollowList = MutableLiveData<ArrayList<FollowUserBean>>()
    val followPage = MutableLiveData<List<Any?>>()
    val customerNameValue = MutableLiveData<String>()
    val progressValue = MutableLiveData<Any?>()
    val stageValue = MutableLiveData<Any?>()
    /**
     * Carries a (message, data) pair. getCustomerEcho posts an empty message with the order info
     * on success, and the error message with null on failure. logList uses the same pair for
     * getCustomerLogs.
     */
    val echoResult = MutableLiveData<Pair<String, Any?>>()
    /**
     * Written by both deleteByIds and updateQualify, so a value here may come from either request.
     */
    val stringValue = MutableLiveData<Any?>()
    /**
     * Receives the requested column names from getColumnsByNames, not the server reply.
     */
    val customerDetail = MutableLiveData<Any?>()
    val customerStageList = MutableLiveData<List<CustomerStageBean>?>()
    val customerPending = MutableLiveData<List<CustomerTagBean>?>()
    val customerNameList = MutableLiveData<Any?>()
    val optionList = MutableLiveData<Any?>()
    /**
     * Shared by allocateCustomers and setFollowUsers.
     */
    val allocateResult = MutableLiveData<Any?>()
    val levelList = MutableLiveData<List<Any?>>()
    val followUsers = MutableLiveData<List<SearchRelevanceCustomerBean>?>()
    /**
     * Shared by receiveCustomer and relateOrder, so a value may come from either request.
     */
    val customerIdsLiveData = MutableLiveData<Any?>()
    val convertResult = MutableLiveData<List<Any?>>()
    val searchResult = MutableLiveData<List<GlobalSearchBean>>()
    val relationResult = MutableLiveData<Any?>()
    val tagList = MutableLiveData<List<Any?>?>()
    val redirectList = MutableLiveData<List<Any?>?>()
    val relevanceList = MutableLiveData<Any?>()
    val deleteReasons = MutableLiveData<List<Any?>?>()
    val orderInfo = MutableLiveData<Any?>()
    /**
     * Receives the createCustomer reply from submitPass.
     */
    val contactIds = MutableLiveData<String?>()
    /**
     * updatePass posts the dataId of the submitted bean here once the update succeeds, not the
     * server reply.
     */
    val dataIdLive = MutableLiveData<Any?>()
    /**
     * Shared by deleteCustomers and markInvalid.
     */
    val searchList = MutableLiveData<Any?>()
    val seaList = MutableLiveData<Any?>()
    val tabList = MutableLiveData<Any?>()
    val logList = MutableLiveData<Pair<String, Any?>>()
    /**
     * Pairs a columnId with that column's page of data, so observers can match each reply to the
     * column they asked for.
     */
    val columnIdsChoice = MutableLiveData<Pair<String, Any?>>()
    val echoList = MutableLiveData<Pair<String, Any?>>()
    val reasonList = MutableLiveData<List<StringChooseItem>>()
    val columnList = MutableLiveData<Any?>()
    /**
     * Written in two shapes. receiveCustomers posts the raw reply, and getOrderInfo posts
     * Pair(orderId, reply), so observers must check the type before using the value.
     */
    val messageCount = MutableLiveData<Any?>()
    val levelFilter = MutableLiveData<Any?>()
    val deleteLiveData = MutableLiveData<Pair<String, String>>()
    val actionResult = MutableLiveData<Pair<String, String>>()
    val selectedIdLiveData = MutableLiveData<String>()
    val keywordLiveData = MutableLiveData<String>()
    val valueLiveData = MutableLiveData<Any?>()
    val titleColumnsLiveData = MutableLiveData<MutableList<TitleColumnBean>>()
    /**
     * Only transferToSea writes this field.
     */
    val batchProgress = MutableLiveData<BatchProgress?>()
    val allocateSeaResult = MutableLiveData<String>()
    val convertCustomerResult = MutableLiveData<String>()
    val redirectFlag = MutableLiveData<CustomerRedirectFlagBean?>()
    val relevanceCustomers = MutableLiveData<List<RelevanceCustomerBean>?>()
    val deleteContactResult = MutableLiveData<Any?>()

    /**
     * Sends the phone to checkPhoneRepeat with false as launch's first argument. The empty success
     * lambda drops the reply, so no field changes.
     */
    fun linkPhoneCheck(linkPhone: String) {
        launch(false, { businessRepo.checkPhoneRepeat(linkPhone) }, {})
    }

    /**
     * Posts the records of the returned follow-log page. A null page, null records or an error all
     * post an empty list, so this method never posts null to customerPage.
     */
    fun getCustomerPage(customerId: String, keyword: String?, page: Int) {
        launch(
            block = { businessRepo.getFollowLogs(customerId, keyword, page) },
            success = { customerPage.value = it?.records ?: ArrayList() },
            error = { _, _ -> customerPage.value = ArrayList() }
        )
    }

    /**
     * The claim request is built inside the callback given to collectIds, so it uses whatever id
     * list collectIds passes in, taken from id or wrapper.
     */
    fun transferToSea(seaId: String, id: String? = null, wrapper: BatchOperateParamsWrapper? = null) {
        collectIds(id, wrapper) { ids ->
            launch(
                block = { businessRepo.claim(seaId, ids) },
                success = { batchProgress.value = it }
            )
        }
    }

    /**
     * A null reply and any error both become an empty list.
     */
    fun getCustomerList(customerId: String) {
        launch(
            block = { businessRepo.getOperationEventList(customerId) },
            success = { customerList.value = it ?: ArrayList() },
            error = { _, _ -> customerList.value = ArrayList() }
        )
    }

    /**
     * Posts the commonFilter reply as it is, which may be null because deleteReasons is nullable.
     * No error lambda is given.
     */
    fun getDeleteReasonList(tableCode: String) {
        launch(
            block = { businessRepo.commonFilter(tableCode) },
            success = { deleteReasons.value = it }
        )
    }

    fun submitPass(passSubmitBean: PassSubmitBean) {
        launch(
            block = { businessRepo.createCustomer(passSubmitBean) },
            success = { contactIds.value = it }
        )
    }

    fun getCustomerFollowList(customerId: String) {
        launch(
            block = { businessRepo.getFollowUserList(customerId) },
            success = { customerFollowList.value = it ?: ArrayList() },
            error = { _, _ -> customerFollowList.value = ArrayList() }
        )
    }

    fun deleteCustomers(
        id: String? = null,
        wrapper: BatchOperateParamsWrapper? = null,
        reasonId: String,
        tableCode: String
    ) {
        // All collected ids go into one customerBatchDelete call that shares a single reasonId and
        // tableCode.
        collectIds(id, wrapper) { ids ->
            launch(
                block = { businessRepo.customerBatchDelete(ids, reasonId, tableCode) },
                success = { searchList.value = it }
            )
        }
    }

    /**
     * Works like getCustomerPage, but reads operation logs and posts to recordPage.
     */
    fun getRecordPage(customerId: String, keyword: String?, page: Int) {
        launch(
            block = { businessRepo.getOperationLogs(customerId, keyword, page) },
            success = { recordPage.value = it?.records ?: ArrayList() },
            error = { _, _ -> recordPage.value = ArrayList() }
        )
    }

    fun addFollowUsers(
        id: String? = null,
        wrapper: BatchOperateParamsWrapper? = null,
        followUserIds: List<String>,
        type: Int,
        tableCode: String
    ) {
        // followUserIds and type apply to every collected id in one customerBatchDistribute call.
        // The reply goes to tabList.
        collectIds(id, wrapper) { ids ->
            launch(
                block = { businessRepo.customerBatchDistribute(ids, followUserIds, type, tableCode) },
                success = { tabList.value = it }
            )
        }
    }

    fun getCustomerEcho(id: String, tableCode: String) {
        launch(
            block = { businessRepo.getOrderInfo(id, tableCode) },
            success = { echoResult.value = Pair("", it) },
            error = { _, msg -> echoResult.value = Pair(msg, null) }
        )
    }

    fun moveToOpenSea(
        id: String? = null,
        wrapper: BatchOperateParamsWrapper? = null,
        belongOpenSeaId: String,
        type: Int,
        tableCode: String
    ) {
        // Sends customerBatchRemoveSea for all collected ids and posts the reply to seaList.
        collectIds(id, wrapper) { ids ->
            launch(
                block = { businessRepo.customerBatchRemoveSea(ids, belongOpenSeaId, type, tableCode) },
                success = { seaList.value = it }
            )
        }
    }

    /**
     * Sends the same addCustomerFocus request as receiveCustomers but posts to columnList instead
     * of messageCount. Observers tell the two calls apart only by which field changes.
     */
    fun batchOperate(id: String? = null, wrapper: BatchOperateParamsWrapper? = null, tableCode: String) {
        collectIds(id, wrapper) { ids ->
            launch(
                block = { businessRepo.addCustomerFocus(ids, tableCode) },
                success = { columnList.value = it }
            )
        }
    }

    /**
     * The same 20 is also passed to updateSearchColumnList by saveColumnList, so both calls work
     * on one set of columns.
     */
    fun getRedirectList(tableCode: String) {
        // No error lambda is given, so in this class only a successful reply, possibly null,
        // updates redirectList.
        launch(
            block = { crmRepo.searchColumnSavedList(tableCode, 20) },
            success = { redirectList.value = it }
        )
    }

    /**
     * On error the message is shown as a toast and orderInfo is set to null, which observers can
     * treat as a failed query.
     */
    fun queryCustomers(queryBean: CrmQueryBean) {
        launch(
            block = { businessRepo.customerList(queryBean) },
            success = { orderInfo.value = it },
            error = { _, message ->
                ToastUtils2.show(message)
                orderInfo.value = null
            }
        )
    }

    /**
     * A null reply gives an empty list and an error gives null, so observers can tell "no stages"
     * from a failed load.
     */
    fun getCustomerStageList() {
        launch(
            block = { businessRepo.loadStages() },
            success = { stages ->
                val result = ArrayList<CustomerStageBean>()
                if (stages != null) {
                    // keep only enabled, non-deleted stages and child stages
                    stages.filter { it.delFlag == 0 && it.enable == 1 }.forEach { stage ->
                        stage.childStage = stage.childStage?.filterTo(ArrayList()) { it.delFlag == 0 && it.enable == 1 }
                        // Example: stages A(delFlag 0, enable 1) and B(delFlag 1, enable 1), where
                        // A has children a1(enable 0) and a2(enable 1), give [A] with A.childStage
                        // = [a2]. The child list is replaced on the returned bean itself, and a
                        // null childStage stays null.
                        result.add(stage)
                    }
                }
                customerStageList.value = result
            },
            error = { _, _ -> customerStageList.value = null }
        )
    }

    fun getPendingCustomers() {
        launch(
            block = { businessRepo.customerTagList() },
            success = { customerPending.value = it }
        )
    }

    fun deleteByIds(ids: List<String>, tableCode: String) {
        launch(
            block = { businessRepo.delCustomerFocus(ids, tableCode) },
            success = { stringValue.value = it }
        )
    }

    fun receiveCustomer(id: String) {
        launch(
            block = { businessRepo.delRelevanceCustomer(id) },
            success = { customerIdsLiveData.value = it }
        )
    }

    /**
     * Sends setPrimaryContact for the id and posts the reply to stageValue.
     */
    fun getStageValue(id: String) {
        launch(
            block = { businessRepo.setPrimaryContact(id) },
            success = { stageValue.value = it }
        )
    }

    fun updateQualify(id: String, qualify: String, tableCode: String) {
        launch(
            block = { businessRepo.editCustomerAptitude(id, qualify, tableCode) },
            success = { stringValue.value = it }
        )
    }

    fun updateLevel(id: String? = null, wrapper: BatchOperateParamsWrapper? = null, level: Int, tableCode: String) {
        collectIds(id, wrapper) { allIds ->
            launch(
                block = { businessRepo.editCustomerLevel(allIds, level, tableCode) },
                success = { levelFilter.value = it }
            )
        }
    }

    fun updateProgress(
        id: String? = null,
        wrapper: BatchOperateParamsWrapper? = null,
        progress: String,
        tableCode: String
    ) {
        collectIds(id, wrapper) { allIds ->
            launch(
                block = { businessRepo.editCustomerProgress(allIds, progress, tableCode) },
                success = { optionList.value = it }
            )
        }
    }

    /**
     * tagNames and tags go as two separate lists in one editCustomerTag call for all collected
     * ids. The reply goes to customerNameList.
     */
    fun updateTags(
        id: String? = null,
        wrapper: BatchOperateParamsWrapper? = null,
        tagNames: List<String>,
        tags: List<String>,
        tableCode: String
    ) {
        collectIds(id, wrapper) { ids ->
            launch(
                block = { businessRepo.editCustomerTag(ids, tagNames, tags, tableCode) },
                success = { customerNameList.value = it }
            )
        }
    }

    fun getLevelList(type: Int, code: String?) {
        // A null code posts an empty list without sending a request. A null reply or an error also
        // gives an empty list.
        if (code == null) {
            levelList.value = ArrayList()
            return
        }
        launch(
            block = { businessRepo.searchRelevanceCustomer(type, code) },
            success = { levelList.value = it ?: ArrayList() },
            error = { _, _ -> levelList.value = ArrayList() }
        )
    }

    /**
     * Uses seaCustomerBatchDelete with one reasonId for all ids and shares searchList with
     * deleteCustomers.
     */
    fun markInvalid(id: String? = null, wrapper: BatchOperateParamsWrapper? = null, reasonId: String) {
        collectIds(id, wrapper) { ids ->
            launch(
                block = { businessRepo.seaCustomerBatchDelete(ids, reasonId) },
                success = { searchList.value = it }
            )
        }
    }

    fun getColumnChoice(columnId: String, page: Int, tableCode: String, size: Int) {
        // GsonUtils.toJson turns the reply into a string before it is posted. The Pair therefore
        // carries JSON text that observers must parse, not the parsed object. The fourth argument
        // is always true.
        launch(
            block = { crmRepo.columnDataList(columnId, page, tableCode, true, size) },
            success = { columnIdsChoice.value = Pair(columnId, GsonUtils.toJson(it)) }
        )
    }

    fun getCustomerLogs(customerId: String) {
        launch(
            block = { businessRepo.seaCustomerInfo(customerId) },
            success = { logList.value = Pair("", it) },
            error = { _, msg -> logList.value = Pair(msg, null) }
        )
    }

    /**
     * Pairs the columnId with the looked-up value, so replies for several columns can share the
     * one echoList field.
     */
    fun getEchoList(columnId: String, echoData: String) {
        launch(
            block = { crmRepo.columnDataValue(columnId, echoData) },
            success = { echoList.value = Pair(columnId, it) }
        )
    }

    /**
     * On error the message is shown as a toast and an empty list is posted. A null reply also
     * becomes an empty list.
     */
    fun searchOpenSeas(openSeaName: String, page: Int, size: Int) {
        launch(
            block = { businessRepo.seaList(openSeaName, page, size) },
            success = { convertResult.value = it ?: ArrayList() },
            error = { _, message ->
                ToastUtils2.show(message)
                convertResult.value = ArrayList()
            }
        )
    }

    fun getColumnsByNames(tableCode: String, nameList: List<String>) {
        // The list is created before the request and filled only on success. The getColumnIds
        // reply is not used: for nameList ["a", "b"], observers get a new list ["a", "b"] once the
        // request succeeds.
        val list = ArrayList<Any?>()
        launch(
            block = { businessRepo.getColumnIds(tableCode, nameList) },
            success = {
                list.addAll(nameList)
                customerDetail.value = list
            }
        )
    }

    fun searchCustomers(keyword: String?, type: Int?, page: Int, size: Int = 20) {
        // isNullOrEmpty catches both null and "", posting an empty list without a request. After
        // this check keyword is smart-cast to non-null for searchCustomer.
        if (keyword.isNullOrEmpty()) {
            searchResult.value = ArrayList()
            return
        }
        launch(
            block = { businessRepo.searchCustomer(keyword, type, page, size) },
            success = { searchResult.value = it ?: ArrayList() },
            error = { _, message ->
                ToastUtils2.show(message)
                searchResult.value = ArrayList()
            }
        )
    }

    /**
     * Always searches with type 0, the same request getLevelList makes with a type chosen by the
     * caller. A null reply is posted as null, while an error posts an empty list.
     */
    fun searchFollowUsers(searchKey: String) {
        launch(
            block = { businessRepo.searchRelevanceCustomer(0, searchKey) },
            success = { followUsers.value = it },
            error = { _, message ->
                ToastUtils2.show(message)
                followUsers.value = ArrayList()
            }
        )
    }

    fun getProgress(id: String) {
        launch(
            block = { businessRepo.getProgress(id) },
            success = { progressValue.value = it }
        )
    }

    fun getFollowPage(page: Int, customerId: String?) {
        // A null or empty customerId posts an empty list and sends no request. Null records and
        // errors also give an empty list.
        if (customerId.isNullOrEmpty()) {
            followPage.value = ArrayList()
            return
        }
        launch(
            block = { businessRepo.getContactList(customerId, page) },
            success = { followPage.value = it?.records ?: ArrayList() },
            error = { _, _ -> followPage.value = ArrayList() }
        )
    }

    fun getTagList(tableCode: String) {
        launch(
            block = { crmRepo.searchColumnList(tableCode) },
            success = { tagList.value = it }
        )
    }

    fun updatePass(passSubmitBean: PassSubmitBean) {
        launch(
            block = { businessRepo.updateCustomer(passSubmitBean) },
            success = { dataIdLive.value = passSubmitBean.dataId }
        )
    }

    fun saveColumnList(tableCode: String, columnList: MutableList<SearchColumnUpdateBean>) {
        launch(
            block = { crmRepo.updateSearchColumnList(20, tableCode, columnList) },
            success = { relevanceList.value = it }
        )
    }

    /**
     * The same list is posted on success and on failure, so after an error observers get an empty
     * list; null ids or names are made empty strings before building each item.
     */
    fun getDeleteReasons() {
        // A new list is created on each call, so repeated calls do not pile up items from earlier
        // calls.
        val items = ArrayList<StringChooseItem>()
        launch(
            block = { businessRepo.getCustomerDeleteReasons() },
            success = { page ->
                page?.records?.forEach { reason ->
                    items.add(StringChooseItem(StringUtils.nullToEmpty(reason.id), StringUtils.nullToEmpty(reason.name)))
                }
                reasonList.value = items
            },
            error = { _, msg ->
                ToastUtils2.show(msg)
                reasonList.value = items
            }
        )
    }

    fun receiveCustomers(id: String? = null, wrapper: BatchOperateParamsWrapper? = null, tableCode: String) {
        // Same addCustomerFocus request as batchOperate, but the raw reply goes to messageCount.
        collectIds(id, wrapper) { allIds ->
            launch(
                block = { businessRepo.addCustomerFocus(allIds, tableCode) },
                success = { messageCount.value = it }
            )
        }
    }

    fun getOrderInfo(orderId: String) {
        // Sends the same getCustomerRedirectFlag request as getRedirectFlag, but posts
        // Pair(orderId, reply) to messageCount instead of going through updateRedirectFlag.
        launch(
            block = { businessRepo.getCustomerRedirectFlag(orderId) },
            success = { messageCount.value = Pair(orderId, it) }
        )
    }

    fun addFollowRecord(customerId: String, files: List<FollowEnclosureBean>?, content: String, followType: Int?, nextFollowTime: String?) {
        // launch1's error lambda also receives a numeric code. files is turned into a JSON string
        // with GsonUtils before sending. nextFollowTime is passed by name as date.
        launch1(
            block = {
                businessRepo.addFollowLog(
                    customerId,
                    GsonUtils.toJson(files),
                    content,
                    followType = followType,
                    date = nextFollowTime
                )
            },
            success = { phoneDuplicate.value = true },
            error = { _, code, _ ->
                if (code == 1319) {
                    // Only code 1319 posts false. Other failures leave phoneDuplicate unchanged in
                    // this method.
                    phoneDuplicate.value = false
                }
            }
        )
    }

    fun addContact(
        contactId: String?,
        customerId: String,
        linkName: String,
        linkPhone: String,
        isMain: Boolean,
        sex: Int
    ) {
        // Sends the fixed values "1" and 0 along with the caller's fields. On success an empty
        // string goes to customerNameValue instead of the reply, so observers learn only that the
        // save finished.
        launch(
            block = { businessRepo.saveContact(contactId, customerId, "1", 0, linkName, linkPhone, isMain, sex) },
            success = { customerNameValue.value = "" }
        )
    }

    fun deleteContact(id: String) {
        launch(block = { businessRepo.deleteContact(id) }, success = { deleteContactResult.value = it })
    }

    /**
     * Shares customerIdsLiveData with receiveCustomer.
     */
    fun relateOrder(type: Int, customerId: String, relatedShopOrderId: String) {
        launch(
            block = { businessRepo.addRelevanceCustomer(type, customerId, relatedShopOrderId) },
            success = { customerIdsLiveData.value = it }
        )
    }

    /**
     * Sends allocateSeaCustomer for all collected ids with every user id in userIds. The reply
     * goes to allocateResult.
     */
    fun allocateCustomers(id: String? = null, wrapper: BatchOperateParamsWrapper? = null, userIds: List<String>) {
        collectIds(id, wrapper) { ids ->
            launch(
                block = { businessRepo.allocateSeaCustomer(ids, userIds) },
                success = { allocateResult.value = it }
            )
        }
    }

    /**
     * ArrayList(followUserIds) copies the list, so batchConvertCustomer gets a new mutable
     * ArrayList rather than the caller's list. The reply shares allocateResult with
     * allocateCustomers.
     */
    fun setFollowUsers(id: String? = null, wrapper: BatchOperateParamsWrapper? = null, followUserIds: List<String>) {
        collectIds(id, wrapper) { ids ->
            launch(
                block = { businessRepo.batchConvertCustomer(ids, ArrayList(followUserIds)) },
                success = { allocateResult.value = it }
            )
        }
    }

    fun getRedirectFlag(customerId: String) {
        // The success handler is the value of updateRedirectFlag(customerId), built when this
        // method runs. The handler therefore already holds the customerId the reply belongs to.
        launch(block = { businessRepo.getCustomerRedirectFlag(customerId) }, success = updateRedirectFlag(customerId))
    }

    fun loadRelevanceCustomers(page: Int, customerId: String?) {
        // A null or empty customerId posts an empty list and sends no request.
        if (customerId.isNullOrEmpty()) {
            relevanceCustomers.value = ArrayList()
            return
        }
        // customerId is passed as the shopOrderId argument. No error lambda is given, so a failed
        // load does not write relevanceCustomers in this class.
        launch(
            block = { businessRepo.relevanceCustomerList(page, shopOrderId = customerId) },
            success = { relevanceCustomers.value = it }
        )
    }

    /**
     * Looks up the columns of the given field codes and posts them, parsed from "id&serial", to
     * titleColumnsLiveData.
     */
    fun loadFieldData(tableCode: String, fieldCodes: List<String>) {
        // The reply is cast to HashMap<String, String>?. A reply that is neither a HashMap nor
        // null throws ClassCastException here, and the key and value types are not checked.
        // fieldCodes, this and a new empty ArrayList are passed to CustomerViewModelT0 along with
        // the map.
        launch(
            block = { businessRepo.getColumnIds(tableCode, fieldCodes) },
            success = { CustomerViewModelT0(fieldCodes, this, ArrayList())(it as HashMap<String, String>?) }
        )
    }
}
