/*
 * Holds the state for login, tenant, certification, app-list and call-centre screens, fed by four
 * lazily built repositories. Each of the view model's own public methods runs one repository
 * request through ICommonViewModel.launch and writes the result to a LiveData field. Some success
 * paths first store the data in TokenCache, UserManager, PassAppRepository or CallCenterStore, so
 * other methods read the same value. Several fields, such as pcEvokeEnabled, callWay, bindSuccess
 * and passwordResult, are written by more than one method, so observers cannot tell which request
 * produced a value. The nested action classes carry the longer success steps and call back into
 * the view model through self.
 */
package com.zendelia.rxk.net

import androidx.lifecycle.MutableLiveData
import app.asset.ToastUtils2
import app.callcenter.repo.CallApiRepository
import app.pass.repo.PassRepository
import app.pass.repository.PassAppRepository
import app.session.CustomerRepository
import app.session.SessionRepository
import app.token.TokenCache
import upload.CallCenterStore
import app.util.JsonMapUtils
import util.StringUtils
import com.app.callcenter.bean.CallCenterConfig
import com.app.callcenter.bean.CallWayBean
import com.app.callcenter.bean.SipLineBean
import com.app.common.bean.BasePageBean
import com.app.common.bean.UserInfoBean
import com.app.common.vm.ICommonViewModel
import com.app.pass.bean.DepartmentTreeBean
import com.app.pass.bean.PassApplicationBean
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.zendelia.rxk.ChooseOptions
import com.zendelia.rxk.bean.CertificationDetailBean
import com.zendelia.rxk.bean.MessageTypeBean
import com.zendelia.rxk.bean.StaffAssignSwitch
import com.zendelia.rxk.bean.TenantBean
import com.zendelia.rxk.bean.UserCertificationBean
import provider.JsonProvider
import user.UserManager
import session.SessionManager
import com.app.callcenter.bean.LineSelectorBean

class UserViewModel : ICommonViewModel() {
    private val accountRepository: SessionRepository by lazy {
        SessionRepository()
    }

    val verifyResult = MutableLiveData<Boolean?>()
    val toastMessage = MutableLiveData<String?>()
    val appList = MutableLiveData<ArrayList<PassApplicationBean?>?>()

    val tipMessage = MutableLiveData<String?>()
    private val staffRepository: CustomerRepository by lazy {
        CustomerRepository()
    }
    val userInfo = MutableLiveData<UserInfoBean?>()
    val staffAssignSwitch = MutableLiveData<StaffAssignSwitch?>()
    val seatSuccess = MutableLiveData<Boolean?>()
    private val dataRepository: PassRepository by lazy {
        PassRepository()
    }
    private val orgRepository: CallApiRepository by lazy {
        CallApiRepository()
    }

    val messageTypes = MutableLiveData<List<TenantBean>?>()
    val tenantId = MutableLiveData<String?>()
    val pcEvokeEnabled = MutableLiveData<Boolean?>()
    val callWay = MutableLiveData<CallWayBean?>()
    val bindSuccess = MutableLiveData<Boolean?>()
    val callCenterConfig = MutableLiveData<CallCenterConfig?>()
    val unreadTotal = MutableLiveData<Int?>()
    val passwordResult = MutableLiveData<Any?>()
    val messageList = MutableLiveData<UserInfoBean?>()
    val pageResult = MutableLiveData<BasePageBean<UserCertificationBean>?>()
    val certificationDetail = MutableLiveData<CertificationDetailBean?>()
    val certificationInfo = MutableLiveData<CertificationDetailBean?>()
    val overviewMap = MutableLiveData<HashMap<String, Any>?>()
    val followUserList = MutableLiveData<ArrayList<String?>?>()
    val departmentTree = MutableLiveData<DepartmentTreeBean?>()
    fun loadStaffAssignSwitch() {
        launch(block = { staffRepository.getStaffAssignSwitch() }, success = { bean ->
            staffAssignSwitch.setValue(
                bean
            )
        })
    }

    /**
     * Calls login with false as the third argument, where loginBySms passes true. The returned
     * token is saved to TokenCache before an empty toastMessage is posted as the signal that login
     * finished.
     */
    fun login(account: String, password: String) {
        launch(
            block = { accountRepository.login(account, password, false) },
            success = { token: String? ->
                TokenCache.save(
                    token
                )

                toastMessage.setValue("")
            })
    }

