/*
 * Serves as the base for business-table list screens. It builds a top header with a title, back
 * and add buttons, a search field and filter tabs, loads the table's column metadata, and turns
 * the user's sort, filter and search choices into a `CrmQueryBean`. `onViewReady` asks the view
 * model for the columns. `observeViewModel` then records the sortable columns, the requested
 * column ids and serials and the search columns, and calls `onDataLoaded`. Filter dialogs and the
 * search field only update fields and call `refresh`, and `buildQueryBean` reads whatever state is
 * current when it runs. `createHeaderView` must run before any dialog callback, because those
 * callbacks use `mTopBinding`.
 */
package com.zendelia.rxk.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.app.base.bean.EventBusMessage
import com.app.base.databinding.BaseListBinding
import com.app.base.ui.BaseListFragment
import com.app.common.R
import com.app.common.bean.StringChooseItem
import com.app.pass.bean.Condition
import com.app.pass.bean.FilterColumnValue
import com.app.pass.bean.OrderBean
import com.app.pass.bean.OrderColumn
import com.app.pass.bean.TitleColumnBean
import com.gyf.immersionbar.ImmersionBar
import com.zendelia.rxk.bean.CrmQueryBean
import com.zendelia.rxk.bean.ExtraParams
import com.zendelia.rxk.bean.FilterType
import com.zendelia.rxk.bean.RefreshListBean
import com.zendelia.rxk.databinding.LayoutTopBaseBusinessBinding
import com.zendelia.rxk.dialog.AdvancedFilterDialog
import com.zendelia.rxk.dialog.BusinessSortDialog
import com.zendelia.rxk.net.BaseBusinessViewModel
import ext.clickWithDebounce
import ext.nullToEmpty
import ext.orDefault
import app.input.factory.FilterOperator
import app.pass.repository.PassAppRepository
import app.asset.ToastUtils2

/**
 * Base class for business list screens. Subclasses supply the title, field codes, filter tabs,
 * filter mode, extra request parameters and the add action. `VM` must be a
 * `BaseBusinessViewModel`, so this class can call `loadTableData` and observe `resultLiveData`.
 */
abstract class BaseBusinessListFragment<VM : BaseBusinessViewModel, D : Any> : BaseListFragment<VM, D>() {
    abstract override val viewModel: VM

    /**
     * Set by the column observer to the column whose code is "id". It stays null until the columns
     * load, or when the table has no such column, and the search group then leaves it out.
     */
    private var idColumn: TitleColumnBean? = null
    private var topBinding: LayoutTopBaseBusinessBinding? = null

    // Only valid between createHeaderView and the post in onDestroyView
    val mTopBinding: LayoutTopBaseBusinessBinding get() = topBinding!!

    /**
     * Read once from the "showBack" argument. It is false when there are no arguments or the key
     * is absent.
     */
    val isBackShown: Boolean by lazy { arguments?.getBoolean("showBack") ?: false }
    /**
     * Read once from the "tableCode" argument, or empty when absent. It keys the column load, the
     * saved advanced filters, the refresh events and the query.
     */
    val tableCode: String by lazy { arguments?.getString("tableCode") ?: "" }

    /**
     * Supplies the values for a `filterColumns` entry, by field code. A null or empty result drops
     * that column's condition from the query.
     */
    open fun getFieldValues(fieldCode: String): List<String>? = null

    abstract fun getTitleText(): String

    open fun getSearchHint(): String = "搜索客户姓名/ID/手机号"
    abstract fun getFilterMode(): Int
    /**
     * Field codes whose column ids and serials are sent as the query's columns. The observer calls
     * it once per loaded column.
     */
    abstract fun getFieldCodes(): List<String>
    open fun isAddEnabled(): Boolean = true
    /**
     * Runs after each column emission. The default starts a refresh. An override that skips super
     * must start loading itself, because `isAutoLoadFirst` is false.
     */
    open fun onDataLoaded(data: List<TitleColumnBean>?) {
        refresh()
    }

    /**
     * Receives the `ExtraParams` that `buildQueryBean` then stores as `customerReq`, so changes
     * made here reach the query.
     */
    abstract fun applyExtraParams(extraParams: ExtraParams)

    /**
     * Called each time the header is built. The order of the returned list fixes each tab's index,
     * which the sort callback relies on.
     */
    abstract fun getFilterTypeList(): List<FilterType>

