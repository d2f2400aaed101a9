/*
 * Creates a new customer or edits an existing one through an embedded TableFragment form,
 * prefilled from the launch extras. The title-bar submit button reads the form and sends it to
 * CustomerViewModel as a create or an update. The view model's LiveData then drives what happens
 * after saving. After a create, the activity notifies the round-call manager, shows a toast, posts
 * a list refresh, binds the softphone session and navigates. After an update, it shows a toast,
 * posts an event and navigates. submitBean keeps the last submitted form so these later steps can
 * read its realName value.
 */
package com.zendelia.rxk.ui.customer

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.app.base.databinding.BaseTitleBarBinding
import com.app.base.ui.CommonBaseActivity
import com.app.pass.TableFragment
import com.app.pass.bean.CustomerReqBean
import com.app.pass.bean.PassSubmitBean
import com.zendelia.rxk.R
import com.zendelia.rxk.bean.RefreshListBean
import com.zendelia.rxk.databinding.ActivityCustomerCreateBinding
import com.zendelia.rxk.net.CustomerViewModel
import com.zendelia.rxk.ui.WriteFollowActivity
import util.DensityUtils
import ext.firstNotEmpty
import ext.onClick
import ext.orEmpty
import app.asset.EventBusUtils
import app.asset.ToastUtils2
import global.GlobalViewModelHolder
import app.softphone.CallRecordStore
import app.softphone.SoftPhoneManager
import app.pass.repository.PassPermissionChecker
import app.upload.RoundCallManager

/**
 * Open so subclasses can override orderType; Launcher.start still always launches this base class.
 */
open class CustomerCreateActivity : CommonBaseActivity<CustomerViewModel, ActivityCustomerCreateBinding>() {
    
    /**
     * A missing extra becomes an empty string, so tableCode is never null.
     */
    private val tableCode: String by lazy { orEmpty(intent.getStringExtra("tableCode")) }
    /**
     * Null or empty means create mode; this choice sets the title, the form's createType and the
     * submit path.
     */
    val customerId: String? by lazy { intent.getStringExtra("customerId") }
    private val customerName: String? by lazy { intent.getStringExtra("customerName") }
    private val customerPhone: String? by lazy { intent.getStringExtra("customerPhone") }

    private val pointId: String? by lazy { intent.getStringExtra("pointId") }
    private val sipPointId: String? by lazy { intent.getStringExtra("sipPointId") }
    /**
     * Defaults to false when the launcher did not set it.
     */
    private val followRecordRequired: Boolean by lazy { intent.getBooleanExtra("followRecordRequired", false) }
    /** 最近一次提交的表单数据 */
    private var submitBean: PassSubmitBean? = null
    
    /**
     * Sent as CustomerReqBean.orderType, and only on create.
     */
    open val orderType: Int get() = 0
    override val titleText: String get() = if (customerId.isNullOrEmpty()) "新增客户" else "编辑客户"
    override val viewModel: CustomerViewModel by viewModels()

    /** 非编辑模式，且带有接点上下文（pointId 或 sipPointId） */
    private fun hasPointContext(): Boolean =
        customerId.isNullOrEmpty() && (!pointId.isNullOrEmpty() || !sipPointId.isNullOrEmpty())

