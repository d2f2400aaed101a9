/*
 * Shows the phone numbers of a round-call task and pages through them 20 at a time, filtered by an
 * optional search keyword. Numbers are added and edited through a dialog, and the row delete
 * action calls bindPhone on the view model. Callers build the launch intent with createIntent,
 * passing a staff id and an optional task id and temp task id. A missing temp task id is adopted
 * from the first server reply and then sent with every page load and edit. When the user goes
 * back, the temp task id and the number of loaded rows return to the caller as the activity
 * result.
 */
package com.app.callcenter.ui.round

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.app.base.ui.BaseListActivity
import com.app.callcenter.R
import com.app.callcenter.adapter.RoundCallPhoneNumberAdapter
import com.app.callcenter.bean.RoundCallPhoneBean
import com.app.callcenter.databinding.HeaderRoundCallTaskListBinding
import com.app.callcenter.dialog.AddRoundCallPhoneDialog
import com.app.callcenter.net.RoundCallViewModel
import com.app.common.R as CommonR
import com.app.common.ui.LinearLayoutDecoration
import com.gyf.immersionbar.ImmersionBar
import util.StringUtils
import ext.clickWithTrigger
import ext.dp
import app.asset.ToastUtils2

class RoundCallPhoneNumberActivity : BaseListActivity<RoundCallViewModel, RoundCallPhoneBean>() {

    private val taskIdLazy = lazy { intent.getStringExtra("taskId") }

    private val taskId by taskIdLazy

    /**
     * Seeded from the intent in onCreate, and filled later from server replies if it is still null
     * or empty.
     */
    private var tempTaskId: String? = null

    /**
     * An empty extra becomes null here, and orEmpty in showPhoneDialog turns null back into an
     * empty string.
     */
    private val staffIdLazy = lazy { StringUtils.nullIfEmpty(intent.getStringExtra("staffId")) }

    private val staffId by staffIdLazy

    private var keyword: String? = null


    override val viewModel: RoundCallViewModel by viewModels()

    override val titleText: String get() {
        return "轮呼号码"
    }

    // The header below draws its own title row, so the base title bar is left out.
    override fun createHeaderView(root: ViewGroup): View? = null

    override val adapter: RoundCallPhoneNumberAdapter by lazy {
        RoundCallPhoneNumberAdapter(false, true, false)
    }


    override fun createHeaderView(inflater: LayoutInflater, parent: ViewGroup): View {
        // This binding is the activity's own layout, because the local binding declared below does
        // not exist yet on this line.
        binding.rootLayout.setBackgroundColor(Color.parseColor("#F7F8FA"))
        val binding =
            HeaderRoundCallTaskListBinding.inflate(inflater, parent, false)
        binding.root.setBackgroundColor(Color.WHITE)
        binding.backImage.setImageResource(com.app.base.R.mipmap.ic_back_gray)
        binding.pageTitleText.setTextColor(Color.parseColor("#333333"))
        binding.topSearchView.setBackgroundResource(CommonR.drawable.shape_radius_f7f8fa_30)
        binding.searchImage.setImageResource(CommonR.mipmap.ic_search_blue)
        binding.addImage.setImageResource(R.mipmap.ic_round_call_add_white)
        binding.pageTitleText.text = titleText
        // Push the header below the status bar
        val lp = binding.topTitleLayout.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            lp.topMargin = ImmersionBar.getStatusBarHeight(this)
            binding.topTitleLayout.layoutParams = lp
        }
        binding.addImage.clickWithTrigger {
            showPhoneDialog()
        }

