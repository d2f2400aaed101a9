/*
 * Wraps the app's customer, contact, sea, message, certification and account requests as suspend
 * calls. Each call builds a parameter map or passes a bean to one of two lazily created services,
 * and most return the server's BaseBean unchanged. Most methods copy their arguments onto server
 * field names, often under a new name (outSeaId becomes belongOpenSeaId). Optional keys are
 * usually left out when their argument is null. Paged lists send pageNum and pageSize, and some
 * nest their filters under a "model" key. saveContact alone chains two requests, and it can answer
 * without reaching the add or update endpoint.
 */
package app.session

import app.pass.repository.PassAppRepository
import com.app.common.bean.BaseBean
import com.app.common.bean.ServerResponseCode
import com.app.pass.bean.PassSubmitBean
import com.app.common.bean.BasePageBean
import com.zendelia.rxk.bean.CertificationDetailBean
import com.zendelia.rxk.bean.CrmQueryBean
import com.zendelia.rxk.bean.MessageTypeBean
import com.zendelia.rxk.bean.StaffAssignSwitch
import com.zendelia.rxk.bean.UserCertificationBean
import net.ApiClient
import com.zendelia.rxk.net.ApiService
import com.app.common.bean.BatchProgress
import com.app.common.net.CommonApiService
import util.StringUtils
import com.app.common.bean.CustomerStageBean
import com.app.common.bean.UploadBean
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import com.zendelia.rxk.bean.CommonFilterBean
import com.zendelia.rxk.bean.ContactBean
import com.zendelia.rxk.bean.CustomerDeleteReasonBean
import com.zendelia.rxk.bean.CustomerTagBean
import com.zendelia.rxk.bean.FollowLogBean
import com.zendelia.rxk.bean.FollowUserBean
import com.zendelia.rxk.bean.GlobalSearchBean
import com.zendelia.rxk.bean.NoticeBean
import com.zendelia.rxk.bean.OperationEventBean
import com.zendelia.rxk.bean.RelevanceCustomerBean
import com.zendelia.rxk.bean.SeaBean
import com.zendelia.rxk.bean.SearchRelevanceCustomerBean
import com.app.callcenter.bean.CustomerRedirectFlagBean

class CustomerRepository {
    /**
     * Created on first use. Kotlin's default lazy is synchronized, so concurrent first calls still
     * share one instance. It serves every method except the five batch, stage and upload calls
     * that use commonService.
     */
    private val apiService by lazy {
        ApiClient.createService(ApiService::class.java)
    }
    /**
     * Backs only claim, submitTrack, getProgress, loadStages and uploadFiles.
     */
    private val commonService by lazy {
        ApiClient.createService(CommonApiService::class.java)
    }

    /** Claims the customers from the sea; the reply is the finished batch's progress. */
    suspend fun claim(seaId: String, trackIds: List<String>): BaseBean<BatchProgress> {
        return commonService.claimSeaCustomer(mapOf("seaId" to seaId, "trackIds" to trackIds))
    }

    /** Submits customers of the seas as a batch; the reply is the key its progress is read by. */
    suspend fun submitTrack(type: Int, seaIds: List<String>, trackIds: List<String>): BaseBean<String> {
        // The request goes to the restore endpoint, with type sent alongside the seaIds and
        // trackIds lists unchanged.
        return commonService.restoreRecycleCustomer(mapOf("type" to type, "seaIds" to seaIds, "trackIds" to trackIds))
    }

    /** The progress of the batch under that key (a claim, a restore, ...). */
    suspend fun getProgress(key: String?): BaseBean<Any> {
        // The nullable key goes through StringUtils.nullToEmpty instead of straight into the map.
        return commonService.batchProgress(mapOf("key" to StringUtils.nullToEmpty(key)))
    }

    /** The customer stages of the tenant, with their child stages. */
    suspend fun loadStages(): BaseBean<List<CustomerStageBean>> {
        // An empty map is sent as the body, so no filter narrows the stages.
        return commonService.customerProgressList(mapOf())
    }

