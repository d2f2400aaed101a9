/*
 * Runs the login screen, which offers account-and-password login or phone-and-SMS-code login, and
 * switches between them by showing one input group and hiding the other. Input is checked on the
 * screen before any request goes to the shared UserViewModel. After login, a chain of LiveData
 * observers drives the rest of the sign-in: organization list, tenant, user info, app list, then
 * call-center config, each result starting the next load. The last step opens MainActivity and
 * closes this screen. A 60-second countdown stops the SMS button being pressed again too soon.
 */
package com.zendelia.rxk.ui.login

import android.content.Intent
import android.os.CountDownTimer
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import com.app.base.ui.CommonBaseActivity
import com.app.common.bean.StringChooseItem
import com.zendelia.rxk.AgreementType
import com.zendelia.rxk.MainActivity
import com.zendelia.rxk.R
import com.zendelia.rxk.WebActivity
import com.zendelia.rxk.databinding.ActivityLoginBinding
import com.zendelia.rxk.dialog.OrganChooseDialog
import com.zendelia.rxk.net.UserViewModel
import ext.initInput
import ext.singleClick
import session.SessionManager
import app.socket.SocketManager
import app.softphone.SoftPhoneManager
import app.asset.ToastUtils2 as ToastUtils
import span.ClickableSpanHelper
import util.Validator

class LoginActivity : CommonBaseActivity<UserViewModel, ActivityLoginBinding>() {

    /**
     * The viewModel property returns this activity-scoped instance, so the login calls and all
     * observers in observeViewModel use the same object.
     */
    private val userViewModel: UserViewModel by viewModels()

    override fun createHeaderView(root: ViewGroup): View? {
        return null
    }

    override val viewModel: UserViewModel get() {
        return userViewModel
    }