        binding.backImage.clickWithTrigger { onBackPressed() }
        binding.filterLayout.isVisible = false
        binding.searchImage.clickWithTrigger {
            binding.searchImage.isVisible = false
            binding.topSearchView.isVisible = true
        }
        // Blank input clears the keyword to null. A null callback value also hides the search
        // field and shows the search icon again. Both cases reload the list with the new keyword.
        binding.topSearchView.configure("请输入") {
            this.keyword = StringUtils.nullIfEmpty(it)
            if (it == null) {
                binding.searchImage.isVisible = true
                binding.topSearchView.isVisible = false
            }
            refresh()
        }
        return binding.root
    }

    override fun onItemChildClick(
        item: RoundCallPhoneBean,
        view: View,
        position: Int,
    ) {
        when (view.id) {
            R.id.deleteText -> {
                // Delete does nothing until a temp task id is known.
                tempTaskId?.let {
                    viewModel.bindPhone(it, item.phone, item.id)
                }
            }
            R.id.editText -> {
                showPhoneDialog(item)
            }
        }
    }

    fun showPhoneDialog(bean: RoundCallPhoneBean? = null) {
        // When editing, the dialog is prefilled with the row's name and phone, and the old phone
        // and id go along to addCallStaff. add is true only when no bean is passed, which is the
        // header's plus button.
        AddRoundCallPhoneDialog.newInstance(bean?.name, bean?.phone).setSubmitListener { name, phoneNumber ->
            viewModel.addCallStaff(
                bean?.id,
                taskId,
                tempTaskId,
                staffId.orEmpty(),
                name,
                phoneNumber, oldPhone = bean?.phone,
                add = bean == null
            )
            true
        }.show2(supportFragmentManager)
    }

    override fun getItemDecorations(): MutableList<RecyclerView.ItemDecoration> {
        return mutableListOf(LinearLayoutDecoration(16.dp, 12.dp, includeEdgeVertical = true))
    }

    override fun observeViewModel(viewModel: RoundCallViewModel) {
        viewModel.staffResult.observe(this@RoundCallPhoneNumberActivity) {
            ToastUtils2.show("操作成功")
            // Adopt the temp task id returned by the server if none is known yet
            if (tempTaskId.isNullOrEmpty() && !it.isNullOrEmpty()) {
                tempTaskId = it
            }
            refresh()
        }
        viewModel.recordPage.observe(this@RoundCallPhoneNumberActivity) {
            showListResult(it?.records.orEmpty(), it?.total)
            // This follows the same rule as staffResult, using the first record's tmpTaskId. An id
            // that is already set is never replaced, so the first non-empty value wins.
            val taskId = it?.records?.firstOrNull()?.tmpTaskId
            if (tempTaskId.isNullOrEmpty() && !taskId.isNullOrEmpty()) {
                tempTaskId = taskId
            }
        }
        viewModel.completeFlag.observe(this@RoundCallPhoneNumberActivity) {
            if (it == true) {
                refresh()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The id is read before super.onCreate, so it is already in place while the base class
        // runs its setup.
        tempTaskId = intent.getStringExtra("tempTaskId")
        super.onCreate(savedInstanceState)
    }

    override fun onBackPressed() {
        // Hand the temp task id and the phone count back to the caller
        val intent = Intent()
        intent.putExtra("tempTaskId", tempTaskId)
        // This counts only the rows loaded into the adapter, which can be fewer than the server
        // total. It is 0 when there are no items.
        intent.putExtra("phoneCount", adapter?.items?.size ?: 0)
        // The result is labelled with this screen's name, so the caller can tell where it came
        // from.
        intent.putExtra("type", "RoundCallPhoneNumberActivity")
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun createEmptyView(inflater: LayoutInflater, parent: ViewGroup): View? {
        return null
    }

    /**
     * The fixed page size is 20. The current keyword and temp task id are sent with each page
     * request.
     */
    override fun loadPage(page: Int) {
        viewModel.loadTaskPage(page, 20, taskId = taskId, tmpTaskId = tempTaskId, keyword = keyword)
    }

    companion object Launcher {

        fun createIntent(
            activity: Activity,
            staffId: String,
            taskId: String?,
            tempTaskId: String?,
        ) = Intent(activity, RoundCallPhoneNumberActivity::class.java).apply {
            putExtra("staffId", staffId)
            // The ids are added only when non-null, so a missing id reads back as null from
            // getStringExtra in the activity.
            if (tempTaskId != null) {
                putExtra("tempTaskId", tempTaskId)
            }
            if (taskId != null) {
                putExtra("taskId", taskId)
            }
        }
    }
}