    /** Uploads the files in one multipart request; the reply holds each stored file's path and name. */
    suspend fun uploadFiles(files: List<File>): BaseBean<List<UploadBean>> {
        // Each file becomes its own part under the same form field name "file", carrying the
        // file's own name. asRequestBody is called without a media type, so no content type is set
        // on the parts.
        return commonService.uploadImg(files.map { MultipartBody.Part.createFormData("file", it.name, it.asRequestBody()) })
    }

    /**
     * Builds the certification form. The id goes in only when non-null, so a null id leaves the
     * key out entirely. The three optional image paths (idcardHandPath, nameCardPath,
     * workCardPath) pass through StringUtils.formatPath. The required paths are sent exactly as
     * given, and age and sex travel as numbers.
     */
    suspend fun submitCertification(
        id: String?,
        realName: String,
        phone: String,
        idcard: String,
        age: Int,
        sex: Int,
        logoPersonPath: String,
        laborContract: String,
        idcardFrontPath: String,
        idcardHandPath: String?,
        idcardReversePath: String,
        nameCardPath: String?,
        workCardPath: String?,
    ): BaseBean<CertificationDetailBean> {
        val params = mutableMapOf<String, Any>()
        id?.let { params["id"] = it }
        params["realName"] = realName
        params["phone"] = phone
        params["idcard"] = idcard
        params["age"] = age
        params["sex"] = sex
        params["logoPersonPath"] = logoPersonPath
        params["laborContract"] = laborContract
        params["idcardFrontPath"] = idcardFrontPath
        params["idcardHandPath"] = StringUtils.formatPath(idcardHandPath)
        params["idcardReversePath"] = idcardReversePath
        params["nameCardPath"] = StringUtils.formatPath(nameCardPath)
        params["workCardPath"] = StringUtils.formatPath(workCardPath)
        return apiService.submitCertification(params)
    }

    /**
     * Always asks for 20 records per page; only the page number varies.
     */
    suspend fun userCertificationList(page: Int): BaseBean<BasePageBean<UserCertificationBean>> {
        return apiService.userCertificationList(
            mapOf(
                "pageNum" to page,
                "pageSize" to 20
            )
        )
    }

    /**
     * newPhone is sent under "newMobile" together with the verification code.
     */
    suspend fun changeBindPhone(code: String, newPhone: String): BaseBean<Any> {
        return apiService.changeBindPhone(
            mapOf(
                "code" to code,
                "newMobile" to newPhone
            )
        )
    }

    /**
     * flowType is sent only when types is non-null, so a null types searches without that key.
     * page and pageSize are always sent.
     */
    suspend fun searchCustomer(
        searchKey: String,
        types: Int?,
        page: Int,
        pageSize: Int
    ): BaseBean<List<GlobalSearchBean>> {
        val params = mutableMapOf<String, Any>(
            "searchKey" to searchKey
        )
        if (types != null) {
            params["flowType"] = types
        }
        params["pageNum"] = page
        params["pageSize"] = pageSize
        return apiService.searchCustomer(params)
    }

    suspend fun sendSmsCode(mobile: String): BaseBean<Any> {
        return apiService.sendSmsCode(
            mapOf(
                "mobile" to mobile
            )
        )
    }

    /**
     * A null or empty logo and a null state are both left out, so calling with neither sends an
     * empty map.
     */
    suspend fun updateUserInfo(logo: String?, state: Int?): BaseBean<Any> {
        val params = mutableMapOf<String, Any>()
        if (!logo.isNullOrEmpty()) {
            params["userLogo"] = logo
        }
        if (state != null) {
            params["messageNotifyState"] = state
        }
        return apiService.updateUserInfo(params)
    }

    suspend fun requestTabMsg(): BaseBean<List<MessageTypeBean>> {
        return apiService.requestTabMsg()
    }

