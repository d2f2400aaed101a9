/*
 * Collects a customer follow-up record (text, follow type, optional reminder time, up to five
 * images and, when asked, a customer stage) and submits it through CustomerViewModel. start packs
 * the inputs into Intent extras, which the lazy fields read on first access. onViewReady fills in
 * the customer name and the stage label. The pickers wired in onViewBound write into currentStage,
 * followTypeId, reminderTime and enclosureList, and the submit click reads those same fields. The
 * observed result ends in exitPage(true), while back and cancel call exitPage(false), so a
 * required record blocks leaving until a submit succeeds.
 */
package com.zendelia.rxk.ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.base.bean.TitleStyle
import com.app.base.ui.CommonBaseActivity
import com.app.common.bean.CustomerStageBean
import com.app.common.dialog.DateTimePickerDialog
import com.app.common.dialog.NoticeDialog
import com.app.common.dialog.SimpleChooseDialog
import com.app.common.ui.ImageChooseHelper
import com.app.common.ui.ImagePreviewActivity
import com.app.common.ui.LinearLayoutDecoration
import com.app.pass.R
import com.app.pass.dialog.CustomerStageChooseDialog
import com.blankj.utilcode.util.KeyboardUtils
import com.zendelia.rxk.ChooseOptions
import com.zendelia.rxk.adapter.FollowImageAdapter
import com.zendelia.rxk.bean.FollowEnclosureBean
import com.zendelia.rxk.databinding.ActivityWriteFollowBinding
import com.zendelia.rxk.net.CustomerViewModel
import com.zendelia.rxk.ui.customer.CustomerDetailActivity
import ext.dp2px
import ext.emptyIfNull
import ext.onSingleClick
import com.app.base.ext.optString
import ext.orDefault
import ext.toIntOrDefault
import app.upload.RoundCallManager
import app.asset.DateUtils
import app.asset.EventBusUtils
import app.asset.ToastUtils2

class WriteFollowActivity : CommonBaseActivity<CustomerViewModel, ActivityWriteFollowBinding>() {
    override val titleText: String get() = "写跟进记录"


    /**
     * The unchecked cast yields null when the extra is missing or of another type, and every later
     * use handles that null.
     */
    private val customerStageList by lazy {
        intent.getSerializableExtra("customerStageList") as? ArrayList<CustomerStageBean>
    }
    /**
     * The stage to submit, as "main" or "main,sub" stage ids. It starts from the intent in
     * onViewReady and is replaced by the stage dialog; a non-null value makes submit also send a
     * progress update.
     */
    private var currentStage: String? = null
    /** 选中的跟进类型 id */
    private var followTypeId: Int? = null
    /**
     * Set only by the date picker, already formatted by DateUtils.format2; it stays null if the
     * user never picks a time.
     */
    private var reminderTime: String? = null
    private val tableCode by lazy { intent.getStringExtra("tableCode") }
    private val customerId by lazy { intent.getStringExtra("customerId") }
    private val customerName by lazy { intent.getStringExtra("customerName") }
    private val mustChooseStage by lazy { intent.getBooleanExtra("mustChooseStage", false) }
    private val toCustomerDetail by lazy { intent.getBooleanExtra("toCustomerDetail", false) }
    private val followRecordRequired by lazy { intent.getBooleanExtra("followRecordRequired", false) }

    /**
     * The follow-type options; despite the name they come from contactMethods, not from the
     * customer stages.
     */
    private val stageList by lazy { ChooseOptions.instance.contactMethods }
    /**
     * The one mutable list behind the image adapter; the add, delete and preview code all index
     * into it directly.
     */
    private val enclosureList by lazy { arrayListOf<FollowEnclosureBean>() }
    private val imageAdapter by lazy { FollowImageAdapter() }
    private val maxEnclosureCount = 5

    // ViewModel
    override val viewModel: CustomerViewModel by viewModels()

    override fun onBackPressed() {
        exitPage(false)
    }

    override fun onBackClicked() {
        exitPage(false)
    }

    /**
     * The single exit path. When followRecordRequired is true, only a call with true (made by the
     * submit-result observer) may leave. Otherwise it optionally opens the customer detail page
     * and then finishes.
     */
    private fun exitPage(isSuccess: Boolean) {
        if (followRecordRequired && !isSuccess) {
            ToastUtils2.show("必须填写跟进记录才能返回")
            return
        }
        if (toCustomerDetail){
            CustomerDetailActivity.start(
                this,
                customerId.emptyIfNull(),
                tableCode.emptyIfNull()
            )
        }
        finish()
    }

    override val defaultTitleStyle: TitleStyle get() = TitleStyle.Blue

