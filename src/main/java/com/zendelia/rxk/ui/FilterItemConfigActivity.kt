/*
 * Lets the user choose which filter columns of a table are active by moving items between a
 * selected list and a candidate list, then saves the choice. onViewBound starts a chain: the
 * redirectList observer fills selectedIds from the existing TableSearchColumn entries and only
 * then requests the tag list, whose observer rebuilds allItems and calls refreshLists. Item clicks
 * and search text change only local state and re-split allItems by selectedIds and keyword. The OK
 * button sends the selected columns through saveColumnList, and the relevanceList observer then
 * posts event 30000 and closes the screen.
 */
package com.zendelia.rxk.ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.app.base.bean.TitleStyle
import com.app.base.ui.CommonBaseActivity
import com.app.common.bean.StringChooseItem
import com.app.pass.bean.SearchColumnInfo
import com.app.pass.bean.SearchColumnUpdateBean
import com.app.pass.bean.TableSearchColumn
import com.chad.library.adapter4.BaseQuickAdapter
import com.zendelia.rxk.R
import com.zendelia.rxk.adapter.FilterItemConfigAdapter
import com.zendelia.rxk.databinding.ActivityFilterItemConfigBinding
import com.zendelia.rxk.net.CustomerViewModel
import ext.orEmptyString
import ext.singleClick
import app.asset.EventBusUtils
import app.asset.ToastUtils2

/**
 * 增减筛选项
 */
