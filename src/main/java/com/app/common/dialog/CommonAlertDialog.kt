/*
 * Builds a centred two-button alert. The chained setters only store the title, content, button
 * text, colours, gravity and cancel flags in fields. Nothing touches the views until onViewReady
 * copies those fields into the binding, so the setters must run before the views are ready to have
 * any effect. onViewBound wires both buttons so that a tap first runs the stored listener, if
 * there is one, and then dismisses the dialog.
 */
package com.app.common.dialog

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.View.OnClickListener
import com.app.base.ui.BaseDialog
import com.app.common.databinding.DialogTwoBtnBinding
import util.StringUtils

/**
 * 通用弹窗：标题、内容，以及取消、确定两个按钮。
 */
class CommonAlertDialog : BaseDialog<DialogTwoBtnBinding>() {
    companion object {
        fun newInstance(): CommonAlertDialog {
            return CommonAlertDialog()
        }
    }

    // 标题
    private var titleStr: StringBuilder? = null
    /**
     * Null leaves whatever colour the layout gives the text; the same holds for the other colour
     * fields.
     */
    private var titleColor: Int? = null

    // 内容
    private var contentStr: StringBuilder? = null
    private var contentColor: Int? = null

    // 确定按钮
    private var okColor: Int? = null
    private var okListener: OnClickListener? = null

    // 取消按钮
    private var cancelColor: Int? = null
    private var cancelListener: OnClickListener? = null

    // 对齐
    private var titleGravity: Int = Gravity.START
    private var contentGravity: Int = Gravity.START

    // 文案
    private var okText: String = "确定"
    private var cancelText: String = "取消"

    // 可见性
    private var cancelVisible: Boolean = true
    private var dialogCancelable: Boolean = true

    /**
     * Backed by dialogCancelable, which only setDialogCancelable changes.
     */
    override val isCancelableDialog: Boolean get() = dialogCancelable

    override val widthRatio: Float get() = 0.75f

    override val gravity: Int get() = Gravity.CENTER

    override fun onViewBound(binding: DialogTwoBtnBinding) {
        // 绑定按钮点击
        ext.onDebouncedClick(binding.cancelText) {
            // A missing listener is skipped but the dialog still closes, so every tap on either
            // button dismisses it.
            cancelListener?.onClick(it)
            dismissSafely()
        }
        ext.onDebouncedClick(binding.okText) {
            okListener?.onClick(it)
            dismissSafely()
        }
    }

    override fun onViewReady(binding: DialogTwoBtnBinding) {
        // 标题
        if (!titleStr.isNullOrBlank()) {
            binding.titleText.visibility = View.VISIBLE
            ext.setText(binding.titleText, StringUtils.nullToEmpty(titleStr?.toString()))
            binding.titleText.gravity = titleGravity
            titleColor?.let { c -> binding.titleText.setTextColor(c) }
        } else {
            binding.titleText.visibility = View.GONE
        }

        // 内容
        if (!contentStr.isNullOrBlank()) {
            binding.contentText.visibility = View.VISIBLE
            ext.setText(binding.contentText, StringUtils.nullToEmpty(contentStr?.toString()))
            binding.contentText.gravity = contentGravity
            contentColor?.let { c -> binding.contentText.setTextColor(c) }
        } else {
            binding.contentText.visibility = View.GONE
        }

        // 按钮文案与颜色
        if (!okText.isBlank()) {
            binding.okText.text = okText
        }
        okColor?.let { binding.okText.setTextColor(it) }

        if (!cancelText.isBlank()) {
            binding.cancelText.text = cancelText
        }
        cancelColor?.let { binding.cancelText.setTextColor(it) }

        // 取消按钮可见性控制
        binding.cancelText.visibility = if (cancelVisible) View.VISIBLE else View.GONE
    }

    /**
     * The String overload supplies a default grey. The StringBuilder overload below has no
     * defaults, so passing null there keeps the layout colour.
     */
    fun setContent(str: String, color: Int? = Color.parseColor("#666666"), gravity: Int = Gravity.START): CommonAlertDialog =
        setContent(StringBuilder(str), color, gravity)

    fun setContent(str: StringBuilder, color: Int?, gravity: Int): CommonAlertDialog =
        apply {
            contentStr = str
            contentColor = color
            contentGravity = gravity
        }

    /**
     * clickListener has no default and comes last, so callers who keep the default text and colour
     * pass it by name.
     */
    fun setCancel(str: String = "取消", color: Int? = Color.parseColor("#666666"), clickListener: OnClickListener): CommonAlertDialog =
        apply {
            cancelText = str
            cancelColor = color
            cancelListener = clickListener
        }

    fun setOk(str: String = "确定", color: Int? = Color.parseColor("#006AFF"), clickListener: OnClickListener): CommonAlertDialog =
        apply {
            okText = str
            okColor = color
            okListener = clickListener
        }

    fun setTitle(str: String, color: Int? = Color.parseColor("#333333"), gravity: Int = Gravity.START): CommonAlertDialog =
        setTitle(StringBuilder(str), color, gravity)

    fun setTitle(str: StringBuilder, color: Int? = Color.parseColor("#333333"), gravity: Int = Gravity.START): CommonAlertDialog =
        apply {
            titleStr = str
            titleColor = color
            titleGravity = gravity
        }

    // 返回键能否关闭弹窗
    fun setDialogCancelable(cancelable: Boolean): CommonAlertDialog = apply { dialogCancelable = cancelable }

    // 控制取消按钮可见性
    fun setCancelVisible(visible: Boolean): CommonAlertDialog = apply {
        cancelVisible = visible
    }
}
