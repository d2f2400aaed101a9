/*
 * Shows a non-cancelable dialog, at 80% width and 70% height, with the app's personal-information
 * notice. Tapping agree dismisses the dialog and reports true. Tapping cancel opens a confirmation
 * alert instead. In that alert, "退出应用" dismisses and reports false, while "我再想想" does nothing and
 * leaves this dialog open. The notice text has two clickable spans that open the user agreement
 * and the privacy policy in WebActivity.
 */
package com.zendelia.rxk.dialog

import android.view.View
import com.app.base.ui.BaseDialog
import com.app.common.R as CommonR
import com.app.common.dialog.CommonAlertDialog
import com.zendelia.rxk.AgreementType
import com.zendelia.rxk.R
import com.zendelia.rxk.WebActivity
import com.zendelia.rxk.databinding.DialogProtocolBinding
import ext.clickWithTrigger
import span.ClickableSpanHelper

class ProtocolDialog : BaseDialog<DialogProtocolBinding>() {

    override val widthRatio: Float
        get() = 0.8f

    override val heightRatio: Float
        get() = 0.7f

    override val isCancelableDialog: Boolean
        get() = false

    /**
     * Receives true on agree and false on exit, each time after dismissSafely has been called.
     */
    private var agreeCallback: ((Boolean) -> Unit)? = null

    fun setAgreeCallback(agreeCallback: (Boolean) -> Unit) = apply {
        this.agreeCallback = agreeCallback
    }

    override fun onViewBound(binding: DialogProtocolBinding) {
        binding.cancelText.clickWithTrigger {
            val title = resources.getString(R.string.app_name)
            // The alert is shown through childFragmentManager, so it is attached to this dialog
            // rather than to the host.
            CommonAlertDialog.newInstance().setTitle("温馨提示")
                .setContent("为了您的个人信息安全，需要同意${title}个人信息隐私政策，如您不同意，很遗憾我们无法为您提供服务。")
                .setCancel("退出应用", clickListener = {
                    dismissSafely()
                    agreeCallback?.invoke(false)
                } ).setOk(
                    "我再想想", clickListener = {})
                .show2(childFragmentManager)
        }

        binding.submitText.clickWithTrigger {
            dismissSafely()
            agreeCallback?.invoke(true)
        }
    }

    override fun onViewReady(binding: DialogProtocolBinding) {
        val title = resources.getString(R.string.app_name)
        binding.titleText.text = "感谢您信任并使用${title}！"

        // The app name is put at the start of the notice, and the two bracketed titles at the end
        // are the spans targeted below.
        val protocolStr = title +
                "非常重视您的个人信息保护，特向您说明如下：\n" +
                "        1.为了提供更可靠的服务，我们将根据合法、正当、必要的原则，收集、使用必要的信息。\n" +
                "        2.基于您的授权，我们可能会获取您的相册、相机等相关软件权限，您有权拒绝或者取消授权。\n" +
                "        3.我们会采取安全措施保护您的信息安全，包括您所在企业组织的企业控制数据以及您的个人信息。\n" +
                "        4.未经您同意，我们不会从第三方获取、共享或向其提供您的信息。\n" +
                "        5.您可以查看、更正您的个人信息，我们也提供账户注销的渠道。\n" +
                "您可阅读《服务协议》与《隐私政策》了解详细信息。如您同意，请点击“同意”接受我们的服务。"

        // The listeners are given in the same order as 《服务协议》 and then 《隐私政策》 appear in
        // protocolStr.
        ClickableSpanHelper.setClickableText(requireContext(), protocolStr, binding.descText, CommonR.style.text_14_3872FF,
            listOf(
                View.OnClickListener { openUserAgreement() },
                View.OnClickListener { openPrivacyPolicy() },
            ))
    }

    private fun openUserAgreement() {
        // Title and URL both come from the USER_REGISTER_AGREEMENT entry of AgreementType.
        WebActivity.start(requireContext(), AgreementType.USER_REGISTER_AGREEMENT.title, AgreementType.USER_REGISTER_AGREEMENT.url)
    }

    private fun openPrivacyPolicy() {
        // Title and URL both come from the PRIVACY_POLICY entry of AgreementType.
        WebActivity.start(requireContext(), AgreementType.PRIVACY_POLICY.title, AgreementType.PRIVACY_POLICY.url)
    }
}
