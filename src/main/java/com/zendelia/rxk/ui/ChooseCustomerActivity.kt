/*
 * Lets the user search customers by keyword, pick exactly one result and return its id to the
 * caller. The header search box calls CustomerViewModel.searchFollowUsers, and the followUsers
 * LiveData then fills the list through showListResult. Tapping a row moves the single selected
 * flag, and the OK button returns that id under "selectedId" with RESULT_OK. Refresh and load-more
 * are both off, so the list changes only after a search.
 */
package com.zendelia.rxk.ui

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.app.base.ui.BaseListActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.zendelia.rxk.adapter.ChooseCustomerAdapter
import com.zendelia.rxk.bean.SearchRelevanceCustomerBean
import com.zendelia.rxk.net.CustomerViewModel
import ext.setOnSingleClick
import ext.toSafeString
import app.asset.ToastUtils2

class ChooseCustomerActivity :
    BaseListActivity<CustomerViewModel, SearchRelevanceCustomerBean>() {

    private val title by lazy { intent.getStringExtra("title").toSafeString() }

    override val viewModel by viewModels<CustomerViewModel>()
    /**
     * Kept so onDestroy can reach the search field. It stays null until createHeaderView runs.
     */
    private var topBinding: com.zendelia.rxk.databinding.LayoutTopChooseCustomerBinding? = null
    override val isRefreshEnabled: Boolean = false
    override val adapter: BaseQuickAdapter<SearchRelevanceCustomerBean, *> =
        ChooseCustomerAdapter()
    fun onStatusChanged(status: Int) {}

    // Nothing loads until a keyword is searched.
    override fun loadPage(page: Int) {}

    override fun observeViewModel(viewModel: CustomerViewModel) = with(viewModel) {
        // result.orEmpty() turns a null result into an empty list, so showListResult always
        // receives a list.
        followUsers.observe(this@ChooseCustomerActivity) { result ->
            showListResult(result.orEmpty())
        }
    }

    override fun createHeaderView(inflater: LayoutInflater, parent: ViewGroup): View {
        topBinding = com.zendelia.rxk.databinding.LayoutTopChooseCustomerBinding.inflate(inflater, parent, false)
        val b = topBinding!!

        // 搜索交互
        b.searchView.configure(
            hint = "请输入客户名称/手机号",
        ) { keyword ->
            if (keyword != null) {
                // Reached only for a non-null keyword, since a null keyword is ignored silently.
                // Empty text shows a toast and sends no request.
                if (keyword.isNotEmpty()) {
                    viewModel.searchFollowUsers(keyword)
                } else {
                    ToastUtils2.show("请输入搜索关键词")
                }
            }
        }

        // 首次弹出自动聚焦与键盘
        b.searchView.postDelayed({
            // Runs 200 ms after the header is inflated, not inside the inflation itself.
            focusSearchAndShowKeyboard(b)
        }, 200)

        return b.root
    }

    override fun onItemClick(item: SearchRelevanceCustomerBean, view: View, position: Int) {
        // Clearing every row's flag first keeps at most one item selected. notifyDataSetChanged
        // then redraws all rows, including the row that lost its selection.
        quickAdapter.items?.forEach { it.selected = false }
        item.selected = true
        quickAdapter.notifyDataSetChanged()
    }

    override val isLoadMoreEnabled: Boolean = false

    override fun createBottomView(inflater: LayoutInflater, parent: ViewGroup): View {
        val binding = com.zendelia.rxk.databinding.LayoutBottomChooseCustomerBinding.inflate(inflater, parent, false)
        binding.cancelText.setOnSingleClick {
            finish()
        }
        binding.okText.setOnSingleClick {
            // Takes the first selected item, and onItemClick keeps at most one. A missing
            // selection and an empty id both lead to the toast below and leave the screen open.
            val selectedId: String? = quickAdapter.items?.firstOrNull { it.selected }?.id
            if (selectedId.isNullOrEmpty()) {
                ToastUtils2.show("请选择客户")
                return@setOnSingleClick
            }
            val data = Intent().apply {
                putExtra("selectedId", selectedId)
            }
            // The result is set before finish() so the caller receives selectedId with RESULT_OK.
            // Cancel finishes without setting any result.
            setResult(Activity.RESULT_OK, data)
            finish()
        }
        return binding.root
    }

    override val titleText: String get() = title

    companion object {
        /**
         * Only builds the Intent with the title. The caller must launch it to receive the result.
         */
        fun start(fragment: Fragment, title: String): Intent {
            return Intent(fragment.requireContext(), ChooseCustomerActivity::class.java).apply {
                putExtra("title", title)
            }
        }

        private fun focusSearchAndShowKeyboard(b: com.zendelia.rxk.databinding.LayoutTopChooseCustomerBinding) {
            b.searchView.getSearchEdit()?.let { editText ->
                try {
                    editText.requestFocus()
                    KeyboardUtils.showSoftInput(editText)
                } catch (e: Exception) {
                    // ignore
                }
            }
        }
    }

    override fun onDestroy() {
        // 关闭软键盘
        topBinding?.searchView?.getSearchEdit()?.let {
            // Hides the keyboard before super.onDestroy. This is skipped if the header was never
            // created.
            KeyboardUtils.hideSoftInput(it)
        }
        super.onDestroy()
    }
}