    fun loginBySms(phone: String, code: String) {
        launch(
            block = { accountRepository.login(phone, code, true) },
            success = { token: String? ->
                TokenCache.save(
                    token
                )

                toastMessage.setValue("")
            })
    }

    /**
     * Success and failure post the same tip text, so the screen reacts the same way whether or not
     * the server call succeeded.
     */
    fun logout() {
        launch(
            block = { accountRepository.logout() },
            success = {
                tipMessage.setValue("退出成功，请重新登录")
            },
            error = { _: Int, _: String -> tipMessage.setValue("退出成功，请重新登录") })
    }

    /**
     * Calls launch positionally as showLoading, block, success, error. Each value in the response
     * map is serialized back to JSON and parsed as a list of PassApplicationBean, and all the
     * lists are joined. For example, values [a,b], [c] and one value that fails to parse give
     * [a,b,c]; a null map gives an empty list.
     */
    fun loadAppList(showLoading: Boolean = true) {
        launch(
            showLoading,
            { dataRepository.tableAppList() },
            { result: HashMap<String, Any>? ->
                val list = ArrayList<PassApplicationBean?>()

                // Each map entry holds a JSON array of apps; flatten them into one list
                if (result != null) {
                    // Keys are visited in HashMap iteration order, so the joined list follows that
                    // order and not the order the server sent.
                    for (key in result.keys) {
                        val json = GsonUtils.toJson(
                            result[key]
                        )
                        // Starts empty so that a parse failure below adds nothing for this key
                        // instead of stopping the loop.
                        var beans = ArrayList<PassApplicationBean?>()
                        try {
                            beans = GsonUtils.fromJson<Any?>(
                                json, TypeToken.getParameterized(
                                    ArrayList::class.java,
                                    PassApplicationBean::class.java
                                ).type
                            ) as ArrayList<PassApplicationBean?>
                        } catch (ignored: Exception) {
                        }
                        for (bean in beans) {
                            list.add(bean)
                        }
                    }
                }

                // The flattened list is saved before it is published, so code that reads
                // PassAppRepository.getAppList() (such as loadMemberAuth) sees the same list as
                // observers of appList.
                PassAppRepository.saveAppList(
                    list
                )

                appList.setValue(
                    list
                )
            },
            fun(code: Int, msg: String) {
                // On failure the stored list is also replaced with an empty one, so a later
                // loadMemberAuth finds no app for any table code.
                ToastUtils2.showToast(StringUtils.orDefault(msg, "服务器异常"))
                val list = ArrayList<PassApplicationBean?>()
                PassAppRepository.saveAppList(
                    list
                )

                appList.setValue(
                    list
                )
            })
    }

    /**
     * Posts true only when a bean is returned and its pcEvokeMobileSet is 1; a null bean or any
     * other value posts false.
     */
    fun loadPcEvokeSwitch() {
        launch(block = { orgRepository.queryCallEvokeWithPc2() }, success = { bean ->

            val enabled = bean != null && bean.pcEvokeMobileSet == 1

            pcEvokeEnabled.value = enabled
        })
    }

    /**
     * The bean is posted directly unless seatSwitch is true and organCallTypes contains "2". In
     * that case saveCallWay first fetches the line selector, and the bean is posted later, with
     * the selector attached. A null response posts null.
     */
    fun loadCallWay() {
        launch(block = { orgRepository.queryCallType2() }, success = { bean ->
            if (bean != null) {
                val switchRegisterFlag = bean.seatSwitch
                val callTypes = bean.organCallTypes
                val needSave = switchRegisterFlag && (callTypes != null && callTypes.contains("2"))
                if (needSave) {
                    saveCallWay(bean)
                } else {
                    callWay.value = bean
                }
            } else {
                callWay.value = null
            }
        })
    }

    /**
     * bean is non-null here because loadCallWay calls this only inside its null check. The
     * selector response goes through SetLineSelectorAction, which is what posts callWay.
     */
    private fun saveCallWay(bean: CallWayBean?) {
        launch(
            block = { orgRepository.getLineSelector2() },
            success = { SetLineSelectorAction(bean!!, this)(it) })
    }

