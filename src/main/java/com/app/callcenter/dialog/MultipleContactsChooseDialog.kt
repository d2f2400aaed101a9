/*
 * Shows a dialog that lists the customers matching one phone number and lets the user pick which
 * customer a call record belongs to, or choose to create a new one. The list, phone, and flags
 * come in through the Bundle that newInstance builds, and onViewReady reads them back. Taps on a
 * row's operateText branch on the row's dataFrom value: some hand the result straight to the
 * callback, some first ask for confirmation, and open-sea rows go through claimTrack. A claim's
 * outcome comes back through claimOperateLiveData. The callback always receives the phone, plus
 * either the chosen customer or null.
 */
package com.app.callcenter.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.base.ui.CommonBaseDialog
import com.app.base.vm.BaseViewModel
import com.app.callcenter.CallViewModel
import com.app.callcenter.R
import com.app.callcenter.adapter.ContactsChooseAdapter
import com.app.callcenter.bean.CustomerWithPhoneBean
import com.app.callcenter.databinding.DialogMultipleContactsChooseBinding
import com.app.common.dialog.CommonAlertDialog
import com.app.common.ui.LinearLayoutDecoration
import com.chad.library.adapter4.BaseQuickAdapter
import provider.AppService
import ext.appendColored
import ext.appendText
import ext.dp2px
import ext.nullToEmpty
import ext.onClick
import ext.setHtmlText
import user.UserManager
import com.app.common.util.getServiceProvider
import app.asset.ToastUtils2