    override fun onViewReady(viewBinding: ActivityWriteFollowBinding): Unit = with(viewBinding) {
        // 向轮呼会话上报当前客户
        RoundCallManager.notifyCustomerCall(customerId.emptyIfNull(), RoundCallManager.getSession()?.linkId, false)

        // 初始化RecyclerView
        initEnclosureRecycler(enclosureRecyclerView)
        KeyboardUtils.fixAndroidBug5497(this@WriteFollowActivity)
        customerNameText.text = customerName.orDefault("-")
        // Without a passed name, customer info is fetched and the name filled in by
        // echoResult.
        if (customerName.isNullOrEmpty()){
            // The name arrives later through echoResult, which either fills the label or closes
            // the page.
            customerId?.let {
                viewModel.getCustomerEcho(
                    it,
                    tableCode.emptyIfNull()
                )
            }
        }
        // 判断是否显示选择客户阶段
        chooseStageText.visibility =
            if (mustChooseStage) View.VISIBLE else View.GONE
        // Read here rather than lazily because the stage dialog overwrites it later.
        currentStage = intent.getStringExtra("currentStage")
        // 解析当前阶段：如 "1" 或 "1,14"（一级,二级），展示为 一级/二级
        val stagePair = currentStage.emptyIfNull().split(",")
        val (mainCustomer: CustomerStageBean?, subCustomer: CustomerStageBean?) = if (stagePair.isNotEmpty()) {
            val m = stagePair[0].toIntOrDefault()
            val main = customerStageList?.firstOrNull { it.stageValue == m }
            // A sub stage is looked up only when the value has exactly two parts and the main
            // stage was found.
            if (stagePair.size == 2 && main != null) {
                val sv = stagePair[1].toIntOrDefault()
                val sub: CustomerStageBean? = main.childStage?.firstOrNull { it.stageValue == sv }
                main to sub
            } else {
                main to null
            }
        } else {
            null to null
        }

        // If no main stage matched, the label falls back to the first list entry with no sub
        // stage, but currentStage keeps the intent value.
        val display: CustomerStageBean? = mainCustomer ?: customerStageList?.let { list -> list.firstOrNull() }
        val parentName = display?.stageName.emptyIfNull()
        val childName = subCustomer?.stageName.emptyIfNull()
        val text = if (parentName.isNotEmpty()) {
            if (childName.isNotEmpty()) "$parentName/$childName" else parentName
        } else ""
        chooseStageText.text = text.orDefault("-")
        // When the page leads back to customer detail, the follow type with id 1 is preselected,
        // so submit carries it without the user choosing.
        if (toCustomerDetail){
            stageList.firstOrNull { it.id == 1 }?.apply {
                followTypeId = id
                followTypeText.text = content
                followTypeText.isSelected = true
            }
            return@with
        }

    }

    /**
     * 客户强制跟进时提示不能呼叫下一个，并返回是否强制跟进。
     */
    fun ensureFollowRecord(): Boolean {
        // Shows the warning only when forced, and returns the same flag so the caller can stop the
        // next call.
        if (followRecordRequired) {
            ToastUtils2.show("必须填写跟进记录才能呼叫下一个")
        }
        return followRecordRequired
    }

    override fun onViewBound(viewBinding: ActivityWriteFollowBinding): Unit = with(viewBinding) {
        // 选择阶段：主阶段 + 附属阶段
        chooseStageText.onSingleClick {
            // Replaces currentStage in the same "main" or "main,sub" id form used at submit.
            CustomerStageChooseDialog.newInstance( customerStageList)
                .setOnSelectedListener { mainStage, subStage ->
                    if (subStage==null){
                        chooseStageText.text = mainStage.content
                        currentStage = mainStage.id
                    }else{
                        chooseStageText.text = mainStage.content+"/"+subStage.content
                        currentStage = mainStage.id+","+subStage.id
                    }
                }
                .show2(supportFragmentManager)
        }
        // 选择跟进类型（展示 content，记录 id）
        followTypeText.onSingleClick {
            // The current followTypeId, if any, is passed as the preselected option.
            SimpleChooseDialog.newInstance(
               ArrayList(stageList), stageList.firstOrNull { followTypeId==it.id }
            ).setOnChooseCallback {
                followTypeId = it.id as Int?
                followTypeText.text = it.content
                followTypeText.isSelected = true
            }.show2(supportFragmentManager)
        }

        // 提醒时间
        timeText.onSingleClick {
            // The option 4 is passed to the dialog unchanged.
            DateTimePickerDialog.newInstance( 4, "提醒时间").setCallback {
                reminderTime = DateUtils.format2(it)
                timeText.text = reminderTime
                timeText.isSelected = true
            }.show2(supportFragmentManager)
        }

        // 提交
        submitText.onSingleClick {
            // Validation runs in order: content first, then the stage only when mustChooseStage is
            // set.
            val content = contentEdit.getInputValue()
            if (content.isEmpty()){
                ToastUtils2.show("请填写跟进记录")
                return@onSingleClick
            }
            if (mustChooseStage && currentStage.isNullOrEmpty()) {
                ToastUtils2.show("请选择客户阶段")
                return@onSingleClick
            }
            // With a null customerId nothing is sent. Otherwise the stage update, when
            // currentStage is set, is requested before the follow record.
            customerId?.let { customerId ->
                currentStage?.let { viewModel.updateProgress(customerId, progress = it, tableCode = tableCode.emptyIfNull()) }

                viewModel.addFollowRecord(
                    customerId,
                    enclosureList,
                    content,
                    followTypeId,
                    reminderTime
                )
            }
        }

        // 选择附件图片
        chooseEnclosureImage.onSingleClick {
            // This check keeps maxItem below at 1 or more; for example, with 3 images already
            // added the picker allows 2 more.
            if (enclosureList.size >= maxEnclosureCount) {
                ToastUtils2.show("最多只能上传${maxEnclosureCount}个")
                return@onSingleClick
            }
            val maxItem = 0.coerceAtLeast(maxEnclosureCount - enclosureList.size)
            ImageChooseHelper
                .getImageChooseFragment(this@WriteFollowActivity)
                .setMaxCount(maxItem)
                .setResultCallback {
                    // Each chosen image's name and path are appended to the shared list, and a
                    // full refresh shows them.
                    it.forEach {
                        enclosureList.add(FollowEnclosureBean(it.name, it.path))
                    }
                    imageAdapter.notifyDataSetChanged()
                }
        }

        // 取消按钮
        cancelText.onSingleClick {
            exitPage(false)
        }
    }