    /**
     * 保存成功后的导航：
     *  - 有接点 + followRecordRequired → 写跟进记录
     *  - 有接点无需跟进卡 → 跳转到创建出的客户详情
     *  - 无接点 → 直接关闭
     */
    private fun navigateAfterSave(newCustomerId: String?) {
        // hasPointContext requires create mode, so after an update this whole block is skipped and
        // the activity simply finishes.
        if (hasPointContext() && !newCustomerId.isNullOrEmpty()) {
            if (followRecordRequired) {
                // 从提交的表单中取第一个非空的姓名，再判定写跟进权限
                var realNameFromForm: String? = null
                // Groups are scanned in order and the first non-empty realName wins. For example,
                // if group one has "" and group two has "X", the result is "X", and any later
                // groups are not read.
                submitBean?.groups?.forEach { group ->
                    if (realNameFromForm.isNullOrEmpty()) {
                        realNameFromForm = group.columns?.firstOrNull { it.fieldCode == "realName" }?.value
                    }
                }
                // If permission is denied, a toast is shown and no follow page opens, but finish()
                // below still runs.
                if (PassPermissionChecker.canWriteFollowRecord(tableCode = tableCode, showToast = true)) {
                    WriteFollowActivity.start(
                        context = this,
                        customerId = newCustomerId,
                        customerName = firstNotEmpty(customerName, orEmpty(realNameFromForm)),
                        tableCode = tableCode,
                        mustChooseStage = false,
                        toCustomerDetail = true,
                        followRecordRequired = followRecordRequired,
                    )
                }
            } else {
                CustomerDetailActivity.start(
                    context = this,
                    customerId = newCustomerId,
                    tableCode = tableCode,
                )
            }
        }
        // Runs on every path, including a denied permission and a missing point context.
        finish()
    }

    /**
     * 客户新建成功后，绑定软电话会话。
     *
     * - 有 sipPointId：通过 sipPointId 绑定到新客户，并更新当前会话的客户信息
     * - 否则有 pointId：能解析出号码时按号码更新通话详情，否则通过 pointId 绑定到新客户
     */
    private fun bindSoftPhoneSession(newCustomerId: String?) {
        // Uses the same guard as navigation, so this only runs after a create started from a
        // point.
        if (!hasPointContext() || newCustomerId.isNullOrEmpty()) return

        // The holder may return null; each call below is then skipped through ?.
        val gvm = GlobalViewModelHolder.get()

        // SIP 来电路径
        if (!sipPointId.isNullOrBlank()) {
            gvm?.updateGroupCall(
                gcId = sipPointId!!,
                answerStatus = 1,
                extra = newCustomerId
            )

            // 同步更新当前会话的客户信息
            SoftPhoneManager.currentSession?.apply {
                // Repeats the first-non-empty realName scan used in navigateAfterSave.
                var realNameFromForm: String? = null
                submitBean?.groups?.forEach { group ->
                    if (realNameFromForm.isNullOrEmpty()) {
                        realNameFromForm = group.columns?.firstOrNull { it.fieldCode == "realName" }?.value
                    }
                }
                this.customerId = newCustomerId
                this.name = realNameFromForm
            }
            return
        }

        // CDR 来电路径
        if (!pointId.isNullOrEmpty()) {
            // If no record ID is stored for this call ID, the order is bound by pointId; otherwise
            // the call detail for the stored record is updated.
            val eventPointId = CallRecordStore.getRecordIdByCallId(pointId!!)
            if (eventPointId.isNullOrBlank()) {
                gvm?.bindCdrOrder(pointId!!, newCustomerId)
            } else {
                gvm?.updateCallDetail(eventPointId, newCustomerId, null)
            }
        }
    }
    
    override fun onViewBound(viewBinding: ActivityCustomerCreateBinding) {
    }
    
    override fun onViewReady(viewBinding: ActivityCustomerCreateBinding) {
        // createType is 1 for create and 3 for edit, matching the customerId mode check.
        val validTableType = if (customerId.isNullOrEmpty()) 1 else 3
        val tableFragment = TableFragment.createWithCode(
            createType = validTableType,
            tableCode = tableCode,
            businessId = customerId
        )
        // 回调中预填已知的客户姓名和电话
        tableFragment.setOnEngineReady {
            // customerName fills both realName and linkName. Only non-empty extras are added, and
            // nothing is applied when none are present.
            val dataTable = hashMapOf<String, Any?>()
            if (!customerName.isNullOrEmpty()) {
                dataTable["realName"] = orEmpty(customerName)
                dataTable["linkName"] = orEmpty(customerName)
            }
            if (!customerPhone.isNullOrEmpty()) {
                dataTable["linkPhone"] = orEmpty(customerPhone)
            }
            if (dataTable.isNotEmpty()) {
                tableFragment.applyHistoryData(dataTable)
            }
        }
        // The fragment goes into fragmentContainerView, and the submit click later reads it from
        // the same container.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainerView, tableFragment)
            .commit()
    }
    