    /**
     * Opens the dialog for a tapped tab. Only `Sort` and `Advanced` are handled, and other types
     * do nothing unless a subclass overrides this.
     */
    open fun showFilterDialog(filterType: FilterType) {
        when (filterType) {
            is FilterType.Sort -> {
                // `sortColumns` stays empty until the columns load, or when no column has
                // `canSort`. In that case a toast is shown and no dialog opens.
                if (sortColumns.isEmpty()) {
                    ToastUtils2.show("排序字段为空")
                    return
                }
                val dialog = BusinessSortDialog.newInstance(sortColumns)
                dialog.setCallback { data ->
                    data?.let {
                        // A null result keeps the old `sortColumns`, but the tab is still
                        // relabeled and the list refreshed.
                        sortColumns = it
                    }
                    // Only the tab whose type is `FilterType.Sort` is relabeled. The label shows
                    // the current sort column, and the arrow shows ascending when `sortRule` is
                    // 10 (20 is descending, as in the query below).
                    filterTypes.forEachIndexed { index, type ->
                        if (type is FilterType.Sort) {
                            val currentColumn = sortColumns.firstOrNull { it.isCurrent == true }
                            mTopBinding.filterView.updateTab(
                                index,
                                title = currentColumn?.name.nullToEmpty(),
                                isAscending = currentColumn?.sortRule == 10
                            )
                        }
                    }
                    refresh()
                }
                dialog.show2(childFragmentManager)
            }

            is FilterType.Advanced -> {
                // Passes the current sort and secondary ids and the conjunction, so the dialog
                // opens with the previous choices.
                val params = AdvancedFilterDialog.newInstance(
                    tableCode,
                    getFilterMode(),
                    sortItem?.id,
                    secondaryItem?.id,
                    conjunction,
                )
                    .setOnFilterCallback { sort, secondary, value, list ->
                        this.sortItem = sort //选择排序方式
                        this.secondaryItem = secondary //二次排序方式
                        this.conjunction = value //条件关系
                        // Items that are not `FilterColumnValue` are dropped, and a null list
                        // clears the advanced filter.
                        this.filterValues = list?.filterIsInstance<FilterColumnValue>() //高级筛选
                        refresh()
                    }
                params.show2(childFragmentManager)
            }

            else -> {}
        }
    }

