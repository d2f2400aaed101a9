/*
 * Shows the in-progress softphone call as a dialog, built from SoftPhoneManager's current session,
 * mute flag and call status. showIfCalling opens it on the first FragmentActivity it finds.
 * onViewBound wires the buttons, then onViewReady renders the session and initial status. Later
 * status changes arrive through EventBus at handleEventMessage, and end or failure closes the
 * dialog. Tapping a known customer queries CallViewModel, whose LiveData result opens a detail
 * screen. Every close goes through hangUpAndDismiss, which stops the call client only when asked.
 */
package com.app.callcenter.dialog

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.app.base.ui.CommonBaseDialog
import com.app.base.vm.BaseViewModel
import com.app.callcenter.CallViewModel
import com.app.callcenter.bean.SoftPhoneCallStatus
import com.app.callcenter.bean.SoftPhoneStatus
import com.app.callcenter.databinding.DialogSoftPhoneCallBinding
import com.app.callcenter.floating.FloatingWindowHelper
import com.app.common.util.getServiceProvider
import com.blankj.utilcode.util.ToastUtils
import provider.AppService
import util.StringUtils
import ext.clickWithDelay
import app.softphone.SoftPhoneManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SoftCallScreenDialog : CommonBaseDialog<CallViewModel, DialogSoftPhoneCallBinding>() {

    companion object {
        fun showIfCalling() {
            // Both a session and Calling status are required. If no FragmentActivity is in the
            // activity list, the function returns without showing anything.
            if (SoftPhoneManager.currentSession != null && SoftPhoneManager.status == SoftPhoneStatus.Calling ) {
                val activity = com.blankj.utilcode.util.ActivityUtils
                    .getActivityList()
                    ?.firstOrNull { it is FragmentActivity }
                val fm = (activity as? FragmentActivity)?.supportFragmentManager ?: return
                SoftCallScreenDialog().showDialog(fm, "SoftCallScreenDialog")
            }
        }
    }

    /**
     * Scoped to this dialog and handed to the base class through the viewModel override.
     */
    private val callViewModel: CallViewModel by viewModels()

    override val widthRatio: Float get() = 0.75f

    override val viewModel: CallViewModel get() = callViewModel
    override fun isEventEnabled(): Boolean = true
    override fun onViewBound(viewBinding: DialogSoftPhoneCallBinding) = viewBinding.bindClicks()
    override fun onViewReady(viewBinding: DialogSoftPhoneCallBinding) = viewBinding.renderSession()

    private fun DialogSoftPhoneCallBinding.bindClicks() {
        // Cancel stops the client before closing, while the close icon only dismisses and leaves
        // the call running.
        cancelText.clickWithDelay{ hangUpAndDismiss(true) }
        closeImage.clickWithDelay{ hangUpAndDismiss(false) }
        muteText.clickWithDelay{
            // toggleMute returns the new state, so after muting the selected button offers the
            // unmute label.
            val newVal = SoftPhoneManager.toggleMute()
            if (newVal) {
                muteText.isSelected = true
                muteText.text = "取消静音"
            } else {
                muteText.isSelected = false
                muteText.text = "坐席静音"
            }
        }
    }

    private fun DialogSoftPhoneCallBinding.renderSession() {
        // validate session
        val session = SoftPhoneManager.currentSession
        // With no current session there is nothing to render, so the dialog closes before any
        // field is read.
        if (session == null) {
            dismissSafely()
            return
        }
        // Reading the flag from the manager keeps a reopened dialog in step with a mute set
        // earlier in the same call.
        val isMute  = SoftPhoneManager.isMuted()
        if (isMute) {
            muteText.isSelected = true
            muteText.text = "取消静音"
        } else {
            muteText.isSelected = false
            muteText.text = "坐席静音"
        }

        val customerId = session.customerId
        val customerName = session.name
        val customerPhone = session.phone
        val status =  SoftPhoneManager.callStatus
        // isEvent is false here, so an already ended or failed status does not close the dialog on
        // first render; only events do.
        updateCallStatus(status,false)
        phoneText.text = StringUtils.orDefault(session.desensitizePhone,customerPhone)
        createCustomerText.text = "新建客户"
        // An unknown customer on a non-round call gets the create option and a fallback name. For
        // example, a round call with no id shows neither the create text nor the arrow.
        if (StringUtils.isEmptyOrNull(customerId) && !session.roundCall){
            createCustomerText.visibility = View.VISIBLE
            companyNameText.visibility = View.GONE
            rightImage.visibility = View.INVISIBLE
            nameText.text = StringUtils.orDefault(customerName,"未知客户")
        }else{
            createCustomerText.visibility = View.GONE
            nameText.text = customerName
            companyNameText.visibility = View.GONE
            rightImage.visibility = if (StringUtils.isEmptyOrNull(customerId)) View.INVISIBLE else View.VISIBLE
        }

        clickAreaView.clickWithDelay{
            // With an id, queryOrder starts a lookup whose result reaches the
            // recordSettingLiveData observer, which navigates and closes.
            if (StringUtils.isEmptyOrNull(session.customerId))
                return@clickWithDelay
            // 调用接口获取详情
            if (customerId != null && !customerId.isBlank()){
                viewModel.queryOrder(customerId)
            }else{
                hangUpAndDismiss(false)
            }
        }
        // The session's clue flag picks the business id passed to the customer form.
        createCustomerText.clickWithDelay{
            // 根据是否线索选择业务标识
            val platform = if (session.clue) {
                "72e0835b50ba4e16ac8f0ce10a000706"
            } else {
                "9c99f25a97f34da4858ea60c8adb8d"
            }
            // 无客户ID：走新建客户流程
            if (StringUtils.isEmptyOrNull(session.customerId)) {
                //标记已点击新建客户
                session.hasClickCreateCustomer = true
                // hasClickCreateCustomer is set before the launch, so it stays true even if
                // startCustomerWrite throws.
                try {
                    getServiceProvider<AppService>()?.startCustomerWrite(
                        requireContext(),
                        platform,
                        customerId = null,
                        customerName = null,
                        customerMobile = session.phone,
                        callId = session.gcId,
                        nodeId = null,
                        isWriteFollow = session!!.followRecordRequired,
                        resultCallback = null
                    )
                    // Reached only if the launch did not throw; otherwise the dialog stays open.
                    // The call itself is not stopped.
                    hangUpAndDismiss(false)
                }catch (e: Exception){
                    //忽略跳转异常
                }
            }
        }
    }

    private fun updateCallStatus(status: SoftPhoneCallStatus,isEvent: Boolean) {
        // Prepare and Calling hide mute and label the button as cancelling; Connected shows mute
        // and labels it as hang-up. Statuses not listed leave the views unchanged.
        if (status == SoftPhoneCallStatus.CallPrepare || status == SoftPhoneCallStatus.Calling) {
            requireBinding().muteText.visibility = View.GONE
            requireBinding().cancelText.text = "取消呼叫"
            requireBinding().statusText.text = "系统已发起呼叫，请等待接通....."
        } else if (status == SoftPhoneCallStatus.CallConnected) {
            requireBinding().muteText.visibility = View.VISIBLE
            requireBinding().cancelText.text = "挂断"
            requireBinding().statusText.text = "通话已接通，请及时接听....."
        } else if (status == SoftPhoneCallStatus.CallEnd || status == SoftPhoneCallStatus.CallFailed) {
            // Only event-driven End or Failed closes the dialog; the initial render passes false.
            if (isEvent) {
                hangUpAndDismiss(false)
            }
        }
    }

    /**
     * Observing with the dialog as owner ties result delivery to its lifecycle.
     */
    override fun observeViewModel(viewModel: BaseViewModel) = with(viewModel as CallViewModel) {
        // 观察客户查询结果
        recordSettingLiveData.observe(this@SoftCallScreenDialog) { data ->
            data?.run{
                // A null result or null customerId does nothing.
                val customerId = data.customerId?:return@run
                // Moved customers open the sea detail with a table code. A recycled customer only
                // gets a toast and the dialog stays open. Otherwise the regular detail opens. In
                // both cases that open a screen, any orderType other than 1, null included, picks
                // the second code.
                if(data.movedToGh == true){
                    getServiceProvider<AppService>()?.openSeaCustomerDetail(
                        requireContext(),
                        tableCode =if(data.orderType == 1) "875f792bfbed4ea79051a1fc80cf4876" else "8f33517227b9449088956e298be02c",
                        customerId
                    )
                    hangUpAndDismiss(false)
                }else if(data.toRecycle == true){
                    ToastUtils.showShort("手机端暂不支持访问该类型客户详情，请在PC端访问该客户详情页")
                }else{
                    val business = if (data.orderType == 1) "72e0835b50ba4e16ac8f0ce10a000706" else "9c99f25a97f34da4858ea60c8adb8d"
                    getServiceProvider<AppService>()?.openCustomerDetail(
                        requireContext(),
                        business,
                        customerId
                    )
                    hangUpAndDismiss(false)
                }
            }
        }
    }

    /**
     * MAIN delivery lets updateCallStatus touch views from any posting thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEventMessage(callStatus: SoftPhoneCallStatus) {
        //在主线程更新UI
        updateCallStatus(callStatus,true)
    }

    // 可选挂断后关闭弹窗
    private fun hangUpAndDismiss(isHangUp: Boolean) {
        // Only the cancel button passes true.
        if (isHangUp) {
            SoftPhoneManager.stopClient()
        }
        dismissSafely()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The floating status icon shows once the call screen is left and hides while it shows.
        FloatingWindowHelper.showFloating()
    }

    override fun onResume() {
        super.onResume()
        // Running on every resume keeps the icon hidden when the app returns to the foreground
        // with the dialog still open.
        FloatingWindowHelper.hideFloating()
    }
}