    override fun observeViewModel(viewModel: CustomerViewModel): Unit = with(viewModel) {
        // Fires after submitPass succeeds with the new customer ID.
        contactIds.observe(this@CustomerCreateActivity) { customerId ->
            if (!customerId.isNullOrEmpty()) {
                // Skipped for an empty ID, but the toast, refresh, binding and navigation below
                // still run.
                RoundCallManager.notifyCustomerCall(customerId, null, true)
            }
            ToastUtils2.showToast("创建成功")
            // Posts a refresh event tagged with this tableCode.
            EventBusUtils.post(RefreshListBean(tableCode))
            // 客户新建后绑定软电话会话

            bindSoftPhoneSession(customerId)
            // 按接点上下文跳转后续页面并关闭当前页

            navigateAfterSave(customerId)
        }
        // Fires after updatePass. A value that is not a String is passed as null, which has no
        // effect here because edit mode always just finishes.
        dataIdLive.observe(this@CustomerCreateActivity) { customerId ->
            ToastUtils2.showToast("更新成功")
            EventBusUtils.postSimpleEvent(20000)
            navigateAfterSave(customerId as? String)
        }
    }
    
    override fun onTitleBarCreated(titleBarBinding: BaseTitleBarBinding) {
        // Add submit button to title bar
        val titleBar = titleBarBinding.root
        // The submit view is added to the title bar root with ConstraintLayout params. It is
        // pinned to the end, centred vertically and inset 19dp.
        val submitTextView = TextView(this).apply {
            text = "提交"
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                marginEnd = DensityUtils.dp(19)
            }
            setTextColor(ContextCompat.getColor(this@CustomerCreateActivity, com.app.common.R.color.color_main))
            setPadding(DensityUtils.dp(14), DensityUtils.dp(4), DensityUtils.dp(14), DensityUtils.dp(4))

            setBackgroundResource(com.app.pass.R.drawable.shape_customer_create_submit)

        }
        titleBar.addView(submitTextView)
        
        submitTextView.onClick {
            val tableFragment = binding.fragmentContainerView.getFragment<TableFragment>()
            // If getSubmitBean returns null, no request is sent.
            tableFragment.getSubmitBean()?.let { bean ->
                submitBean = bean
                bean.tableCode = tableCode
                
                if (customerId.isNullOrEmpty()) {
                    // Create mode
                    bean.type = 0
                    val customerReq = CustomerReqBean()
                    customerReq.orderType = orderType
                    bean.customerReq = customerReq
                    viewModel.submitPass(bean)
                } else {
                    // Update mode
                    bean.type = 1
                    bean.dataId = customerId
                    viewModel.updatePass(bean)
                }
            }
        }
    }

    companion object Launcher {
        /**
         * Puts every argument in as an extra, nulls included. A null tableCode becomes an empty
         * string when read, and a null customerId opens create mode.
         */
        fun start(
            context: Context,
            tableCode: String?,
            customerId: String?,
            customerName: String? = null,
            customerPhone: String? = null,
            pointId: String? = null,
            sipPointId: String? = null,
            followRecordRequired: Boolean = false,
        ) {
            val intent = Intent(context, CustomerCreateActivity::class.java)
            intent.putExtra("tableCode", tableCode)
            intent.putExtra("customerId", customerId)
            intent.putExtra("customerName", customerName)
            intent.putExtra("customerPhone", customerPhone)
            intent.putExtra("pointId", pointId)
            intent.putExtra("sipPointId", sipPointId)
            intent.putExtra("followRecordRequired", followRecordRequired)
            context.startActivity(intent)
        }
    }
}
