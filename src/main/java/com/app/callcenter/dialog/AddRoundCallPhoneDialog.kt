/*
 * Shows a dialog for entering a contact name and phone number for round calling, optionally
 * pre-filled from the "name" and "phone" arguments that newInstance puts in the bundle.
 * onViewReady fills both fields, strips asterisks from the phone as it is typed and picks an add
 * or edit title. onViewBound checks the input when OK is tapped and passes name and phone to the
 * listener given to setSubmitListener. Only a true result from that listener closes the dialog.
 */
package com.app.callcenter.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.viewModels
import com.app.base.ui.CommonBaseDialog
import com.app.base.vm.BaseViewModel
import com.app.base.vm.EmptyViewModel
import com.app.callcenter.databinding.DialogAddRoundCallPhoneBinding
import com.blankj.utilcode.util.KeyboardUtils
import app.asset.ToastUtils2
import util.StringUtils
import ext.clickWithDelay
import util.Validator

/**
 * 打开输入轮呼电话的窗口
 */
class AddRoundCallPhoneDialog : CommonBaseDialog<EmptyViewModel, DialogAddRoundCallPhoneBinding>() {
    private val dialogViewModel: EmptyViewModel by viewModels()

    /**
     * Read lazily from the arguments once, and used twice: to choose the title and to let an
     * unchanged pre-filled number skip the validator check.
     */
    private val phoneArgument by lazy { StringUtils.nullToEmpty(arguments?.getString("phone")) }

    /**
     * Receives (name, phone) and returns whether the dialog may close; while it is unset, OK never
     * closes the dialog.
     */
    private var submitListener: ((String, String) -> Boolean)? = null

    override val widthRatio: Float get() {
        return 0.7f
    }

    override fun onViewReady(viewBinding: DialogAddRoundCallPhoneBinding): Unit = with(viewBinding) {
        // Plain let, not ?.let, so this block also runs when no name was passed.
        arguments?.getString("name").let {
            nameEdit.setText(StringUtils.nullToEmpty(it))
            nameEdit.setSelection(nameEdit.text.length)
        }
        phoneEdit.setText(phoneArgument)
        phoneEdit.setSelection(phoneEdit.text.length)
        phoneEdit.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                // Removes every '*' and moves the cursor to the end, so "138*1234" becomes
                // "1381234". The setText call fires this watcher again, but that second pass finds
                // no '*' and stops.
                override fun afterTextChanged(s: Editable?) {
                    StringUtils.nullToEmpty(s?.toString()).apply {
                        if (contains("*")) {
                            phoneEdit.setText(replace("*", ""))
                            phoneEdit.setSelection(phoneEdit.text.length)
                        }
                    }
                }
            },
        )
        // A non-blank phone argument means an existing entry is being edited.
        titleText.setText(if (phoneArgument.isBlank()) "添加轮呼号码" else "编辑轮呼号码")
        KeyboardUtils.showSoftInput(nameEdit)
    }

    override fun onViewBound(viewBinding: DialogAddRoundCallPhoneBinding): Unit = with(viewBinding) {
        okText.clickWithDelay {
            nameEdit.text.toString().apply name@{
                // Each failed check shows a toast and returns from the click handler, so the
                // checks run in order and stop at the first failure.
                if (this.isEmpty()) {
                    ToastUtils2.show("请输入联系人名称")
                    return@clickWithDelay
                }
                if (!Validator.isChineseName(this)) {
                    ToastUtils2.show("联系人名称只能输入中文")
                    return@clickWithDelay
                }

                phoneEdit.text.toString().apply {
                    if (this.isEmpty()) {
                        ToastUtils2.show("请输入手机号码")
                        return@clickWithDelay
                    }
                    // Base format rule, which applies even to a pre-filled number: "13800000000"
                    // passes, while "23800000000" and "1380000" are rejected.
                    if (!startsWith("1") || length != 11) {
                        ToastUtils2.show("请输入正确的手机号码")
                        return@clickWithDelay
                    }
                    // Rejected only when the validator refuses the number and it also differs from
                    // the original phone argument, so an unedited pre-filled number is kept.
                    if (!Validator.isPhoneNumber(this) && phoneArgument != this) {
                        ToastUtils2.show("请输入正确的手机号码")
                        return@clickWithDelay
                    }
                    // A null listener or a false result leaves the dialog open with the input
                    // intact.
                    if (submitListener?.invoke(this@name, this) == true) {
                        // 关闭窗口
                        hideKeyboardAndDismiss()
                    }
                }
            }
        }
        cancelText.clickWithDelay {
            hideKeyboardAndDismiss()
        }
    }

    private fun hideKeyboardAndDismiss() {
        KeyboardUtils.hideSoftInput(requireBinding().nameEdit)
        dismissSafely()
    }

    override val viewModel: EmptyViewModel get() {
        return dialogViewModel
    }

    override fun observeViewModel(viewModel: BaseViewModel) {

    }


    fun setSubmitListener(submitListener: ((String, String) -> Boolean)?): AddRoundCallPhoneDialog {
        this.submitListener = submitListener
        return this
    }

    companion object {
        /**
         * Null values are not put into the bundle, so onViewReady reads them back as null.
         */
        fun newInstance(name: String?, phone: String?): AddRoundCallPhoneDialog {
            return AddRoundCallPhoneDialog().apply {
                arguments = Bundle().apply {
                    name?.let { putString("name", it) }
                    phone?.let { putString("phone", it) }
                }
            }
        }
    }
}