    /**
     * mobile is sent as "username", and the single password fills both password and
     * confirmPassword, so the two always match on the request.
     */
    suspend fun resetPassword(code: String, mobile: String, password: String): BaseBean<Any> {
        return apiService.resetPassword(
            mapOf(
                "code" to code,
                "username" to mobile,
                "password" to password,
                "confirmPassword" to password
            )
        )
    }

    /**
     * Builds a two-level body. The filters go in a nested "model" map: msgGroup always, and read
     * only when isRead is non-null. pageNum and a fixed pageSize of 10 sit at the top level.
     * Example: page 2, group 1, isRead null gives {model:{msgGroup:1}, pageNum:2, pageSize:10}.
     */
    suspend fun getMessageList(
        page: Int,
        group: Int,
        isRead: Int?
    ): BaseBean<BasePageBean<NoticeBean>> {

        val modelMap = mutableMapOf<String, Any>(
            "msgGroup" to group
        )
        if (isRead != null) {
            modelMap["read"] = isRead
        }

        val params = mapOf(
            "model" to modelMap,
            "pageNum" to page,
            "pageSize" to 10
        )

        return apiService.findByMsgCode(params)
    }

    /**
     * Always sends the fixed state "DISABLED"; there is no argument to choose another state.
     */
    suspend fun disableSystem(): BaseBean<Any> {
        return apiService.disableSystem(
            mapOf(
                "state" to "DISABLED"
            )
        )
    }

    /**
     * delCustomerFocus below sends the same ids and tableCode shape; only the endpoint and reply
     * type differ.
     */
    suspend fun addCustomerFocus(ids: List<String>, tableCode: String): BaseBean<String> {
        return apiService.addCustomerFocus(
            mapOf(
                "ids" to ids,
                "tableCode" to tableCode
            )
        )
    }

    suspend fun delCustomerFocus(ids: List<String>, tableCode: String): BaseBean<Any> {
        return apiService.delCustomerFocus(
            mapOf(
                "ids" to ids,
                "tableCode" to tableCode
            )
        )
    }


    /**
     * Sends an empty map.
     */
    suspend fun getStaffAssignSwitch(): BaseBean<StaffAssignSwitch> {
        return apiService.getStaffAssignSwitch(mutableMapOf())
    }

    /**
     * The single id is wrapped in a one-element array under "idList", and state goes as
     * "assignSwitch".
     */
    suspend fun updateAssignSwitch(state: Int, id: String): BaseBean<Any> {
        return apiService.updateAssignSwitch(
            mapOf(
                "assignSwitch" to state,
                "idList" to arrayOf(id)
            )
        )
    }

    /**
     * fieldCode may contain nulls; the list is placed under "fieldCodes" without filtering.
     */
    suspend fun getColumnIds(tableCode: String, fieldCode: List<String?>): BaseBean<HashMap<String, Any>> {
        return apiService.getColumnIdsByNames(
            mapOf(
                "tableCode" to tableCode,
                "fieldCodes" to fieldCode
            )
        )
    }

    suspend fun deleteMessage(idList: List<Long?>): BaseBean<Any> {
        return apiService.deleteMessage(
            mapOf(
                "idList" to idList
            )
        )
    }

    /**
     * id and messageGroup are each added only when non-null, the group under "group". With both
     * null, an empty map is sent.
     */
    suspend fun readMessage(messageGroup: Int?, id: String?): BaseBean<Any> {
        val params = mutableMapOf<String, Any>()
        if (id != null) {
            params["id"] = id
        }
        if (messageGroup != null) {
            params["group"] = messageGroup
        }
        return apiService.readMessage(params)
    }

    /**
     * The query bean goes to the service as the body, not converted to a map.
     */
    suspend fun customerList(bean: CrmQueryBean): BaseBean<BasePageBean<HashMap<String, Any>>> {
        return apiService.customerList(bean)
    }

    suspend fun customerTagList(): BaseBean<List<CustomerTagBean>> {
        return apiService.customerTagList(mutableMapOf())
    }