    /**
     * Runs without the loading indicator and adds up notReadCount over all message types. For
     * example, counts 2, 0 and 5 post 7. A null result or a failed request posts 0.
     */
    fun loadUnreadCount() {
        launch(
            false,
            { staffRepository.requestTabMsg() },
            { result: List<MessageTypeBean>? ->
                var total = 0
                if (result != null) {
                    for (bean in result) {
                        total += bean.notReadCount
                    }
                }

                unreadTotal.setValue(
                    total
                )
            },
            { _: Int, _: String ->
                unreadTotal.setValue(
                    0
                )
            })
    }

    /**
     * The identifier is the username of the user cached by UserManager, read inside the block when
     * the request runs, and passed through StringUtils.nullToEmpty. The result goes to
     * passwordResult, which changePhone also writes.
     */
    fun resetPassword(
        code: String,
        newPassword: String
    ) {
        launch(
            block = {
                val bean: UserInfoBean? = UserManager.getUserInfo()
                val identifier: String = StringUtils.nullToEmpty(bean?.username)
                staffRepository.resetPassword(code, identifier, newPassword)
            },
            success = { result ->
                passwordResult.setValue(
                    result
                )
            })
    }

    fun sendSmsCode(phone: String) {
        launch(block = { staffRepository.sendSmsCode(phone) }, success = { verifyResult.value = true })
    }

    /**
     * Sends the same request as loadPcEvokeSwitch but tests currentEvokeSwitch, and writes the
     * same pcEvokeEnabled field, so when both run, whichever finishes last sets the posted value.
     */
    fun loadCurrentEvokeSwitch() {
        launch(block = { orgRepository.queryCallEvokeWithPc2() }, success = { bean ->
            val enabled = bean != null && bean.currentEvokeSwitch == 1

            pcEvokeEnabled.value = enabled
        })
    }

    /**
     * Also called from SwitchLineAction when a line is being enabled. Only success posts
     * bindSuccess.
     */
    fun updateSeatBinding(
        lineId: String?,
        sipType: Int?,
        defaultFlag: Int?
    ) {
        launch(
            block = { orgRepository.setDefaultSipLine2(lineId, sipType, defaultFlag) },
            success = { bindSuccess.value = true }
        )
    }

    /**
     * Depends on the list saved by loadAppList. The first app whose appCode equals tableCode
     * supplies systemCode. When no list is stored or no app matches, systemCode is
     * StringUtils.nullToEmpty applied to null. The other arguments are forwarded as given.
     */
    fun loadMemberAuth(
        needOrg: Boolean,
        tableCode: String,
        memberType: String,
        edit: String?,
        type: Int
    ) {
        launch(
            block = {
                val apps = PassAppRepository.getAppList()
                val app = apps?.firstOrNull { it.appCode == tableCode }
                val systemCode = StringUtils.nullToEmpty(app?.systemCode)
                dataRepository.departmentList(
                    needOrg,
                    systemCode,
                    memberType,
                    edit,
                    type,
                    tableCode
                )
            },
            success = { result: DepartmentTreeBean? ->
                departmentTree.setValue(
                    result
                )
            })
    }

    /**
     * Forwards every field in the same order. The returned detail goes to certificationDetail,
     * which is separate from the certificationInfo that loadCertificationDetail writes.
     */
    fun submitCertification(
        tenantCode: String?,
        realName: String,
        phone: String,
        idcard: String,
        gender: Int,
        flowType: Int,
        logoPersonPath: String,
        laborContract: String,
        idcardFrontPath: String,
        idHand: String?,
        idcardReversePath: String,
        uscc: String?,
        orgName: String?
    ) {
        launch(block = {
            staffRepository.submitCertification(
                tenantCode,
                realName,
                phone,
                idcard,
                gender,
                flowType,
                logoPersonPath,
                laborContract,
                idcardFrontPath,
                idHand,
                idcardReversePath,
                uscc,
                orgName
            )
        }, success = { bean ->
            certificationDetail.setValue(
                bean
            )
        })
    }

    /**
     * Requests getTenantList and posts the TenantBean list to messageTypes. A failure only shows a
     * toast and posts nothing.
     */
    fun loadMessageTypes() {
        launch(
            block = { accountRepository.getTenantList() },
            success = { types: List<TenantBean>? ->
                messageTypes.setValue(
                    types
                )
            },
            error = { _: Int, message: String -> ToastUtils2.showToast(message) }
        )
    }

