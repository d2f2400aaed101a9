/*
 * One screen runs two account operations, chosen by the integer type extra: binding a new phone
 * number or resetting the password. Both are confirmed with an SMS code sent to the user's current
 * mobile. initView wires the code button and the focus-loss warnings, and initData shows the
 * layout for the mode or closes on an unknown type. initObserver reacts to UserViewModel results.
 * A confirm button added to the title bar runs submit. A 60-second timer starts only after a
 * successful code send and is cancelled in onDestroy.
 */
package com.zendelia.rxk.ui.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.app.base.databinding.BaseTitleBarBinding
import com.app.base.ui.CommonBaseActivity
import com.app.common.R
import com.zendelia.rxk.databinding.ActivityAccountManagerBinding
import com.zendelia.rxk.net.UserViewModel
import ext.dp
import ext.nullToEmpty
import ext.setDebounceClick
import ext.setFocusChange
import user.UserManager
import util.Validator
import app.asset.EventBusUtils
import app.asset.ToastUtils2
import java.util.regex.Pattern

class AccountManagerActivity: CommonBaseActivity<UserViewModel, ActivityAccountManagerBinding>() {

    /**
     * Defaults to -1 when the extra is absent, which matches neither constant, so initData closes
     * the screen and the title is empty.
     */
    private val type: Int by lazy {
        intent.getIntExtra("type", -1)
    }

    override val viewModel: UserViewModel by viewModels()
    /**
     * Empty when no user info is available. This number is shown in phoneText and receives the
     * verification code; it is not the new phone being bound.
     */
    private val mobile: String by lazy {
        UserManager.getUserInfo()?.mobile.nullToEmpty()
    }

    override fun onViewReady(viewBinding: ActivityAccountManagerBinding) = viewBinding.initView()

    override fun onViewBound(viewBinding: ActivityAccountManagerBinding) = viewBinding.initData()

    override fun observeViewModel(viewModel: UserViewModel) = viewModel.initObserver()

    fun ActivityAccountManagerBinding.initView() {
        // The description shows only in bind mode, while the divider shows in every other mode,
        // including an unknown one.
        descText.isVisible = type == TYPE_BIND_PHONE
        dividerLine.isVisible = type != TYPE_BIND_PHONE
        getCodeText.setDebounceClick {
            // An empty stored mobile means user info failed to load, so no code request is made.
            if (mobile.isEmpty()) {
                ToastUtils2.showToast("用户信息获取失败")
                return@setDebounceClick
            }
            if (!Validator.isPhoneNumber(mobile)) {
                ToastUtils2.showToast("请输入正确的手机号")
                return@setDebounceClick
            }
            viewModel.sendSmsCode(mobile)
        }
        if (type == TYPE_BIND_PHONE) {
            // Focus-loss checks only warn with a toast; submit checks the new phone again before
            // sending.
            newPhoneEdit.setFocusChange { hasFocus ->
                if (!hasFocus) {
                    val phoneStr = binding.newPhoneEdit.text.toString()
                    if (!Validator.isPhoneNumber(phoneStr)) {
                        ToastUtils2.showToast("请输入正确的手机号")
                    }
                }
            }
        } else if (type == TYPE_RESET_PASSWORD) {
            newPasswordEdit.setFocusChange { hasFocus ->
                if (!hasFocus) {
                    val pwdStr = binding.newPasswordEdit.text.toString()
                    // Needs at least one letter, one digit and one of @$!%*?&#., allows only those
                    // characters, and needs 8 to 16 of them; for example abc12345 fails for
                    // lacking a symbol, while abc1234! passes.
                    val strPattern = "^(?=.*[a-zA-Z])(?=.*\\d)(?=.*[@\$!%*?&#.])[a-zA-Z\\d@\$!%*?&#.]{8,16}$"
                    val pattern: Pattern = Pattern.compile(strPattern)
                    if (pwdStr.isEmpty() || pwdStr.length < 8 || !pattern.matcher(pwdStr).matches()) {
                        ToastUtils2.showToast("请输入8-16位英文字母、数字和符号")
                    }
                }
            }
            // Compares the two fields only at the moment the confirm field loses focus; submit
            // compares them again.
            reNewPasswordEdit.setFocusChange { hasFocus ->
                if (!hasFocus) {
                    val passwordStr = binding.newPasswordEdit.text.toString()
                    val rePasswordStr = binding.reNewPasswordEdit.text.toString()
                    if (passwordStr != rePasswordStr) {
                        ToastUtils2.showToast("两次密码输入不一致")
                    }
                }
            }
        }
    }