    /**
     * outSeaId is sent as "belongOpenSeaId"; the id list may hold nulls and is passed unfiltered.
     */
    suspend fun customerBatchRemoveSea(
        shopOrderIds: List<String?>,
        outSeaId: String,
        flowType: Int,
        tableCode: String
    ): BaseBean<String> {
        return apiService.customerBatchRemoveSea(
            mapOf(
                "shopOrderIds" to shopOrderIds,
                "belongOpenSeaId" to outSeaId,
                "flowType" to flowType,
                "tableCode" to tableCode
            )
        )
    }

    /**
     * Pairs shopOrderIds with followUserIds in one request; both lists go as given, nulls
     * included.
     */
    suspend fun customerBatchDistribute(
        shopOrderIds: List<String?>,
        followUserIds: List<String?>,
        flowType: Int,
        tableCode: String
    ): BaseBean<String> {
        return apiService.customerBatchDistribute(
            mapOf(
                "shopOrderIds" to shopOrderIds,
                "followUserIds" to followUserIds,
                "flowType" to flowType,
                "tableCode" to tableCode
            )
        )
    }

    suspend fun commonFilter(tableCode: String): BaseBean<List<CommonFilterBean>> {
        return apiService.commonFilter(
            mapOf(
                "tableCode" to tableCode
            )
        )
    }

    /**
     * ids go out as "trackIds" and value as "reasonId".
     */
    suspend fun customerBatchDelete(
        ids: List<String?>,
        value: String,
        tableCode: String
    ): BaseBean<String> {
        return apiService.customerBatchDelete(
            mapOf(
                "trackIds" to ids,
                "reasonId" to value,
                "tableCode" to tableCode
            )
        )
    }

    /**
     * ids and value keep their names here. value is a String, while editCustomerLevel sends an Int
     * under the same key.
     */
    suspend fun editCustomerProgress(
        ids: List<String?>,
        value: String,
        tableCode: String
    ): BaseBean<String> {
        return apiService.editCustomerProgress(
            mapOf(
                "ids" to ids,
                "value" to value,
                "tableCode" to tableCode
            )
        )
    }

    suspend fun editCustomerLevel(ids: List<String?>, value: Int, tableCode: String): BaseBean<String> {
        return apiService.editCustomerLevel(
            mapOf(
                "ids" to ids,
                "value" to value,
                "tableCode" to tableCode
            )
        )
    }

    /**
     * Tag names (value) and tag ids (tagIds) travel as two separate lists under "tagNames" and
     * "tags". Nothing here checks that the two lists line up.
     */
    suspend fun editCustomerTag(
        shopOrderIds: List<String?>,
        value: List<String?>,
        tagIds: List<String?>,
        tableCode: String
    ): BaseBean<String> {
        return apiService.editCustomerTag(
            mapOf(
                "ids" to shopOrderIds,
                "tagNames" to value,
                "tags" to tagIds,
                "tableCode" to tableCode
            )
        )
    }

    /**
     * levels is sent as "qualify", and the single shopOrderId as "id".
     */
    suspend fun editCustomerAptitude(
        shopOrderId: String,
        levels: String,
        tableCode: String
    ): BaseBean<Any> {
        return apiService.editCustomerAptitude(
            mapOf(
                "id" to shopOrderId,
                "qualify" to levels,
                "tableCode" to tableCode
            )
        )
    }

    /**
     * Takes the same PassSubmitBean as updateCustomer, but the reply is typed BaseBean<String>
     * rather than BaseBean<Any>.
     */
    suspend fun createCustomer(bean: PassSubmitBean): BaseBean<String> {
        return apiService.createCustomer(bean)
    }

    suspend fun updateCustomer(bean: PassSubmitBean): BaseBean<Any> {
        return apiService.updateCustomer(bean)
    }

    suspend fun getOrderInfo(shopOrderId: String, tableCode: String): BaseBean<HashMap<String, Any>> {
        return apiService.getOrderInfoById(
            mapOf(
                "shopOrderId" to shopOrderId,
                "tableCode" to tableCode
            )
        )
    }