    /**
     * enable becomes status 2 and disable becomes status 3 for queryCallTypeByPopWindow. On
     * success, SwitchLineAction runs first and either starts updateSeatBinding for the given line
     * or posts bindSuccess directly. The returned bean then replaces callWay.
     */
    fun switchPcEvoke(
        enable: Boolean,
        lineId: Int,
        way: SipLineBean?
    ) {
        val status = if (enable) 2 else 3
        launch(block = { orgRepository.queryCallTypeByPopWindow(status, lineId) }, success = { list ->
            SwitchLineAction(enable, way, this)(list)

            callWay.value = list
        })
    }

    /**
     * The response bean is not read; success alone posts seatSuccess true.
     */
    fun setSeatUsable(usable: Int, id: String) {
        launch(
            block = { staffRepository.updateAssignSwitch(usable, id) },
            success = { bean ->
                seatSuccess.value = true
            })
    }

    /**
     * Sends logo and gender to updateUserInfo. On success, SetUserLogoAction updates the cached
     * user and posts it to messageList.
     */
    fun queryCallWayInfo(logo: String? = null, gender: Int? = null) {
        launch(
            block = { staffRepository.updateUserInfo(logo, gender) },
            success = { SetUserLogoAction(logo, this).invoke(it) })
    }

    /**
     * The config is stored in CallCenterStore before it is posted, including when it is null.
     */
    fun loadCallCenterConfig(showLoading: Boolean = true) {
        launch(
            showLoading,
            { orgRepository.getCallCenterConfig() },
            { config: CallCenterConfig? ->
                CallCenterStore.saveConfig(
                    config
                )

                callCenterConfig.setValue(
                    config
                )
            })
    }

    fun loadBasePage(pageNum: Int) {
        launch(
            block = { staffRepository.userCertificationList(pageNum) },
            success = { result: BasePageBean<UserCertificationBean>? ->
                pageResult.setValue(
                    result
                )
            },
            error = { code: Int, message: String ->
                ToastUtils2.showToast(
                    message
                )

                pageResult.setValue(null)
            })
    }

    fun loadCertificationDetail(id: String?, code: Int?) {
        launch(block = { staffRepository.certificationDetail(id, code) }, success = { bean ->
            certificationInfo.value = bean
        })
    }

    /**
     * Runs without the loading indicator. The user is saved in UserManager before posting, and
     * resetPassword and SetUserLogoAction later read that saved user.
     */
    fun loadUserInfo() {
        launch(false, { accountRepository.getUserInfo() }, { bean: UserInfoBean? ->
            UserManager.saveUserInfo(
                bean
            )

            userInfo.setValue(
                bean
            )
        })
    }

    /**
     * Writes the same passwordResult field as resetPassword.
     */
    fun changePhone(code: String, newPhone: String) {
        launch(
            block = { staffRepository.changeBindPhone(code, newPhone) },
            success = { result -> passwordResult.value = result }
        )
    }

    /**
     * codes is built before launch, from ChooseOptions.instance.overviewItems at the time of the
     * call. A failure posts null to overviewMap.
     */
    fun loadOverview(startTime: String, endTime: String, followUserIds: MutableList<Int?>) {
        val codes = ArrayList<Int?>()
        // Every id in ChooseOptions.instance.overviewItems is requested, in that order, each time the
        // overview is loaded.
        for (item in ChooseOptions.instance.overviewItems) {
            codes.add(item.id)
        }
        launch(block = {
            staffRepository.workbenchCustomerData(
                startTime,
                endTime,
                codes,
                followUserIds
            )
        }, success = { bean ->
            overviewMap.value = bean
        }, error = { _: Int, _: String ->
            overviewMap.value = null
        })
    }

    /**
     * The tenant switch returns a token that replaces the cached one before the chosen id is
     * posted. loadUser only decides whether a failure is shown as a toast.
     */
    fun loadTenant(tenantId: String, loadUser: Boolean) {
        launch(
            block = { accountRepository.chooseTenant(tenantId) },
            success = { token: String? ->
                TokenCache.save(
                    token
                )

                this.tenantId.setValue(
                    tenantId
                )
            },
            error = { _: Int, message: String -> if (loadUser) ToastUtils2.showToast(message) }
        )
    }

