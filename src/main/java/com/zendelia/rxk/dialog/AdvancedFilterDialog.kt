package com.zendelia.rxk.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import com.app.base.bean.EventBusMessage
import com.app.base.bean.SimpleEventMessage
import com.app.base.ui.CommonBaseDialog
import com.app.common.bean.StringChooseItem
import com.app.common.util.getServiceProvider
import com.app.pass.bean.SearchColumnInfo
import com.app.pass.filter.FilterEngine
import com.zendelia.rxk.databinding.DialogAdvancedFilterBinding
import com.zendelia.rxk.net.CustomerViewModel
import ext.clickWithDebounce
import ext.nonNull
import ext.orDefault
import input.InputType
import app.pass.repository.PassAppRepository
import service.AppService

class AdvancedFilterDialog : CommonBaseDialog<CustomerViewModel, DialogAdvancedFilterBinding>() {
    companion object {
        fun newInstance(
            tableCode: String?,
            type: Int,
            commonFilter: String?,
            customerStatus: String?,
            concatType: String?
        ): AdvancedFilterDialog {
            // Nullable strings are left out of the bundle so that getString returns null later and
            // the orDefault and nonNull fallbacks below take effect.
            return AdvancedFilterDialog().apply {
                arguments = Bundle().apply {
                    tableCode?.let { putString("tableCode", it) }
                    commonFilter?.let { putString("commonFilter", it) }
                    customerStatus?.let { putString("customerStatus", it) }
                    concatType?.let { putString("concatType", it) }
                    putInt("type", type)
                }
            }
        }
    }

    /**
     * The type key is always put by newInstance, so the 0 fallback applies only when the dialog is
     * built without it; 0 is the value that shows the customer status list.
     */
    private val type by lazy { arguments?.getInt("type") ?: 0 }
    private val commonFilter by lazy { arguments?.getString("commonFilter") }
    private val customerStatus by lazy { arguments?.getString("customerStatus") }
    private val concatType by lazy { arguments?.getString("concatType") }
    /**
     * Saved filter values, the column and common filter requests and the config screen are all
     * keyed by this code, so a missing argument falls back to an empty key rather than null.
     */
    private val tableCode by lazy { arguments?.getString("tableCode") ?: ""}

    private var onFilterCallback: ((StringChooseItem?, StringChooseItem?, String?, List<*>?) -> Unit)? = null
    private var filterEngine: com.app.pass.filter.FilterEngine? = null

    override val viewModel by viewModels<CustomerViewModel>()

    override fun getWidthRatio(): Float = 0.8f

    override fun isCancelable(): Boolean = true

    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun getGravity(): Int = Gravity.BOTTOM

    fun setOnFilterCallback(callback: (StringChooseItem?, StringChooseItem?, String?, List<*>?) -> Unit): AdvancedFilterDialog = apply {
        this.onFilterCallback = callback
    }

    override fun CustomerViewModel.observeViewModel() {
        commonFilterData().observe(this@AdvancedFilterDialog) { datas ->
            mBinding.rangeRecyclerView.setData(datas.map { StringChooseItem(it.id, it.tmpName) }, commonFilter)
        }
        searchColumnData().observe(this@AdvancedFilterDialog) { list ->
            val columns = ArrayList<SearchColumnInfo>().apply {
                list.forEach { tsc ->
                    tsc.columnInfo?.let { add(it) }
                }
            }
            // The engine is rebuilt each time the column list is emitted, so a reload after the
            // config screen replaces the old controls and handlers.
            filterEngine = FilterEngine(
                columns = columns,
                container = mBinding.frameLayout,
                showFactory = { info ->
                    val appService = getServiceProvider<AppService>()
                    var isPublic = 3
                    if (appService?.isTableSupported(tableCode) == true) {
                        isPublic = 0
                    }
                    viewModel.requestColumnData(
                        info.id.nonNull(),
                        InputType.PAGE_SEARCH.code,
                        info.tableCode.nonNull(),
                        isPublic = isPublic
                    )
                },
                onListMultiSelected = { info, ids ->
                    viewModel.requestSelectedItems(info.id.nonNull(), ids)
                },
                lifecycleOwner = this@AdvancedFilterDialog
            )
            // Saved values are applied only after render, because the controls they fill are
            // created by render.
            filterEngine?.render()

            // 加载已保存的过滤值，并回填到渲染后的控件
            val saved = PassAppRepository.getFilterValues(tableCode)
            saved?.let { filterEngine?.applyFilterValues(it) }
        }
        // Text and list results arrive after the engine exists; if a result comes before the
        // column list has been emitted, the engine is still null and the value is dropped.
        viewModel.textValueData().observe(this@AdvancedFilterDialog) { pair ->
            filterEngine?.setTextValue(pair.first, pair.second)
        }

        viewModel.listValueData().observe(this@AdvancedFilterDialog) { pair ->
            filterEngine?.setListValues(pair.first, pair.second)
        }
    }

    override fun onMessageEvent(message: EventBusMessage) {
        if (message is SimpleEventMessage) {
            // Message type 30000 triggers a reload of the search columns so the dialog rebuilds
            // its filter controls.
            if(message.type == 30000) {
                viewModel.loadSearchColumns(tableCode)
            }
        }
    }

    override fun DialogAdvancedFilterBinding.setupViews() {
        resetText.clickWithDebounce {
            // Reset clears the engine controls and the three choice lists, but the values saved
            // for this table are overwritten only when the confirm button is pressed.
            filterEngine?.refresh()
            clearFilterViews()
        }
        sureText.clickWithDebounce {
            val commonFilterItem = mBinding.rangeRecyclerView.getSelectedItem()
            val customerStatusItem  = mBinding.customerStatusRecyclerView.getSelectedItem()
            // 收集过滤条件并按表保存
            val filterMap = filterEngine?.collectFilterValues()
            // The map is saved before the callback so the next opening of the dialog for this
            // table restores the same values, including a null map when no engine was built.
            PassAppRepository.saveFilterValues(tableCode, filterMap)

            onFilterCallback?.invoke(
                commonFilterItem,
                customerStatusItem ,
                concatTypeRecyclerView.getSelectedItem()?.id,
                filterMap  // 传递收集到的筛选条件
            )
            dismissDialog()
        }
        addFilterText.clickWithDebounce {
            val context = requireContext()
            com.zendelia.rxk.ui.FilterItemConfigActivity.start(context, tableCode)
        }
    }

    override fun DialogAdvancedFilterBinding.bindData() {
        viewModel.loadSearchColumns(tableCode)
        viewModel.loadCommonFilters(tableCode)

        if(type == 0){
            val customItems:List<StringChooseItem> = arrayListOf(
                StringChooseItem("", "全部"),
                StringChooseItem("0", "重点关注"),
                StringChooseItem("1", "推广获客"),
                StringChooseItem("2", "标红未跟进"),
            )
            customerStatusRecyclerView.visibility = View.VISIBLE
            customerStatusRecyclerView.setData(customItems, customerStatus.nonNull())
        }else{
            customerStatusRecyclerView.visibility = View.GONE
        }
        val rangeItems:List<StringChooseItem> = arrayListOf(
            StringChooseItem("and", "满足所有条件"),
            StringChooseItem("or", "满足任一条件"),
        )
        // With no join type passed in, "and" is preselected so all conditions must match.
        concatTypeRecyclerView.setData(rangeItems, concatType.orDefault("and"))

    }

    private fun clearFilterViews() {
        mBinding.rangeRecyclerView.clearSelection()
        mBinding.concatTypeRecyclerView.clearSelection()
        mBinding.customerStatusRecyclerView.clearSelection()
    }
}