    /**
     * createBy goes into the nested "model" map only when non-null, next to the required
     * shopOrderId. pageSize defaults to 20 when the caller leaves it out.
     */
    suspend fun getFollowLogs(
        shopOrderId: String,
        createBy: String?,
        page: Int,
        pageSize: Int = 20
    ): BaseBean<BasePageBean<FollowLogBean>> {
        val modelMap = mutableMapOf<String, Any>()
        if (createBy != null) {
            modelMap["createBy"] = createBy
        }
        modelMap["shopOrderId"] = shopOrderId

        val params = mapOf(
            "model" to modelMap,
            "pageNum" to page,
            "pageSize" to pageSize
        )
        return apiService.getFollowLogs(params)
    }

    /**
     * Unlike getFollowLogs, pageSize is nullable: it is 20 by default, but an explicit null drops
     * the "pageSize" key. operationEnum is likewise added to the model only when non-null.
     */
    suspend fun getOperationLogs(
        shopOrderId: String,
        operationEnum: String?,
        page: Int,
        pageSize: Int? = 20
    ): BaseBean<BasePageBean<FollowLogBean>> {
        val modelMap = mutableMapOf<String, Any>()
        modelMap["shopOrderId"] = shopOrderId
        if (operationEnum != null) {
            modelMap["operationEnum"] = operationEnum
        }

        val params = mutableMapOf<String, Any>(
            "model" to modelMap,
            "pageNum" to page
        )
        if (pageSize != null) {
            params["pageSize"] = pageSize
        }
        return apiService.getOperationLogs(params)
    }

    /**
     * All three values are sent flat, with no nested model map.
     */
    suspend fun getContactList(shopOrderId: String, page: Int, pageSize: Int = 20): BaseBean<BasePageBean<ContactBean>> {
        return apiService.getContactList(
            mapOf(
                "shopOrderId" to shopOrderId,
                "pageNum" to page,
                "pageSize" to pageSize
            )
        )
    }

    /** An id leaves that contact itself out of the check, so an edited contact may keep its phone. */
    suspend fun checkPhoneRepeat(phone: String, id: String? = null): BaseBean<Boolean> {
        return apiService.checkPhoneRepeat(
            buildMap {
                put("linkPhone", phone)
                // With a null id the key is absent, so every existing contact counts in the
                // duplicate check.
                id?.let { put("id", it) }
            }
        )
    }

    suspend fun setPrimaryContact(id: String): BaseBean<Any> {
        return apiService.setPrimaryContact(
            mapOf(
                "id" to id
            )
        )
    }

    /**
     * The id is passed directly to the service rather than in a map.
     */
    suspend fun deleteContact(id: String): BaseBean<Any> {
        return apiService.deleteContact(id)
    }

    /**
     * Saves a contact in two requests: first a duplicate-phone check, then add or update.
     * keyDecisionMaker is encoded as 1 or 0.
     */
    suspend fun saveContact(
        id: String?,
        shopOrderId: String,
        duty: String,
        flowType: Int,
        linkName: String,
        linkPhone: String,
        keyDecisionMaker: Boolean,
        linkRelation: Int
    ): BaseBean<Any> {
        val params = mutableMapOf<String, Any>()
        id?.let { params["id"] = it }
        params["shopOrderId"] = shopOrderId
        params["duty"] = duty
        params["flowType"] = flowType
        params["linkName"] = linkName
        params["linkPhone"] = linkPhone
        params["keyDecisionMaker"] = if (keyDecisionMaker) 1 else 0
        params["linkRelation"] = linkRelation

        // 先校验手机号是否与其他联系人重复，未重复时按有无 id 新增或更新联系人
        val repeatRes = checkPhoneRepeat(linkPhone, id)
        // If the check returns no data, repeat is null and the else branch answers, so nothing is
        // saved.
        val repeat = repeatRes.data as Boolean?
        return when (repeat) {
            false -> {
                // An empty-string id counts as new and goes to addContact, even though it was
                // still put in params. Example: an id of null or "" adds the contact, while "42"
                // updates it.
                if (id.isNullOrEmpty()) {
                    apiService.addContact(params)
                } else {
                    apiService.updateContact(params)
                }
            }

            true -> {
                // Both this result and the else branch are built locally with the client-error
                // code; no save request is sent.
                BaseBean(ServerResponseCode.CLIENT_ERROR.code, "联系人重复", "")
            }

            else -> {
                BaseBean(ServerResponseCode.CLIENT_ERROR.code, "操作失败", "")
            }
        }
    }