    /**
     * Requests data for the single followUserId and reads the response entry keyed by that id as
     * text. For example, id 42 reads key "42" and parses its JSON as a list of strings. A null
     * response posts null; a parse failure posts an empty list.
     */
    fun loadFollowUsers(startTime: String, endTime: String, followUserId: Int, followUserIds: MutableList<Int?>) {
        launch(block = {
            val userIds = ArrayList<Int?>()
            userIds.add(followUserId)
            staffRepository.workbenchCustomerId(startTime, endTime, userIds, followUserIds)
        }, success = { result ->
            var list: ArrayList<String?>? = null
            if (result != null) {
                val key = followUserId.toString()
                list = ArrayList<String?>()
                val json = JsonMapUtils.getValueJson(
                    result,
                    key
                )
                try {
                    list = GsonUtils.fromJson<Any?>(
                        json, TypeToken.getParameterized(
                            ArrayList::class.java,
                            String::class.java
                        ).type
                    ) as ArrayList<String?>
                } catch (ignored: Exception) {
                }
            }
            followUserList.value = list
        })
    }

    fun disableUser() {
        launch(
            block = { staffRepository.disableSystem() },
            success = {
                tipMessage.setValue(
                    "禁用成功"
                )
            })
    }


    /**
     * Each factory object builds a new repository on every invoke, unlike the lazy fields, which
     * build one per view model.
     */
    object ApiServiceFactory : () -> CustomerRepository {
        override fun invoke(): CustomerRepository = CustomerRepository()
    }

    object ServiceFactory : () -> CallApiRepository {
        override fun invoke(): CallApiRepository = CallApiRepository()
    }

    object ModelFactory : () -> SessionRepository {
        override fun invoke(): SessionRepository = SessionRepository()
    }

    object ProviderFactory : () -> JsonProvider {
        override fun invoke(): JsonProvider = JsonProvider()
    }
    /**
     * The request result is not read. userLogo is set on the object returned by
     * UserManager.getUserInfo only when logo is non-empty and a user is cached, and saveUserInfo
     * is not called. That object is posted to messageList even when it is null.
     */
    class SetUserLogoAction(private val logo: String?,val self: UserViewModel) {
        suspend operator fun invoke(it: Any?) {
            val bean = UserManager.getUserInfo()
            if (!logo.isNullOrEmpty() && bean != null)
                bean.userLogo = logo
            self.messageList.value = bean
        }
    }
    /**
     * Copies the selector's allUsedFlag onto each of its lines and attaches the selector to bean.
     * A null selector leaves bean unchanged, and bean is posted to callWay either way.
     */
    class SetLineSelectorAction(private val bean: CallWayBean,val self: UserViewModel) {
        suspend operator fun invoke(it: LineSelectorBean?) {
            it?.apply {
                lineList?.forEach { it1 -> it1.allUsedFlag = allUsedFlag; }
                bean.lineSelector = this
            }
            self.callWay.value = bean
        }
    }
    /**
     * The response bean is not read. Only flag and line decide the path: with flag true and a
     * line, the line's lineId, feeFlag and allUsedFlag become the lineId, sipType and defaultFlag
     * of updateSeatBinding. Otherwise bindSuccess is posted directly.
     */
    class SwitchLineAction(private val flag: Boolean, private val line: SipLineBean?, val self: UserViewModel) {
        suspend operator fun invoke(it: CallWayBean?) {
            if (flag && line != null) {
                self.updateSeatBinding(line.lineId, line.feeFlag, line.allUsedFlag)
            } else {
                self.bindSuccess.value = true
            }
        }
    }
    /**
     * Shows the message, and calls SessionManager.logout only when toast is true.
     */
    class ShowErrorAction(private val toast: Boolean) {
        operator fun invoke(code: Int, msg: String) {
            ToastUtils2.showToast(msg)
            if (toast) {
                SessionManager.logout()
            }
        }
    }
    /**
     * Shows the message and then calls SessionManager.logout on every call, whatever the code.
     */
    class ShowErrorAndLogAction() {
        operator fun invoke(code: Int, msg: String) {
            ToastUtils2.showToast(msg)
            SessionManager.logout()
        }
    }
}
