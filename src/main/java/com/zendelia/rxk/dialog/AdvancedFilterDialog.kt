/*
 * A cancellable dialog anchored at the bottom that builds a dynamic filter form from the column
 * list the view model returns. The arguments given to newInstance are read lazily. onViewReady
 * requests the column and common-filter lists, and observeViewModel reacts by filling the
 * common-filter list and creating a FilterEngine that renders controls into frameLayout and
 * refills them from values saved for this table. The engine's eventListener and dataSource call
 * back into the view model, whose columnIdsChoice and echoList results are routed back into the
 * engine. On confirm, the collected values are saved under tableCode and handed, with the list
 * selections, to the callback before the dialog closes.
 */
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
import app.input.factory.PageMode
import app.pass.repository.PassAppRepository
import provider.AppService
import com.app.base.vm.BaseViewModel
import com.app.pass.bean.ColumnDataBean
import com.app.pass.bean.TableSearchColumn
import com.zendelia.rxk.bean.CommonFilterBean

class AdvancedFilterDialog : CommonBaseDialog<CustomerViewModel, DialogAdvancedFilterBinding>() {
    companion object {
        fun newInstance(
            tableCode: String?,
            type: Int,
            commonFilter: String?,
            customerStatus: String?,
            concatType: String?
        ): AdvancedFilterDialog {
            return AdvancedFilterDialog().apply {
                arguments = Bundle().apply {
                    // Null strings are simply not put into the bundle, so the lazy getters read
                    // null for them, while type is stored in every case.
                    tableCode?.let { putString("tableCode", it) }
                    commonFilter?.let { putString("commonFilter", it) }
                    customerStatus?.let { putString("customerStatus", it) }
                    concatType?.let { putString("concatType", it) }
                    putInt("type", type)
                }
            }
        }
    }

    private val type by lazy { arguments?.getInt("type") ?: 0 }
    private val commonFilter by lazy { arguments?.getString("commonFilter") }
    private val customerStatus by lazy { arguments?.getString("customerStatus") }
    private val concatType by lazy { arguments?.getString("concatType") }
    private val tableCode by lazy { arguments?.getString("tableCode") ?: ""}

    /**
     * Receives the common-filter item, the customer-status item, the concat type id and the
     * collected filter map. It stays null until setOnFilterCallback is called, and then confirm
     * only saves and dismisses.
     */
    private var onFilterCallback: ((StringChooseItem?, StringChooseItem?, String?, List<*>?) -> Unit)? = null
    /**
     * Stays null until redirectList first emits, so reset and confirm leave the filter values
     * untouched before then.
     */
    private var filterEngine: com.app.pass.filter.FilterEngine? = null

    override val viewModel by viewModels<CustomerViewModel>()

    override val widthRatio: Float get() = 0.8f

    override fun isCancelable(): Boolean = true

    override val isCanceledOnTouchOutside: Boolean get() = true

    override val gravity: Int get() = Gravity.BOTTOM

    /**
     * Returns the same dialog so the call can be chained after newInstance.
     */
    fun setOnFilterCallback(callback: (StringChooseItem?, StringChooseItem?, String?, List<*>?) -> Unit): AdvancedFilterDialog = apply {
        this.onFilterCallback = callback
    }