    /**
     * The single orderId is wrapped in a one-element list under "shopOrderIds". Each optional text
     * field is added only when non-null, under its server name: images as attachment,
     * detailContent as followDetail, followFlag as handFlag, date as remindTime and statusId as
     * result.
     */
    suspend fun addFollowLog(
        orderId: String,
        images: String? = null,
        content: String? = null,
        detailContent: String? = null,
        followType: Int?,
        followFlag: String? = null,
        tableCode: String? = null,
        date: String? = null,
        statusId: String? = null
    ): BaseBean<Any> {
        val params = mutableMapOf<String, Any>()
        params["shopOrderIds"] = mutableListOf(orderId)

        if (images != null) {
            params["attachment"] = images
        }
        if (content != null) {
            params["content"] = content
        }
        if (detailContent != null) {
            params["followDetail"] = detailContent
        }
        params["followType"] = followType.toString()
        if (followFlag != null) {
            params["handFlag"] = followFlag
        }
        if (date != null) {
            params["remindTime"] = date
        }
        if (statusId != null) {
            params["result"] = statusId
        }
        // 表编码取自 PassAppRepository，tableCode 参数未使用
        val appTableCode = PassAppRepository.findAppCodeThree()
        // The key is omitted when findAppCodeThree returns null.
        if (appTableCode != null) {
            params["tableCode"] = appTableCode
        }
        return apiService.addFollowLog(params)
    }

    suspend fun getFollowUserList(trackId: String): BaseBean<ArrayList<FollowUserBean>> {
        return apiService.getFollowUserList(
            mapOf(
                "trackId" to trackId
            )
        )
    }

    /**
     * The trackId is sent under "id", unlike the neighbouring calls that use "trackId".
     */
    suspend fun getCustomerRedirectFlag(trackId: String): BaseBean<CustomerRedirectFlagBean> {
        return apiService.getCustomerRedirectFlag(
            mapOf(
                "id" to trackId
            )
        )
    }

    suspend fun getOperationEventList(trackId: String): BaseBean<ArrayList<OperationEventBean>> {
        return apiService.getOperationEventList(
            mapOf(
                "trackId" to trackId
            )
        )
    }

    /**
     * Sends an empty map; the reasons come back wrapped in a page bean.
     */
    suspend fun getCustomerDeleteReasons(): BaseBean<BasePageBean<CustomerDeleteReasonBean>> {
        return apiService.getCustomerDeleteReasonList(mutableMapOf())
    }

    suspend fun searchRelevanceCustomer(flowType: Int, searchKey: String): BaseBean<List<SearchRelevanceCustomerBean>> {
        return apiService.searchRelevanceCustomer(
            mapOf(
                "flowType" to flowType,
                "searchKey" to searchKey
            )
        )
    }

    /**
     * The id is passed directly, not in a map.
     */
    suspend fun delRelevanceCustomer(shopOrderId: String): BaseBean<Any> {
        return apiService.delRelevanceCustomer(shopOrderId)
    }

    /**
     * shopOrderId goes as "id", paired with relatedShopOrderId.
     */
    suspend fun addRelevanceCustomer(
        flowType: Int,
        shopOrderId: String,
        relatedShopOrderId: String
    ): BaseBean<Any> {
        return apiService.addRelevanceCustomer(
            mapOf(
                "flowType" to flowType,
                "id" to shopOrderId,
                "relatedShopOrderId" to relatedShopOrderId
            )
        )
    }