    /**
     * One vertical divider that uses `shape_divider_h` when the drawable resolves, or the class's
     * default drawable otherwise.
     */
    override fun getItemDecorations(): List<RecyclerView.ItemDecoration> {
        return listOf(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.shape_divider_h
            )?.let {
                setDrawable(it)
            }
        })
    }

    override val isRefreshEnabled: Boolean get() = true

    /**
     * The first load is not automatic. It waits for the column metadata and is started from
     * `onDataLoaded`.
     */
    override fun isAutoLoadFirst(): Boolean = false

    override val isLoadMoreEnabled: Boolean get() = true

    /**
     * Hook for an extra view above the list. A non-null result is added full-width to
     * `listHeadLayout`, which is then made visible.
     */
    open fun createListHeaderView(inflater: LayoutInflater, parent: ViewGroup): View? {
        return null
    }

    abstract fun onAddClick()

    override fun createHeaderView(inflater: LayoutInflater, parent: ViewGroup): View {
        // Stores null as this table's advanced filters every time the header is built, before any
        // filter dialog can open.
        PassAppRepository.saveAdvancedFilters(tableCode, null)
        topBinding = LayoutTopBaseBusinessBinding.inflate(LayoutInflater.from(requireContext()), parent, false)
        // Moves the title bar below the status bar by setting its top margin to the status bar
        // height. This is skipped if the params are not `MarginLayoutParams`.
        val layoutParams = mTopBinding.topTitleLayout.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.let {
            it.topMargin = ImmersionBar.getStatusBarHeight(this)
            mTopBinding.topTitleLayout.layoutParams = it
        }
        //处理搜索
        val showSearchView = {
            mTopBinding.run {
                searchImage.isVisible = false
                topSearchView.isVisible = true
            }
        }

        //处理为图标按钮
        mTopBinding.backImage.isVisible = isBackShown
        mTopBinding.backImage.clickWithDebounce {
            requireActivity().finish()
        }
        mTopBinding.pageTitleText.text = getTitleText()
        //处理搜索
        mTopBinding.searchImage.clickWithDebounce {
            showSearchView()
        }
        mTopBinding.topSearchView.apply {
            configure(getSearchHint()) {
                // An unchanged keyword returns early with no refresh. Null means the search was
                // closed: the keyword becomes "", the icon returns and the list refreshes. For
                // example, "abc" followed by null stores "" and refreshes.
                if (searchKeyword == it) return@configure
                searchKeyword = it.nullToEmpty()
                if (it == null) {
                    mTopBinding.searchImage.isVisible = true
                    mTopBinding.topSearchView.isVisible = false
                }
                refresh()
            }
        }
        val bgColor = ContextCompat.getColor(requireContext(), R.color.color_f7f8fa)
        requireBinding().rootLayout.setBackgroundColor(bgColor)
        //处理header
        createListHeaderView(LayoutInflater.from(requireContext()), mTopBinding.listHeadLayout)?.let {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            mTopBinding.listHeadLayout.visibility = View.VISIBLE
            mTopBinding.listHeadLayout.addView(it, params)
        }
        //处理添加按钮
        mTopBinding.addImage.apply {
            if (isAddEnabled()) {
                visibility = View.VISIBLE
                clickWithDebounce { onAddClick() }
            } else {
                visibility = View.GONE
            }
        }
        //处理筛选条件
        mTopBinding.filterView.isVisible = true
        // Tabs and `filterTypes` are cleared first, so rebuilding the header does not duplicate
        // them. A tab's position then equals its index in `filterTypes`, which the sort callback
        // passes to `updateTab`.
        mTopBinding.filterView.run {
            clearTabs()
            filterTypes.clear()
            filterTypes += getFilterTypeList()
            filterTypes.forEachIndexed { _, item ->
                addTab(item.title, item.icon) {
                    showFilterDialog(item)
                }
            }
            buildTabs()
        }
        return mTopBinding.root
    }

    /**
     * Sortable columns from the last emission, or the list returned by the sort dialog. The first
     * one with `isCurrent` is the active sort.
     */
    var sortColumns: ArrayList<TitleColumnBean> = ArrayList()
    var filterValues: List<FilterColumnValue>? = null
    /**
     * Conjunction chosen in the advanced dialog. The query falls back to "and" when it is null.
     */
    var conjunction: String? = null
    var searchKeyword: String = ""
    private var realNameColumn: TitleColumnBean? = null
    private var linkPhoneColumn: TitleColumnBean? = null
    var sortItem: StringChooseItem? = null
    var secondaryItem: StringChooseItem? = null

    /**
     * Preset filter columns filled by subclasses. Each one becomes an item condition whose values
     * come from `getFieldValues`.
     */
    val filterColumns: MutableList<TitleColumnBean> = mutableListOf()
    private val filterTypes = mutableListOf<FilterType>()
    private val columnIds = mutableListOf<String>()
    private val columnSerials = mutableListOf<String>()

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing is deferred to the main handler. Work already queued there before this post
        // still sees a non-null binding.
        mainHandler.post {
            topBinding = null
        }
    }

    override fun observeViewModel() {
        // Each emission rebuilds `sortColumns`, `columnIds` and `columnSerials` from scratch, so a
        // second emission for the same table does not list the same ids and serials twice.
        viewModel.resultLiveData.observe(this) { data: List<TitleColumnBean>? ->
            sortColumns.clear()
            columnIds.clear()
            columnSerials.clear()
            // Only columns with `canSort` exactly true are kept, so null and false are both
            // excluded.
            data?.filter {
                it.canSort == true
            }?.forEach {
                sortColumns.add(it)
            }

            data?.filter {
                // Ids and serials follow the order of `data`, not of `getFieldCodes`. A missing id
                // or serial is skipped on its own, so the two lists can differ in length.
                getFieldCodes().contains(it.fieldCode)
            }?.forEach {
                it.id?.let { id -> columnIds.add(id) }
                it.fieldSerial?.let { fs -> columnSerials.add(fs) }
            }
            // Each lookup is null when the table lacks that field code, and the search group then
            // omits that column.
            realNameColumn = data?.firstOrNull { it.fieldCode == "realName" }
            linkPhoneColumn = data?.firstOrNull { it.fieldCode == "linkPhone" }
            idColumn = data?.firstOrNull { it.fieldCode == "id" }
            onDataLoaded(data)
        }
    }

    @CallSuper
    override fun onViewReady(viewBinding: BaseListBinding) {
        super.onViewReady(viewBinding)
        // Starts the column load, whose result reaches the observer in `observeViewModel`.
        viewModel.loadTableData(tableCode)
    }

    override fun isEventEnabled(): Boolean = true

    override fun handleEvent(message: EventBusMessage<*>) {
        when (message) {
            is RefreshListBean -> {
                // Only refresh events for this fragment's table trigger a reload.
                if (message.tableCode == tableCode)
                    refresh()
            }
        }
    }

    /**
     * Builds page 1 with 20 rows. If any groups exist, the root condition "and"s them together.
     * For example, one advanced filter plus the keyword "138" gives root(and) with an advanced
     * group and an "or" search group of up to three items.
     */
    fun buildQueryBean(): CrmQueryBean {
        val queryBean = CrmQueryBean()
        queryBean.pageNum = 1
        queryBean.pageSize = 20
        queryBean.type = 3
        queryBean.queryType = 0
        queryBean.tableCode = tableCode
        // Only the first column marked current is sent. A `sortRule` of 20 maps to "desc".
        sortColumns.firstOrNull { it.isCurrent == true }?.let { sortCol ->
            val orderBean = OrderBean()
            val arrayList = ArrayList<OrderColumn>() //设置排序信息
            val byBean = OrderColumn(
                sortCol.id.nullToEmpty(),
                sortCol.fieldSerial.nullToEmpty(),
                if (sortCol.sortRule == 20) "desc" else "asc"
            )
            arrayList.add(byBean)
            orderBean.orders = arrayList
            queryBean.orderBy = orderBean
        }

        val rootCondition = Condition()
        val conditions = arrayListOf<Condition>()
        // The advanced group is added whenever `filterValues` is non-empty. Items whose values are
        // null or empty are left out of it.
        if (filterValues?.isNotEmpty() == true) {
            val topCondition = Condition().apply {
                conjunction = this@BaseBusinessListFragment.conjunction.orDefault("and")
                groups = mutableListOf<Condition>().apply {
                    filterValues?.forEach {
                        val itemCondition = Condition().apply {
                            columnId = it.columnId
                            columnSerial = it.columnSerial
                            values = it.values
                            condition = it.condition
                        }
                        if (!itemCondition.values.isNullOrEmpty()) {
                            add(itemCondition)
                        }
                    }
                }
            }
            conditions.add(topCondition)
        }
        if (filterColumns.isNotEmpty()) {
            val topCondition = Condition().apply {
                // The preset group reuses the advanced dialog's conjunction, or "and" when none is
                // set.
                conjunction = this@BaseBusinessListFragment.conjunction.orDefault("and")
                groups = mutableListOf<Condition>().apply {
                    filterColumns.forEach {
                        val itemCondition = Condition().apply {
                            columnId = it.id
                            columnSerial = it.fieldSerial
                            values = getFieldValues(it.fieldCode.nullToEmpty())
                            // The three time fields use INTERVAL. "id", "followUserId" and every
                            // other code use IN.
                            condition = when (it.fieldCode) {
                                "id", "followUserId" -> FilterOperator.IN.value
                                "createTime", "followUserFollowTime", "estimateRecycleTime" -> FilterOperator.INTERVAL.value
                                else -> FilterOperator.IN.value
                            }
                        }
                        if (!itemCondition.values.isNullOrEmpty()) {
                            add(itemCondition)
                        }
                    }
                }
            }
            conditions.add(topCondition)
        }
        // A non-empty keyword matches phone or name by CONTAIN, or id by EQUAL. Columns that
        // failed to load are skipped.
        if (searchKeyword.isNotEmpty()) {
            val item = Condition().apply {
                conjunction = "or"
                groups = mutableListOf<Condition>().apply {
                    linkPhoneColumn?.let { linkPhone ->
                        val conditionItem = Condition().apply {
                            columnId = linkPhone.id
                            columnSerial = linkPhone.fieldSerial
                            values = arrayListOf(searchKeyword)
                            condition = FilterOperator.CONTAIN.value
                        }
                        add(conditionItem)
                    }
                    realNameColumn?.let { realName ->
                        val conditionItem = Condition().apply {
                            columnId = realName.id
                            columnSerial = realName.fieldSerial
                            values = arrayListOf(searchKeyword)
                            condition = FilterOperator.CONTAIN.value
                        }
                        add(conditionItem)
                    }
                    idColumn?.let { idColumn ->
                        val conditionItem = Condition().apply {
                            columnId = idColumn.id
                            columnSerial = idColumn.fieldSerial
                            values = arrayListOf(searchKeyword)
                            condition = FilterOperator.EQUAL.value
                        }
                        add(conditionItem)
                    }
                }
            }
            conditions.add(item)
        }
        // With no groups, the query keeps whatever `condition` a new `CrmQueryBean` holds.
        if (conditions.isNotEmpty()) {
            rootCondition.groups = conditions
            rootCondition.conjunction = "and"
            queryBean.condition = rootCondition
        }
        queryBean.columns = columnIds
        queryBean.columnSerials = columnSerials
        // Reuses an existing `customerReq` or creates a fresh `ExtraParams`, and lets the subclass
        // fill it before it is stored.
        val extraParams = queryBean.customerReq ?: ExtraParams()
        applyExtraParams(extraParams)

        queryBean.customerReq = extraParams
        return queryBean
    }
}