    override fun onViewBound(binding: ActivityLoginBinding) {

        // The agreement box keeps its state in isSelected, flipped by hand on each click; both
        // login paths read isSelected, not a checked state.
        binding.protocolCheckBox.singleClick {
            binding.protocolCheckBox.isSelected = !binding.protocolCheckBox.isSelected
        }

        binding.getCodeText.singleClick {
            sendSmsCode()
        }

        binding.passwordTypeText.singleClick {
            binding.passwordTypeText.isSelected = !binding.passwordTypeText.isSelected
            // A selected toggle means the password is shown as plain text; unselected masks it
            // again.
            if (binding.passwordTypeText.isSelected) {
                binding.passwordEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.passwordEdit.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            try {
                // Keeps the caret at the end of the text after the transformation changes; any
                // exception here is swallowed.
                binding.passwordEdit.setSelection(binding.passwordEdit.length())
            } catch (e: Exception) {
                // 忽略异常
            }
        }

        binding.loginText.singleClick {
            // The login mode is inferred from which group is visible, so this stays in step with
            // the toggle set up in onViewReady.
            if (binding.accountLoginGroup.visibility == View.VISIBLE) {
                doAccountLogin()
            } else {
                doPhoneLogin()
            }
        }

        // 使用工具函数设置协议文本的超链接
        ClickableSpanHelper.setClickableText(
            this,
            "我已阅读并同意《服务协议》和《隐私政策》",
            binding.protocolText,
            clickListeners = listOf(
                View.OnClickListener {
                    AgreementType.USER_REGISTER_AGREEMENT.let {
                        WebActivity.start(this, it.getTitle() , it.getUrl())
                    }
                },
                View.OnClickListener {
                    AgreementType.PRIVACY_POLICY.let {
                        WebActivity.start(this, it.getTitle() , it.getUrl())
                    }
                }
            )
        )
    }

    override fun onViewReady(binding: ActivityLoginBinding) {

        // Each time the login screen becomes ready, the socket connection is dropped and the
        // softphone state is reset.
        SocketManager.disconnect()
        SoftPhoneManager.reset()

        val appName =  resources.getString(R.string.app_name)
        binding.welcomeText.setText("欢迎登录 $appName")
        binding.loginTypeText.singleClick {
            // The toggle label always names the mode you would switch to, not the one that is
            // showing.
            if (binding.accountLoginGroup.visibility == View.VISIBLE) {
                // 切换到手机登录
                binding.accountLoginGroup.visibility = View.GONE
                binding.phoneLoginGroup.visibility = View.VISIBLE
                binding.loginTypeText.setText("账号密码登录")
            } else {
                // 切换到账号登录
                binding.accountLoginGroup.visibility = View.VISIBLE
                binding.phoneLoginGroup.visibility = View.GONE
                binding.loginTypeText.setText("验证码登录")
            }
        }

        binding.accountEdit.initInput("")

        binding.passwordEdit.initInput("")
    }


    /**
     * 账号登录
     */
    private fun doAccountLogin() {
        // Checks run in order (empty account, empty password, agreement not ticked); the first
        // that fails shows a toast and returns without sending a request.
        val username = binding.accountEdit.text.toString()
        val password = binding.passwordEdit.text.toString()
        if (username.isEmpty()) {
            ToastUtils.show("请输入账号")
            return
        }
        if (password.isEmpty()) {
            ToastUtils.show("请输入密码")
            return
        }
        if (!binding.protocolCheckBox.isSelected) {
            ToastUtils.show("请阅读并勾选协议")
            return
        }
        // 执行登录逻辑
        viewModel.login(username, password)
    }

    /**
     * 手机登录
     */
    private fun doPhoneLogin() {
        val phone = binding.phoneEdit.text.toString()
        val code = binding.codeEdit.text.toString()

        if (phone.isEmpty()) {
            ToastUtils.show("请输入手机号")
            return
        }
        // The phone must be non-empty and then pass Validator.isPhoneNumber before the code and
        // agreement are checked.
        if (!Validator.isPhoneNumber(phone)) {
            ToastUtils.show("请输入正确的手机号")
            return
        }
        if (code.isEmpty()) {
            ToastUtils.show("请输入短信验证码")
            return
        }
        if (!binding.protocolCheckBox.isSelected) {
            ToastUtils.show("请阅读并勾选协议")
            return
        }

        // 执行登录逻辑
        viewModel.loginBySms(phone, code)
    }

    /**
     * 发送短信验证码
     */
    private fun sendSmsCode() {
        // Only the phone number is checked before sending; the agreement box is not needed to
        // request a code.
        val phone = binding.phoneEdit.text.toString()

        if (phone.isEmpty()) {
            ToastUtils.show("请输入手机号")
            return
        }
        if (!Validator.isPhoneNumber(phone)) {
            ToastUtils.show("请输入正确的手机号")
            return
        }

        // 执行发送验证码的逻辑
        viewModel.sendSmsCode(phone)
    }

    override fun observeViewModel(viewModel: UserViewModel) {
        // 观察验证码发送结果
        viewModel.verifyResult.observe(this) {
            // The countdown starts only on a true result; false or null leaves the button as it
            // is.
            if (it == true) {
                ToastUtils.show("获取验证码成功")
                countDownTimer.start()
            }
        }
        // Any value posted here, whatever its text, starts the post-login chain by loading the
        // organization list.
        viewModel.toastMessage.observe(this) {
            viewModel.loadMessageTypes()
        }

        viewModel.messageTypes.observe(this){
            val items = ArrayList<StringChooseItem>()
            it?.forEach {
                items.add(StringChooseItem(it.id, it.name))
            }
            // 组织列表为空时直接获取用户信息
            if (items.isEmpty()) {
                // With no organizations, tenant selection is skipped and user info is loaded
                // straight away.
                viewModel.loadUserInfo()
                return@observe
            }
            val firstItem = items.firstOrNull()
            // 如果组织列表只有一个，直接选择该组织
            if (items.size == 1 && firstItem != null) {
                // With exactly one organization it is picked without asking; two or more fall
                // through to the choice dialog below.
                viewModel.loadTenant(firstItem.id as String, true)
                return@observe
            }
            OrganChooseDialog.createInstance(items)
                .setOnChooseCallback { item ->
                    viewModel.loadTenant(item.id, true)
                }.show2(supportFragmentManager)
        }

        // Any tenant set, whether picked automatically or from the dialog, leads to loading user
        // info.
        viewModel.tenantId.observe(this){
            viewModel.loadUserInfo()
        }


        viewModel.userInfo.observe(this) {
            // A null user info ends the chain here with a toast, so the app list and MainActivity
            // are never reached.
            if (it == null) {
                ToastUtils.show("获取用户信息失败")
                return@observe
            }
            SessionManager.onUserInfoLoaded()
            viewModel.loadAppList()
        }

        // 观察应用列表
        viewModel.appList.observe(this) {
            viewModel.loadCallCenterConfig()
        }

        viewModel.callCenterConfig.observe(this) {
            // Finishing after the start keeps the back button from returning to the login screen.
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }


    /**
     * Lasts 60000 ms and ticks every 1000 ms; the label uses integer division, so 59500 ms left
     * shows "59s后获取". The button stays disabled until onFinish enables it again.
     */
    private val countDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            binding.getCodeText.setText("${millisUntilFinished / 1000}s后获取")
            binding.getCodeText.setEnabled(false)
        }

        override fun onFinish() {
            binding.getCodeText.setText("重新发送")
            binding.getCodeText.setEnabled(true)
        }
    }

    override fun onDestroy() {
        // Cancelling stops later ticks from writing to the binding of a destroyed activity.
        super.onDestroy()
        // 停止计时器
        countDownTimer.cancel()
    }

    /**
     * Returns an empty title, and createHeaderView returns null, so the screen has no header.
     */
    override val titleText: String get() {
        return ""
    }
}