    override fun observeViewModel(baseViewModel: BaseViewModel): Unit = with(viewModel) {
        // Only CommonFilterBean entries are kept and mapped to id/tmpName items, with the
        // commonFilter argument used as the preselected id.
        deleteReasons.observe(this@AdvancedFilterDialog) { datas ->
            requireBinding().rangeRecyclerView.setItems(datas?.filterIsInstance<CommonFilterBean>()?.map { StringChooseItem(it.id, it.tmpName) }, commonFilter)
        }
        redirectList.observe(this@AdvancedFilterDialog) { list ->
            val columns = ArrayList<SearchColumnInfo>().apply {
                // Entries without columnInfo are skipped rather than rendered as empty controls.
                list?.filterIsInstance<TableSearchColumn>()?.forEach { tsc ->
                    tsc.columnInfo?.let { add(it) }
                }
            }
            // A new engine replaces the old one on every emission, so a refetched column list
            // rebuilds the whole form.
            filterEngine = FilterEngine(
                searchColumnInfo = columns,
                container = requireBinding().frameLayout,
                eventListener = { info ->
                    val appService = getServiceProvider<AppService>()
                    var isPublic = 3
                    if (appService?.hasDataPermission(tableCode) == true) {
                        // size is 0 when the app service grants data permission for this table;
                        // otherwise, including when no AppService is found, it stays 3.
                        isPublic = 0
                    }
                    viewModel.getColumnChoice(
                        info.id.nonNull(),
                        PageMode.PAGE_SEARCH.code,
                        info.tableCode.nonNull(),
                        size = isPublic
                    )
                },
                dataSource = { info, ids ->
                    viewModel.getEchoList(info.id.nonNull(), ids)
                },
                lifecycleOwner = this@AdvancedFilterDialog
            )
            // Rendering has to come before applyFilterValues, because the saved values are written
            // into the rendered controls.
            filterEngine?.render()

            // 加载已保存的过滤值，并回填到渲染后的控件
            val saved = PassAppRepository.getAdvancedFilters(tableCode)
            saved?.let { filterEngine?.applyFilterValues(it) }
        }
        // Routes getColumnChoice results to the control keyed by pair.first; a second value that
        // is not a String arrives as null.
        viewModel.columnIdsChoice.observe(this@AdvancedFilterDialog) { pair ->
            filterEngine?.setTextValue(pair.first, pair.second as? String)
        }

        // A second value that is not a list gives null, and elements that are not ColumnDataBean
        // are dropped.
        viewModel.echoList.observe(this@AdvancedFilterDialog) { pair ->
            filterEngine?.setListValues(pair.first, (pair.second as? List<*>)?.filterIsInstance<ColumnDataBean>())
        }
    }

    override fun isEventEnabled(): Boolean = true

    override fun handleEvent(message: EventBusMessage<*>) {
        if (message is SimpleEventMessage) {
            // Event type 30000 refetches the column list, which reruns the redirectList observer
            // and rebuilds the engine.
            if(message.type == 30000) {
                viewModel.getRedirectList(tableCode)
            }
        }
    }

    override fun onViewBound(viewBinding: DialogAdvancedFilterBinding): Unit = with(viewBinding) {
        resetText.clickWithDebounce {
            // Clears the engine's controls, then resets each choice list to its first item; for
            // the concat list that is "and", the same as its default.
            filterEngine?.refresh()
            clearFilterViews()
        }
        sureText.clickWithDebounce {
            val commonFilterItem = requireBinding().rangeRecyclerView.getSelectedItem()
            val customerStatusItem  = requireBinding().customerStatusRecyclerView.getSelectedItem()
            // 收集过滤条件并按表保存
            val filterMap = filterEngine?.collectFilterValues()
            // Saved before the callback runs so the next dialog for this table can refill these
            // values in the redirectList observer.
            PassAppRepository.saveAdvancedFilters(tableCode, filterMap)

            onFilterCallback?.invoke(
                commonFilterItem,
                customerStatusItem ,
                concatTypeRecyclerView.getSelectedItem()?.id,
                filterMap  // 传递收集到的筛选条件
            )
            dismissSafely()
        }
        addFilterText.clickWithDebounce {
            val context = requireContext()
            com.zendelia.rxk.ui.FilterItemConfigActivity.start(context, tableCode)
        }
    }

    override fun onViewReady(viewBinding: DialogAdvancedFilterBinding): Unit = with(viewBinding) {
        viewModel.getRedirectList(tableCode)
        viewModel.getDeleteReasonList(tableCode)

        // The customer-status list is shown only for type 0, and its preselected id comes from the
        // customerStatus argument.
        if(type == 0){
            val customItems:List<StringChooseItem> = arrayListOf(
                StringChooseItem("", "全部"),
                StringChooseItem("0", "重点关注"),
                StringChooseItem("1", "推广获客"),
                StringChooseItem("2", "标红未跟进"),
            )
            customerStatusRecyclerView.visibility = View.VISIBLE
            customerStatusRecyclerView.setItems(customItems, customerStatus.nonNull())
        }else{
            customerStatusRecyclerView.visibility = View.GONE
        }
        val rangeItems:List<StringChooseItem> = arrayListOf(
            StringChooseItem("and", "满足所有条件"),
            StringChooseItem("or", "满足任一条件"),
        )
        // Falls back to "and" when no concatType was passed.
        concatTypeRecyclerView.setItems(rangeItems, concatType.orDefault("and"))

    }

    /**
     * Each list goes back to its first entry, so any selection made is discarded.
     */
    private fun clearFilterViews() {
        requireBinding().rangeRecyclerView.selectFirstItem()
        requireBinding().concatTypeRecyclerView.selectFirstItem()
        requireBinding().customerStatusRecyclerView.selectFirstItem()
    }
}