class FilterItemConfigActivity :
    CommonBaseActivity<CustomerViewModel, ActivityFilterItemConfigBinding>(),
    BaseQuickAdapter.OnItemClickListener<StringChooseItem> {
    /**
     * Read lazily from the extra that start puts on the intent, so it is only read once the intent
     * exists.
     */
    private val tableCode: String by lazy {
        getIntent().getStringExtra("tableCode").orEmptyString()
    }

    private val selectedAdapter: FilterItemConfigAdapter by lazy { FilterItemConfigAdapter(true) }
    private val candidateAdapter: FilterItemConfigAdapter by lazy { FilterItemConfigAdapter(false) }
    private val pageViewModel: CustomerViewModel by viewModels<CustomerViewModel>()
    /**
     * Every column from the tag list, each carrying its SearchColumnInfo in data; cleared and
     * rebuilt on each tag-list emission.
     */
    private val allItems = mutableListOf<StringChooseItem>()
    /**
     * Ids of chosen columns; this set, not the adapters, decides which list an item appears in,
     * and adding an id twice has no effect.
     */
    private val selectedIds = mutableSetOf<String>()
    private var keyword: String? = null
    /**
     * Each RecyclerView gets its own decoration; if the drawable cannot be loaded, the default
     * divider stays.
     */
    fun createDivider(): DividerItemDecoration {
        return DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
            ContextCompat.getDrawable(this@FilterItemConfigActivity, com.app.common.R.drawable.shape_divider_h)?.let {
                setDrawable(it)
            }
        }
    }
    override fun onViewReady(viewBinding: ActivityFilterItemConfigBinding): Unit = with(viewBinding) {
        addedItemRecyclerView.adapter = selectedAdapter
        addedItemRecyclerView.addItemDecoration(createDivider())
        selectedAdapter.setOnItemClickListener(this@FilterItemConfigActivity)
        // The empty layout also shows when the keyword filters out every item of a list.
        selectedAdapter.setStateViewLayout(this@FilterItemConfigActivity, R.layout.item_empty_filter_config)
        selectedAdapter.isStateViewEnable = true
        notAddedItemRecyclerView.adapter = candidateAdapter
        notAddedItemRecyclerView.addItemDecoration(createDivider())
        candidateAdapter.setOnItemClickListener(this@FilterItemConfigActivity)
        candidateAdapter.setStateViewLayout(this@FilterItemConfigActivity, R.layout.item_empty_filter_config)
        candidateAdapter.isStateViewEnable = true
        // Each text change filters locally without a new request.
        searchView.configure("搜索") { text ->
            keyword = text
            refreshLists()
        }
        okText.singleClick {
            val data = mutableListOf<SearchColumnUpdateBean>()
            // Ids with no matching item in allItems, or whose data is not a SearchColumnInfo, are
            // skipped, so data can be shorter than selectedIds.
            selectedIds.forEach { id ->
                val item = allItems.find { it.id == id }
                (item?.data as? SearchColumnInfo)?.let { info ->
                    data.add(
                        SearchColumnUpdateBean(
                            info.fieldSerial.orEmptyString(), "", tableCode, info.code.orEmptyString()
                        )
                    )
                }
            }
            if (data.isEmpty()) {
                ToastUtils2.show("请选择筛选项")
                return@singleClick
            }
            // The response is observed through relevanceList.
            viewModel.saveColumnList(tableCode, data)
        }
    }


    override fun onViewBound(viewBinding: ActivityFilterItemConfigBinding) {
        viewModel.getRedirectList(tableCode)
    }

    override val viewModel: CustomerViewModel get() {
        return pageViewModel
    }

    override val titleText: String get() {
        return "增减筛选项"
    }

    override val defaultTitleStyle: TitleStyle get() {
        return TitleStyle.Blue
    }

    override fun observeViewModel(viewModel: CustomerViewModel): Unit = with(viewModel) {
        // Ids are only added here, never cleared, so a repeated emission merges with the current
        // choice. The tag list is requested after seeding so the first refreshLists splits
        // correctly.
        redirectList.observe(this@FilterItemConfigActivity) { list ->
            list?.filterIsInstance<TableSearchColumn>()?.forEach {
                val info = it.columnInfo
                info?.id?.let { id -> selectedIds.add(id) }
            }
            viewModel.getTagList(tableCode)
        }
        tagList.observe(this@FilterItemConfigActivity) { list ->
            allItems.clear()
            // Entries that are not SearchColumnInfo are dropped.
            list?.filterIsInstance<SearchColumnInfo>()?.forEach { info ->
                allItems.add(
                    StringChooseItem(
                        info.id.orEmptyString(), info.name.orEmptyString()
                    ).apply { data = info })
            }
            refreshLists()
        }
        relevanceList.observe(this@FilterItemConfigActivity) {
            EventBusUtils.postSimpleEvent(30000)
            finish()
        }
    }

    override fun onClick(adapter: BaseQuickAdapter<StringChooseItem, *>, view: View, position: Int) {
        // A position with no item is ignored.
        val item = adapter.getItem(position) ?: return
        // The clicked adapter sets the direction: a click in the selected list deselects and a
        // click in the candidates selects; refreshLists then moves the item.
        if (adapter == selectedAdapter) {
            selectedIds.remove(item.id)
        } else if (adapter == candidateAdapter) {
            selectedIds.add(item.id)
        }
        refreshLists()
    }

    private fun refreshLists() {
        val selectedList = mutableListOf<StringChooseItem>()
        val candidateList = mutableListOf<StringChooseItem>()
        // Example: items 1, 2 and 3, selectedIds {2} and no keyword give selected [2] and
        // candidates [1, 3]; contains is case-sensitive.
        allItems.filter {
            keyword.isNullOrEmpty()
                    || it.content.contains(keyword.orEmpty())
        }.forEach { item ->
            if (selectedIds.contains(item.id)) {
                selectedList.add(item)
            } else {
                candidateList.add(item)
            }
        }
        selectedAdapter.submitList(selectedList)
        candidateAdapter.submitList(candidateList)
        // Counts all of selectedIds, including items hidden by the keyword or absent from
        // allItems.
        binding.countText.text = "${selectedIds.size}"
    }

    companion object {
        /**
         * A null tableCode is put into the intent as it is.
         */
        fun start(context: Context, tableCode: String?) {
            val intent = Intent(context, FilterItemConfigActivity::class.java)
            intent.putExtra("tableCode", tableCode)
            context.startActivity(intent)
        }
    }
}
