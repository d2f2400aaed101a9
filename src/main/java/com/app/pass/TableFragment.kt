/*
 * Renders a form made of table containers through a TableEngine. The containers come either from
 * the fragment arguments or from the view model after loading them by table code. After loading by
 * code, the containers are walked to split field ids and serials into main-table columns and
 * per-module child-table columns. Saved values for both are then requested when a business id
 * exists. View model results are forwarded to the engine, which is null until renderTable runs, so
 * every engine call before then does nothing or returns null.
 */
package com.app.pass

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.app.base.ui.CommonBaseFragment
import com.app.common.util.getServiceProvider
import com.app.pass.bean.PassQueryBean
import com.app.pass.bean.PassSubmitBean
import com.app.pass.bean.TableContainer
import com.app.pass.databinding.PassFragmentTableBinding
import com.app.pass.net.PassViewModel
import app.input.factory.PageMode
import provider.AppService
import util.StringUtils

class TableFragment : CommonBaseFragment<PassViewModel, PassFragmentTableBinding>() {

    override val viewModel: PassViewModel by viewModels()

    /**
     * Defaults to 1 when there are no arguments or the key is missing; renderTable maps 1 to add,
     * 3 to edit and any other value to detail.
     */
    val createType: Int by lazy { arguments?.getInt("createType", 1) ?: 1 }
    private val tableCode: String? by lazy { arguments?.getString("tableCode") }
    private val businessId: String? by lazy { arguments?.getString("businessId") }

    /**
     * Falls back to an empty list when the argument is absent or is not an ArrayList, so rendering
     * never gets null.
     */
    val tableContainers: ArrayList<TableContainer> by lazy {
        @Suppress("UNCHECKED_CAST")
        (arguments?.getSerializable("tableContainers") as? ArrayList<TableContainer>) ?: arrayListOf()
    }

    /**
     * Rebuilt on every renderTable call, so each positions update replaces the previous engine.
     */
    private var engine: TableEngine? = null
    /**
     * Only fires for renders that happen after it has been set.
     */
    private var onEngineReady: (() -> Unit)? = null

    /**
     * One shared instance; the column requests overwrite queryType, columns and columnSerials on
     * it before each load call, so every call receives this same object with its latest fields.
     */
    val queryBean: PassQueryBean by lazy {
        PassQueryBean().apply {
            type = 3
            this.tableCode = this@TableFragment.tableCode
            dataId = businessId
            pageNum = 1
            pageSize = 100
        }
    }

    // ==================== 构造器 ====================

    companion object {
        /**
         * No tableCode is stored, so onViewReady renders these containers directly and the engine
         * runs with isInterfaceMode false.
         */
        fun createWithContainers(
            tableContainers: ArrayList<TableContainer>,
            createType: Int
        ) = TableFragment().apply {
            arguments = Bundle().apply {
                putInt("createType", createType)
                putSerializable("tableContainers", tableContainers)
            }
        }

        /**
         * A null businessId is left out of the bundle, which leaves queryBean.dataId null and
         * makes both column requests return early.
         */
        fun createWithCode(
            createType: Int,
            tableCode: String,
            businessId: String?
        ) = TableFragment().apply {
            arguments = Bundle().apply {
                putInt("createType", createType)
                putString("tableCode", tableCode)
                businessId?.let { putString("businessId", it) }
            }
        }
    }

    // ==================== 生命周期 ====================

    override fun observeViewModel() {
        // Fires after loadPositions; renders first so the engine exists before any value results
        // arrive.
        viewModel.positionsLive.observe(this) { containers ->
            renderTable(containers)
            val fieldIds = mutableListOf<String>()
            val fieldSerials = mutableListOf<String>()
            val groupFieldIds = HashMap<String, ArrayList<String>>()
            val groupFieldSerials = HashMap<String, ArrayList<String>>()
            // 提取主表和子表组件信息

            for (container in containers) {
                container.children?.forEach { child ->
                    child.modules?.forEach { module ->
                        if (module.moduleType != null && module.moduleType == 20) {// 20是子表
                            // Modules that share an id append into the same lists. For example,
                            // two child-table modules with id g1 and two components each give g1
                            // four ids.
                            val ids = groupFieldIds[module.id] ?: arrayListOf()
                            val serials = groupFieldSerials[module.id] ?: arrayListOf()
                            module.componentList?.forEach { comp ->
                                comp.columnInfo?.id?.let { ids.add(it) }
                                comp.columnInfo?.fieldSerial?.let { serials.add(it) }
                            }
                            groupFieldIds[StringUtils.nullToEmpty(module.id)] = ids
                            groupFieldSerials[StringUtils.nullToEmpty(module.id)] = serials
                        } else {
                            // Every module that is not type 20 contributes its columns to the
                            // main-table lists.
                            module.componentList?.forEach { comp ->
                                comp.columnInfo?.id?.let { fieldIds.add(it) }
                                comp.columnInfo?.fieldSerial?.let { fieldSerials.add(it) }
                            }
                        }
                    }
                }
                // Modules placed directly on a container are collected exactly like those nested
                // in its children.
                container.modules?.forEach { module ->
                    if (module.moduleType != null && module.moduleType == 20) {// 20是子表
                        val ids = groupFieldIds[module.id] ?: arrayListOf()
                        val serials = groupFieldSerials[module.id] ?: arrayListOf()
                        module.componentList?.forEach { comp ->
                            comp.columnInfo?.id?.let { ids.add(it) }
                            comp.columnInfo?.fieldSerial?.let { serials.add(it) }
                        }
                        groupFieldIds[StringUtils.nullToEmpty(module.id)] = ids
                        groupFieldSerials[StringUtils.nullToEmpty(module.id)] = serials
                    } else {
                        module.componentList?.forEach { comp ->
                            comp.columnInfo?.id?.let { fieldIds.add(it) }
                            comp.columnInfo?.fieldSerial?.let { fieldSerials.add(it) }
                        }
                    }
                }
            }

            // Both requests read and write the shared queryBean in turn.
            requestColumnData(fieldIds, fieldSerials)//主表数据
            requestColumnGroups(groupFieldIds, groupFieldSerials) //子表数据

        }
        viewModel.columnValueLive.observe(this) { (id, value) ->
            engine?.setFieldValue(id, value)
        }
        viewModel.componentEchoLive.observe(this) { (component, echoValues) ->
            engine?.updateChildTable(component, echoValues)
        }

        viewModel.queryResultLive.observe(this){
            engine?.restoreHistory(it)
        }
        viewModel.childTableLive.observe(this) { childTableData ->
            //填充子表数据
            engine?.fillChildTable(childTableData)
        }
    }