    // 分页参数不传给接口
    suspend fun relevanceCustomerList(page: Int, pageSize: Int = 20, shopOrderId: String): BaseBean<List<RelevanceCustomerBean>> {
        // "count" is always false, and shopOrderId is the only other key sent.
        return apiService.relevanceCustomerList(
            mapOf(
                "shopOrderId" to shopOrderId,
                "count" to false
            )
        )
    }

    /**
     * tableCode comes from findAppCodeFive, not findAppCodeThree as in addFollowLog, and is left
     * out when that returns null.
     */
    suspend fun seaCustomerInfo(shopOrderId: String): BaseBean<HashMap<String, Any>> {
        val params = mutableMapOf<String, Any>(
            "shopOrderId" to shopOrderId
        )
        val tableCode = PassAppRepository.findAppCodeFive()
        if (tableCode != null) {
            params["tableCode"] = tableCode
        }
        return apiService.seaCustomerInfo(params)
    }

    /**
     * Uses the same key names as customerBatchDelete, but no tableCode is sent.
     */
    suspend fun seaCustomerBatchDelete(idList: List<String>, value: String): BaseBean<Any> {
        return apiService.seaCustomerBatchDelete(
            mapOf(
                "trackIds" to idList,
                "reasonId" to value
            )
        )
    }

    /**
     * idList goes as "trackIds" and personIds as "userIds".
     */
    suspend fun allocateSeaCustomer(idList: List<String>, personIds: List<String>): BaseBean<String> {
        return apiService.allocateSeaCustomer(
            mapOf(
                "trackIds" to idList,
                "userIds" to personIds
            )
        )
    }

    /**
     * active is sent under "seaType", next to the name filter and operation.
     */
    suspend fun seaList(openSeaName: String, operation: Int, active: Int): BaseBean<List<SeaBean>> {
        return apiService.seaList(
            mapOf(
                "openSeaName" to openSeaName,
                "operation" to operation,
                "seaType" to active,
            )
        )
    }

    /**
     * begin and termination become startTime and endTime. typeStr is sent as "items" and userIds
     * as "followUserIds".
     */
    suspend fun workbenchCustomerData(
        begin: String,
        termination: String,
        typeStr: List<Int?>,
        userIds: List<Int?>
    ): BaseBean<HashMap<String, Any>> {
        return apiService.workbenchCustomerData(
            mapOf(
                "startTime" to begin,
                "endTime" to termination,
                "followUserIds" to userIds,
                "items" to typeStr
            )
        )
    }

    /**
     * Sends the same keys as workbenchCustomerData plus a fixed defaultActiveTab of 0. The list
     * named arrayListOf becomes "followUserIds".
     */
    suspend fun workbenchCustomerId(
        startTime: String,
        endTime: String,
        typeStr: MutableList<Int?>,
        arrayListOf: List<Int?>
    ): BaseBean<HashMap<String, Any>> {
        return apiService.workbenchCustomerId(
            mapOf(
                "defaultActiveTab" to 0,
                "startTime" to startTime,
                "endTime" to endTime,
                "followUserIds" to arrayListOf,
                "items" to typeStr
            )
        )
    }

    /**
     * Both keys are optional: id and certFlag (sent as "addCertFlag") are each added only when
     * non-null.
     */
    suspend fun certificationDetail(id: String?, certFlag: Int?): BaseBean<CertificationDetailBean> {
        val params = mutableMapOf<String, Any>()
        id?.let { params["id"] = it }
        certFlag?.let { params["addCertFlag"] = it }
        return apiService.certificationDetail(params)
    }

    /**
     * idList goes as "shopOrderIds" and ids as "followUserIds".
     */
    suspend fun batchConvertCustomer(
        idList: List<String>,
        ids: ArrayList<String?>
    ): BaseBean<String> {
        return apiService.batchConvertCustomer(
            mapOf(
                "shopOrderIds" to idList,
                "followUserIds" to ids
            )
        )
    }

}
