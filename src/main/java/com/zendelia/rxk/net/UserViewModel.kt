package com.zendelia.rxk.net

import app.session.SessionRepository
import app.session.CustomerRepository
import app.callcenter.repo.CallApiRepository
import provider.JsonProvider
import user.UserManager
import login.LoginManager
import app.asset.ToastUtils2
import com.app.callcenter.bean.CallWayBean
import com.app.callcenter.bean.LineSelectorBean
import com.app.callcenter.bean.SipLineBean

class UserViewModel {

    /**
     * Each invoke builds a new repository. Nothing is cached between calls.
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
    class SetUserLogoAction(private val logo: String?,val self: UserViewModel) {
        suspend operator fun invoke(it: Any?) {
            val bean = UserManager.currentUserInfo()
            // Logo is applied only when non-empty and user info exists. The result, possibly null,
            // is posted either way.
            if (!logo.isNullOrEmpty() && bean != null)
                bean.userLogo = logo
            self.messageList().value = bean
        }
    }
    class SetLineSelectorAction(private val bean: CallWayBean,val self: UserViewModel) {
        suspend operator fun invoke(it: LineSelectorBean?) {
            // A null selector leaves bean unchanged, but bean is still posted.
            it?.apply {
                // Copies the selector's allUsedFlag onto every line before attaching it.
                lineList?.forEach { it1 -> it1.allUsedFlag = allUsedFlag; }
                bean.lineSelector = this
            }
            self.callWay().value = bean
        }
    }
    class SwitchLineAction(private val flag: Boolean, private val line: SipLineBean?, val self: UserViewModel) {
        suspend operator fun invoke(it: CallWayBean?) {
            // The staff query runs only when flag is set and a line is given. Otherwise binding is
            // reported as successful.
            if (flag && line != null) {
                self.queryStaffPage(line.lineId, line.feeFlag, line.allUsedFlag)
            } else {
                self.bindSuccess().value = true
            }
        }
    }
    class ShowErrorAction(private val toast: Boolean) {
        operator fun invoke(code: Int, msg: String) {
            ToastUtils2.showToast(msg)
            // The message is always shown. The toast flag decides only whether the session is
            // logged out.
            if (toast) {
                LoginManager.logout()
            }
        }
    }
    /**
     * Always logs out after showing the message.
     */
    class ShowErrorAndLogAction() {
        operator fun invoke(code: Int, msg: String) {
            ToastUtils2.showToast(msg)
            LoginManager.logout()
        }
    }
}