    override val titleText: String get() {
        return if (type == TYPE_BIND_PHONE) {
            "绑定手机号"
        } else if (type == TYPE_RESET_PASSWORD) {
            "修改密码"
        } else {
            ""
        }
    }

    /**
     * On an unknown type it shows a toast and finishes before phoneText is filled.
     */
    fun ActivityAccountManagerBinding.initData() {
        if (type == TYPE_BIND_PHONE) {
            bindPhoneLayout.isVisible = true
            resetPasswordLayout.isVisible = false
        } else if (type == TYPE_RESET_PASSWORD) {
            bindPhoneLayout.isVisible = false
            resetPasswordLayout.isVisible = true
        } else {
            ToastUtils2.showToast("未知类型")
            finish()
            return
        }

        phoneText.text = mobile
    }

    fun UserViewModel.initObserver() {
        // Only a true result starts the countdown; false or null leave the code button unchanged.
        verifyResult.observe(this@AccountManagerActivity) {
            if (it == true) {
                ToastUtils2.showToast("获取验证码成功")
                timer.start()
            }
        }
        // Any emission counts as success in either mode. The observer posts simple event 40000 and
        // then closes the screen.
        passwordResult.observe(this@AccountManagerActivity) {
            if (type == TYPE_BIND_PHONE) {
                ToastUtils2.showToast("绑定手机号成功")
            } else if (type == TYPE_RESET_PASSWORD) {
                ToastUtils2.showToast("修改密码成功")
            }
            EventBusUtils.postSimpleEvent(40000)
            finish()
        }
    }

    /**
     * The timer runs 60000 ms with a tick every 1000 ms. It is created with the activity, so it
     * exists before the observer can start it. onFinish enables the button again.
     */
    private val timer = object : CountDownTimer(60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors the remaining time, so 45300 ms left shows 45.
            binding.getCodeText.text = "${millisUntilFinished/1000}s后获取"
            binding.getCodeText.isEnabled = false
        }

        override fun onFinish() {
            binding.getCodeText.text = "重新发送"
            binding.getCodeText.isEnabled = true
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from writing to the views of a destroyed activity.
        timer.cancel()
    }

    override fun onTitleBarCreated(titleBarBinding: BaseTitleBarBinding) {
        super.onTitleBarCreated(titleBarBinding)
        val tvRight = TextView(this)
        tvRight.text = "确认"
        tvRight.textSize = 14f
        val lp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // The parent constraints on end, top and bottom keep the button vertically centred at the
        // right end, 16dp in from the edge.
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        lp.marginEnd = 16.dp()
        tvRight.layoutParams = lp
        tvRight.setTextColor(Color.WHITE)
        tvRight.setBackgroundResource(R.drawable.shape_radius_006aff_5)
        tvRight.setPadding(12.dp(), 4.dp(), 12.dp(), 4.dp())
        titleBarBinding.root.addView(tvRight)
        tvRight.setDebounceClick { submit() }
    }

    /**
     * A non-empty code is needed in both modes. Reset mode then checks that the password is
     * non-empty, at least 8 characters and equal to the confirmation; the character pattern is
     * checked only on focus loss. Bind mode checks the new phone. An unknown type sends nothing.
     */
    private fun submit() {
        val code = binding.codeEdit.text.toString()
        if (code.isEmpty()) {
            ToastUtils2.showToast("请输入验证码")
            return
        }
        if (type == TYPE_RESET_PASSWORD) {
            val pwd = binding.newPasswordEdit.text.toString()
            val rePwd = binding.reNewPasswordEdit.text.toString()
            if (pwd.isEmpty()) {
                ToastUtils2.showToast("请输入新密码")
                return
            }
            if (pwd.isEmpty() || pwd.length < 8) {
                ToastUtils2.showToast("密码长度8-16位")
                return
            }
            if (pwd != rePwd) {
                ToastUtils2.showToast("两次密码输入不一致")
                return
            }
            viewModel.resetPassword(code, pwd)
        } else if (type == TYPE_BIND_PHONE) {
            val newPhone = binding.newPhoneEdit.text.toString()
            if (!Validator.isPhoneNumber(newPhone)) {
                ToastUtils2.showToast("请输入正确的手机号")
                return
            }
            viewModel.changePhone(code, newPhone)
        }
    }

    companion object {
        /**
         * start passes these values as the type extra, and type is compared against them.
         */
        const val TYPE_BIND_PHONE = 10 // 绑定手机号
        const val TYPE_RESET_PASSWORD = 20 // 修改密码

        fun start(context: Context, type: Int) {
            val intent = Intent(context, AccountManagerActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

}
