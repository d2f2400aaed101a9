/*
 * Lets the user edit one customer's qualification remark. start passes the customer id, name and
 * current remark in the intent. onViewReady shows the name and fills the editor with that remark.
 * Submit sends the edited text and the user code to the view model. Success is signalled only
 * through the view model's stringValue: when it emits, the screen shows a toast, posts an event
 * and closes.
 */
package com.zendelia.rxk.ui.customer

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.app.base.bean.TitleStyle
import com.app.base.ui.CommonBaseActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.zendelia.rxk.databinding.ActivityCustomerAptitudeRemarkBinding
import com.zendelia.rxk.net.CustomerViewModel
import ext.clickWithDelay
import ext.nullToEmpty
import app.pass.repository.PassAppRepository
import app.asset.EventBusUtils
import app.asset.ToastUtils2

class CustomerAptitudeRemarkActivity : CommonBaseActivity<CustomerViewModel, ActivityCustomerAptitudeRemarkBinding>() {

    companion object {
        /**
         * The lazy fields below read these extras back under the same three keys, so a key renamed
         * here must also be renamed there.
         */
        fun start(context: Context, customerId: String, customerName: String, qualification: String) {
            context.startActivity(
                Intent(context, CustomerAptitudeRemarkActivity::class.java)
                    .putExtra("id", customerId)
                    .putExtra("customerName", customerName)
                    .putExtra("qualification", qualification)
            )
        }
    }

    /**
     * A missing extra becomes an empty string, so later code never sees null.
     */
    private val mCustomerId by lazy { intent.getStringExtra("id") ?: "" }
    private val mCustomerName by lazy { intent.getStringExtra("customerName") ?: "" }
    private val mQualification by lazy { intent.getStringExtra("qualification") ?: "" }

    override val viewModel: CustomerViewModel by viewModels()

    override val titleText: String get() {
        return "资质备注"
    }

    override val defaultTitleStyle: TitleStyle get() {
        return TitleStyle.Blue
    }

    override fun onViewReady(viewBinding: ActivityCustomerAptitudeRemarkBinding) = with(viewBinding) {
        // Applied before the fields are filled, so the layout adjusts for the soft keyboard while
        // the user edits.
        KeyboardUtils.fixAndroidBug5497(this@CustomerAptitudeRemarkActivity)
        customerNameText.text = mCustomerName
        contentEdit.setValue(mQualification)
    }

    override fun onViewBound(viewBinding: ActivityCustomerAptitudeRemarkBinding) = with(viewBinding) {
        cancelText.clickWithDelay {
            finish()
        }
        submitText.clickWithDelay {
            val limit = contentEdit.getInputValue()
            // Only a zero-length value is rejected here, with a toast and no request.
            if (limit.isEmpty()) {
                ToastUtils2.showToast("请输入资质信息")
                return@clickWithDelay
            }
            // A missing user code is sent as an empty string.
            val userCode = PassAppRepository.findAppCodeTwo().nullToEmpty()
            viewModel.updateQualify(mCustomerId, limit, userCode)
        }
    }

    override fun observeViewModel(viewModel: CustomerViewModel) = with(viewModel) {
        // Any emission counts as success, whatever its value.
        stringValue.observe(this@CustomerAptitudeRemarkActivity) {
            ToastUtils2.showToast("添加资质信息成功")
            EventBusUtils.postSimpleEvent(20000)
            finish()
        }
    }

}