    override fun observeViewModel(viewModel: CustomerViewModel) {
        // 观察写跟进结果
        viewModel.phoneDuplicate.observe(this@WriteFollowActivity) {
            if (it){
                EventBusUtils.postSimpleEvent(20000)
                if (mustChooseStage){
                    ToastUtils2.show("已变更客户阶段")
                }else{
                    ToastUtils2.show("添加跟进成功")
                }
            }else{
                ToastUtils2.show("数据审批流程中，无法添加记录")
            }
            exitPage(true)

        }
        // A null second value means no access: the page finishes directly, skipping exitPage and
        // its forced-record check.
        viewModel.echoResult.observe(this@WriteFollowActivity) {
            if (it.second == null){
                ToastUtils2.show("暂无权限")
                finish()
                return@observe
            }
            // The name is taken from the realName key when second is a Map, otherwise "-".
            binding.customerNameText.text = (it.second as? Map<*, *>)?.optString("realName").orDefault("-")
        }
    }

    // 初始化附件列表
    private fun initEnclosureRecycler(recyclerView: RecyclerView) {
        // Images scroll horizontally, with 10dp spacing added by the decoration.
        recyclerView.addItemDecoration(LinearLayoutDecoration(dp2px(10)))
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = imageAdapter

        // The position is captured at click time and removed from enclosureList only after the
        // user confirms.
        imageAdapter.addOnItemChildClickListener(R.id.deleteImage) { _, _, position ->
            NoticeDialog.createDefault().onConfirm {
                enclosureList.removeAt(position)
                imageAdapter.notifyDataSetChanged()
            }.show2(supportFragmentManager)
        }
        // Preview gets every image's url in list order, with a null url replaced by an empty
        // string, and opens at the tapped position.
        imageAdapter.setOnItemClickListener { _, _, position ->
            ImagePreviewActivity.start(
                this@WriteFollowActivity,
                enclosureList.mapTo(ArrayList()) { it.url.emptyIfNull() },
                position
            )
        }
        // The adapter is handed enclosureList itself; later edits rely on notifyDataSetChanged.
        imageAdapter.submitList(enclosureList)
    }

    companion object {
        /**
         * @param followRecordRequired 客户强制跟进：true 时禁止跳过本页、必须成功写跟进后再返回
         */
        fun start(
            context: Context,
            customerId: String,
            customerName: String,
            tableCode: String,
            mustChooseStage: Boolean,
            customerStageList: ArrayList<CustomerStageBean>? = null,
            currentStage: String?=null,
            toCustomerDetail: Boolean=false,
            followRecordRequired: Boolean = false,
        ) {
            val intent = Intent(context, WriteFollowActivity::class.java)
            intent.putExtra("customerId", customerId)
            intent.putExtra("customerName", customerName)
            intent.putExtra("tableCode", tableCode)
            intent.putExtra("mustChooseStage", mustChooseStage)
            // Optional values are put only when non-null, so a missing extra reads back as null in
            // the lazy fields.
            customerStageList?.let {
                intent.putExtra("customerStageList", it)
            }
            currentStage?.let {
                intent.putExtra("currentStage", it)
            }
            intent.putExtra("toCustomerDetail", toCustomerDetail)
            // The two flags are always written, so the defaults of false also reach the activity.
            intent.putExtra("followRecordRequired", followRecordRequired)
            context.startActivity(intent)
        }
    }
}