class MultipleContactsChooseDialog :
    CommonBaseDialog<CallViewModel, DialogMultipleContactsChooseBinding>(),
    BaseQuickAdapter.OnItemChildClickListener<CustomerWithPhoneBean>,
    BaseQuickAdapter.OnItemClickListener<CustomerWithPhoneBean> {

    // 是否可取消
    private val cancelable: Boolean by lazy {
        // When the arguments are missing, this falls back to false, so the dialog cannot be
        // dismissed from outside and the close icon is hidden.
        this.arguments?.getBoolean("cancelable") ?: false
    }

    // 是否显示新建
    private val isShowCreate: Boolean by lazy {
        // newInstance defaults this flag to true, but a missing argument reads as false and hides
        // callImage.
        this.arguments?.getBoolean("showCreate") ?: false
    }

    // 电话号码
    private val phoneNumber: String? by lazy {
        // Handed unchanged to every onResult call; the header phone text comes from the first
        // customer instead.
        this.arguments?.getString("phone")
    }

    // 适配器
    private val adapter: ContactsChooseAdapter by lazy {
        ContactsChooseAdapter()
    }

    // 回调
    private var onResult: ((phone: String?, customer: CustomerWithPhoneBean?) -> Unit)? = null

    // 客户
    private var customer: CustomerWithPhoneBean? = null

    /**
     * Rebuilt from the arguments in onViewReady. It is cleared first, so a recreated view does not
     * add the same rows twice.
     */
    private val customers: ArrayList<CustomerWithPhoneBean> = arrayListOf()

    // 视图模块
    private val callViewModel: CallViewModel by viewModels()

    override val widthRatio: Float get() = 0.8f

    override val viewModel: CallViewModel get() = callViewModel

    override val isCancelableDialog: Boolean get() = cancelable

    companion object {
        fun newInstance(
            phone: String,
            customers: ArrayList<CustomerWithPhoneBean>,
            cancelable: Boolean,
            showCreate: Boolean = true
        ): MultipleContactsChooseDialog {
            val fragment = MultipleContactsChooseDialog()
            val bundle = Bundle()
            // The list is stored as a Serializable and filtered back to CustomerWithPhoneBean
            // elements when it is read.
            bundle.putSerializable("customers", customers)
            bundle.putString("phone", phone)
            bundle.putBoolean("cancelable", cancelable)
            bundle.putBoolean("showCreate", showCreate)
            fragment.arguments = bundle
            return fragment
        }
    }

    // 设置回调事件
    fun setCallback(callback: ((phone: String?, customer: CustomerWithPhoneBean?) -> Unit)?): MultipleContactsChooseDialog {
        // Returns the dialog so the call can be chained after newInstance. The callback is held
        // only in this field, not in the arguments.
        onResult = callback
        return this
    }

    override fun observeViewModel(viewModel: BaseViewModel) = with(viewModel as CallViewModel) {
        // Receives the results of the claimTrack requests made for dataFrom 3 rows.
        claimOperateLiveData.observe(this@MultipleContactsChooseDialog) {
            val success = it.success
            val code = it.code
            val subCode = it.subCode
            val errorMsg = it.errorMsg
            if (success) {
                // Uses the customer field that the last operateText tap set, so the claimed row is
                // the one reported.
                onResult?.invoke(phoneNumber, customer)
                dismissSafely()
            } else {
                // Only dataFrom 3 rows that fail with code 600 and subCode 1023 get the prompt to
                // create a new customer. Every other failure shows errorMsg as a toast.
                if (customer?.dataFrom == 3 && code == 600 && subCode == 1023
                ) {
                    CommonAlertDialog.newInstance().setTitle("提示")
                        .setContent("领取失败，${errorMsg}，是否新建客户？")
                        .setCancel("取消") {}
                        .setOk("新建客户") {
                            // A null customer tells the caller that no existing customer was
                            // chosen.
                            onResult?.invoke(phoneNumber, null)
                            dismissSafely()
                        }.show2(childFragmentManager)
                } else {
                    ToastUtils2.show(errorMsg)
                }
            }
        }
    }

    override fun onViewReady(viewBinding: DialogMultipleContactsChooseBinding): Unit = with(viewBinding) {

        // 是否显示新建操作
        callImage.visibility = if (isShowCreate) View.VISIBLE else View.GONE
        // 是否显示关闭
        closeImage.visibility = if (!cancelable) View.GONE else View.VISIBLE

        customers.clear()
        val items = arguments?.getSerializable("customers")
        if (items is ArrayList<*>) {
            items.forEach {
                if (it is CustomerWithPhoneBean) {
                    customers.add(it)
                }
            }
        }
        // With no valid customers, the dialog closes before the header text, list, or adapter are
        // set up.
        if (customers.isEmpty()) {
            dismissSafely()
            return
        }

        // 设置信息提示
        infoText.setHtmlText(buildString {
            // With one customer, only the yellow prompt is shown. With two or more, the white
            // "multiple contacts" text comes before it.
            if (customers.size > 1) {
                appendColored("该号码存在多个联系人  ", "#FFFFFF")
            }
            appendColored("请选择关联通话记录", "#FFD480")
        }.toString())

        // 设置手机号
        phoneText.text = nullToEmpty(customers.firstOrNull()?.plaintextPhone)

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            LinearLayoutDecoration(verticalSpacing = 8.dp2px())
        )
        adapter.submitList(customers)
    }

    override fun onViewBound(viewBinding: DialogMultipleContactsChooseBinding): Unit = with(viewBinding) {

        // 设置子项点击事件
        adapter.setOnItemClickListener(this@MultipleContactsChooseDialog)
        // Registers this dialog as the child-click listener for each id that getItemTypes returns.
        for (viewId in adapter.getItemTypes()) {
            adapter.addOnItemChildClickListener(viewId, this@MultipleContactsChooseDialog)
        }

        // 设置关闭事件
        closeImage.onClick {
            dismissSafely()
        }

        // 创建联系人事件
        callImage.onClick() {
            // This is the same null-customer result that the claim-failure prompt sends.
            onResult?.invoke(phoneNumber, null)
            dismissSafely()
        }

    }

    // 获取服务提供者，优先使用缓存
    private fun appService() = getServiceProvider<AppService>()

    /**
     * 操作确认提示
     */
    private fun confirmAction(action: String, name: String, onConfirm: () -> Unit) {
        CommonAlertDialog.newInstance()
            .setTitle(buildString {
                appendText("确认$action ")
                appendColored(name, "#006AFF")
                appendText(" 该客户吗？")
            }, gravity = 17).setContent("通话记录关联后不支持修改", gravity = 17).setOk("确定") {
                onConfirm()
            }.show2(childFragmentManager)
    }

    /**
     * 子项内控件点击事件
     */
    override fun onItemClick(adapter: BaseQuickAdapter<CustomerWithPhoneBean, *>, view: View, position: Int) {
        // The field is set before the null and ID checks, so even a tap that stops early replaces
        // the selection that the claim observer later reports.
        val item = adapter.getItem(position) as? CustomerWithPhoneBean
        customer = item
        if (item == null) return
        val customerName = nullToEmpty(item.realName)
        val customerId = item.customerId
        // Rows without a customerId ignore the tap.
        if (customerId.isNullOrEmpty()) return
        // Only taps on operateText do anything; other child views fall through.
        when (view.id) {
            R.id.operateText -> {
                when (item.dataFrom) {
                    1 -> {
                        // When the current user is the follower, the user must confirm before the
                        // row is returned. Otherwise the callback gets a null customer.
                        if (item.followUserId == UserManager.getUserId()) {
                            confirmAction("关联", customerName) {
                                onResult?.invoke(phoneNumber, item)
                                dismissSafely()
                            }
                        } else {
                            onResult?.invoke(phoneNumber, null)
                            dismissSafely()
                        }
                    }

                    2 -> {
                        // An orderType of 1 picks one module id, and any other value, including
                        // null, picks the other. If the service is absent, the permission check
                        // counts as false.
                        val moduleId =
                            if (item.orderType != 1) "03a12655549c436796b6676e7471s7" else "4a592cfac701486cb29a149a76b2290f"
                        val isPassed: Boolean =
                            appService()?.hasCustomerPermission(moduleId, false) ?: false
                        if (isPassed) {
                            // This branch neither invokes the callback nor dismisses, so the
                            // dialog stays open after reporting.
                            callViewModel.reportCallTrack(customerId)
                        }
                    }

                    3 -> {
                        val moduleId =
                            if (item.orderType != 1) "8f33517227b9449088956e298be02c" else "875f792bfbed4ea79051a1fc80cf4876"
                        val isPassed: Boolean =
                            appService()?.hasTablePermission(moduleId, false) ?: false
                        if (isPassed) {
                            // A null belongOpenSeaId is sent as empty text. The result arrives
                            // through claimOperateLiveData, not here.
                            callViewModel.claimTrack(
                                nullToEmpty(item.belongOpenSeaId),
                                customerId
                            )
                        }
                    }

                    else -> {
                        // Any dataFrom value other than 1, 2 or 3 returns the row straight away,
                        // with no confirmation.
                        onResult?.invoke(phoneNumber, item)
                        dismissSafely()
                    }
                }
            }
        }
    }

    /**
     * 子项点击事件
     */
    override fun onClick(adapter: BaseQuickAdapter<CustomerWithPhoneBean, *>, view: View, position: Int) {
        // A whole-row tap only opens detail pages or shows a toast. It never invokes onResult or
        // dismisses.
        val item = adapter.getItem(position) as? CustomerWithPhoneBean ?: return
        // Rows whose dataFrom is not 1, 2 or 3 ignore a whole-row tap.
        when (item.dataFrom) {
            1 -> {
                val moduleId =
                    if (item.orderType != 1) "9c99f25a97f34da4858ea60c8adb8d" else "72e0835b50ba4e16ac8f0ce10a000706"
                appService()?.openCustomerDetail(requireContext(), moduleId, nullToEmpty(item.customerId))

            }

            2 -> {
                // Rows with dataFrom 2 have no detail page to open in the app.
                ToastUtils2.show("该客户在回收站，请到web端查看客户")
            }

            3 -> {
                val moduleId =
                    if (item.orderType != 1) "8f33517227b9449088956e298be02c" else "875f792bfbed4ea79051a1fc80cf4876"
                // This uses the same module-id choice as the dataFrom 3 claim branch, so the claim
                // permission and the detail page refer to one module.
                appService()?.openSeaCustomerDetail(requireContext(), moduleId, nullToEmpty(item.customerId))
            }
        }
    }
}