    // ==================== 公开 API ====================

    /** 返回 engine 的校验结果，null 表示 engine 不存在 */
    fun isEngineValid(): Boolean? = engine?.checkAllFilled()

    /**
     * Returns null when there is no engine or when any required field is unfilled.
     */
    fun getSubmitBean(): PassSubmitBean? {
        if (engine?.checkAllFilled() != true) return null
        return engine?.buildSubmitBean()
    }



    override fun onViewBound(viewBinding: PassFragmentTableBinding) {}

    /**
     * A null or blank tableCode means the containers came through arguments; otherwise rendering
     * waits for positionsLive.
     */
    override fun onViewReady(viewBinding: PassFragmentTableBinding) {
        val code = tableCode
        if (code.isNullOrBlank()) {
            // 数据已通过构造器传入
            renderTable(tableContainers)
        } else {
            // 接口版：接口加载后自动渲染
            viewModel.loadPositions(createType, code)
        }
    }

    /**
     * Does nothing if called before the engine has been built.
     */
    fun applyHistoryData(historyData: HashMap<String, Any?>) {
        engine?.restoreHistory(historyData)
    }

    private fun requestColumnData(fieldIds: MutableList<String>, fieldSerials: MutableList<String>) {
        // Without a business id there is no stored record to query.
        queryBean.dataId ?: return
        queryBean.queryType = 1
        queryBean.columns = fieldIds
        queryBean.columnSerials = fieldSerials
        viewModel.loadQueryResult(queryBean)
    }

    private fun requestColumnGroups(groupFieldIds: HashMap<String, ArrayList<String>>, groupFieldSerials: HashMap<String, ArrayList<String>>) {
        queryBean.dataId ?: return
        // Issues one loadChildTable per group with queryType 2. The serial map is filled alongside
        // the id map, so each group id finds its serial list.
        for ((groupId, fieldIds) in groupFieldIds) {
            val fieldSerials = groupFieldSerials[groupId]
            queryBean.queryType = 2
            queryBean.columns = fieldIds
            queryBean.columnSerials = fieldSerials
            viewModel.loadChildTable(groupId, queryBean)
        }
    }


    private fun renderTable(tableContainers: List<TableContainer>) {
        // This mode is used only for the column-select request; the engine itself receives the raw
        // createType.
        val mode = when (createType) {
            1 -> PageMode.ADD_PAGE
            3 -> PageMode.EDIT_PAGE
            else -> PageMode.DETAIL_PAGE
        }
        // isInterfaceMode is true exactly when the data was loaded by table code.
        engine = TableEngine(
            containers = tableContainers,
            tableContainer = requireBinding().tableContainer,
            host = this,
            isInterfaceMode = !tableCode.isNullOrBlank(),
            mode = createType,
            onOpenColumnSelect = { component ->
                // 服务允许该表编码时 level 传 0，否则传 3
                val service: AppService? = getServiceProvider<AppService>()
                val isAllowed = service?.hasDataPermission(tableCode) ?: false
                viewModel.loadColumnValues(
                    StringUtils.nullToEmpty(component.columnInfo?.id),
                    mode.code,
                    StringUtils.nullToEmpty(component.columnInfo?.tableCode),
                    searchMemberGroup = true,
                    level = if (isAllowed == true) 0 else 3
                )
            },
            onOpenChildTableSelect = { component, selectedParamIds ->
                viewModel.loadComponentEcho(component, selectedParamIds)
            }
        )
        // Layout runs before the ready callback, so the callback sees an engine that is already
        // laid out.
        engine?.layoutTables()
        onEngineReady?.invoke()
    }


    /**
     * Returns this so the call can be chained after a create factory.
     */
    fun setOnEngineReady(onReady: (() -> Unit)?): TableFragment {
        onEngineReady = onReady
        return this
    }
}
