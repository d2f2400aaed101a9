/*
 * Wraps PassApiService calls as suspend functions, building the parameter maps most endpoints
 * take. The service is created through ApiClient on first use and reused afterwards. tableAppList
 * and tablePageConfig each make two service calls in a fixed order and filter the second response
 * by the first: tables by the codes from currentAppTable, page components by the fields roleField
 * marks viewable. The other methods pass their arguments through and return the service's BaseBean
 * unchanged.
 */
package app.pass.repo

import com.app.common.bean.BaseBean
import com.app.common.bean.BasePageBean
import com.app.pass.bean.ColumnDataBean
import com.app.pass.bean.CurrentAppTable
import com.app.pass.bean.DepartmentTreeBean
import com.app.pass.bean.PagePositionBean
import com.app.pass.bean.PassQueryBean
import com.app.pass.bean.SearchColumnInfo
import com.app.pass.bean.SearchColumnUpdateBean
import com.app.pass.bean.TableContainer
import com.app.pass.bean.TableSearchColumn
import com.app.pass.bean.TitleColumnBean
import com.google.gson.JsonArray
import com.app.pass.net.PassApiService
import ext.nullSafe
import net.ApiClient

class PassRepository {
    /**
     * Created on first access to service, not when the repository is constructed; lazy's default
     * mode synchronizes that first creation.
     */
    private val serviceLazy: Lazy<PassApiService> = lazy { ApiClient.createService(PassApiService::class.java) }

    private val service: PassApiService
        get() = serviceLazy.value

    suspend fun customerPassInfo(bean: PassQueryBean): BaseBean<HashMap<String, Any>> {
        return service.customerPassInfo(bean)
    }

    suspend fun departmentList(
        checkChildFlag: Boolean,
        systemCode: String,
        memberType: String,
        openSeaId: String?,
        useSceneType: Int,
        tableCode: String
    ): BaseBean<DepartmentTreeBean> {
        return service.departmentList(mutableMapOf<String, Any?>().apply {
            this["checkChildFlag"] = checkChildFlag
            this["useSceneType"] = useSceneType
            this["systemCode"] = systemCode
            this["memberType"] = memberType
            this["tableCode"] = tableCode
            // Sent only when non-null and non-empty, so null and an empty string both leave the
            // key out of the map.
            if (!openSeaId.isNullOrEmpty()) {
                this["openSeaId"] = openSeaId
            }
        })
    }

    suspend fun columnDataList(
        columnId: String,
        columnUseScene: Int,
        tableCode: String,
        onlyShowChildren: Boolean?,
        useSceneType: Int
    ): BaseBean<JsonArray> {
        return service.getColumnDataList(mutableMapOf<String, Any?>().apply {
            this["columnId"] = columnId
            this["columnUseScene"] = columnUseScene
            this["tableCode"] = tableCode
            this["extraAgreements"] = mutableMapOf<String, Any?>().apply {
                // The nullable flag sends 1 only when it is true; false and null both send 0.
                this["containChildren"] = if (onlyShowChildren == true) 1 else 0
                this["systemCode"] = "CRM"
                this["useSceneType"] = useSceneType
            }
        })
    }

    suspend fun columnDataValue(columnId: String, echoData: String): BaseBean<List<ColumnDataBean>> {
        return service.getColumnDataValue(mutableMapOf<String, Any?>().apply {
            this["columnId"] = columnId
            this["echoData"] = echoData
        })
    }

    suspend fun tableAppList(): BaseBean<HashMap<String, Any>?> {
        @Suppress("UNCHECKED_CAST")
        val currentAppTable = service.currentAppTable().data as MutableList<CurrentAppTable>?
        val currentTableKeys = arrayListOf<CharSequence>()
        // Entries with a null or empty code are skipped; if data is null the key list stays empty
        // and every table is filtered out below.
        currentAppTable?.forEach {
            val code = it.code
            if (!code.isNullOrEmpty()) {
                currentTableKeys.add(code)
            }
        }
        val oriBean = service.tableAppList()
        // Keeps only tables whose key is a current code, e.g. codes [A, C] against keys A, B, C
        // keep A and C; null data stays null.
        val oriList = oriBean.data?.filterKeys { it in currentTableKeys }
        // code and msg come from the second response; data is null when that response had none or
        // the filtered map is not a HashMap.
        return BaseBean(oriBean.code, oriBean.msg, oriList as? HashMap<String, Any>)
    }

    suspend fun sublistInfo(bean: PassQueryBean): BaseBean<BasePageBean<HashMap<String, Any>>>? {
        return service.passSublistInfo(bean)
    }

    suspend fun searchColumnSavedList(
        tableCode: String,
        type: Int
    ): BaseBean<ArrayList<TableSearchColumn>> {
        return service.searchColumnSavedList(mutableMapOf<String, Any?>().apply {
            this["tableCode"] = tableCode
            this["type"] = type
            this["whereSubmit"] = "Custom"
        })
    }

    suspend fun tablePageConfig(useSceneType: Int, tableCode: String): BaseBean<PagePositionBean> {
        // Scene type 1 asks for page config type 0; any other value, e.g. 2, asks for type 10.
        val type = if (useSceneType == 1) 0 else 10
        val roleBean = service.roleField(mutableMapOf<String, Any?>().apply {
            this["tableCode"] = tableCode.nullSafe
            this["appCode"] = tableCode.nullSafe
        })
        val fields = mutableListOf<String>()
        // Only fields whose viewFlag is exactly true are kept; false or null hide the field.
        roleBean.data?.filter { it.viewFlag == true }
            ?.forEach { fields.add(it.fieldSerial.nullSafe) }
        val oriBean = service.tablePageConfig(mutableMapOf<String, Any?>().apply {
            this["tableCode"] = tableCode.nullSafe
            this["type"] = type
        })
        // Filtering replaces componentList and children on the returned bean itself, so callers
        // see only viewable components.
        oriBean.data?.positions?.forEach {
            it.modules?.forEach { module ->
                module.componentList = module.componentList?.filterTo(ArrayList()) { component ->
                    fields.contains(component.columnInfo?.fieldSerial)
                }
            }
            // Top-level modules are kept even when emptied, but a child survives only if its
            // modules keep at least one component in total; e.g. counts 0 and 2 keep it, 0 and 0
            // drop it.
            val children = arrayListOf<TableContainer>()
            it.children?.forEach { child ->
                var size = 0
                child.modules?.forEach { module ->
                    module.componentList = module.componentList?.filterTo(ArrayList()) { component ->
                        fields.contains(component.columnInfo?.fieldSerial)
                    }
                    size += module.componentList?.size ?: 0
                }
                if (size != 0) {
                    children.add(child)
                }
            }
            // Assigned even when the original children were null, so each position ends with a
            // list, possibly empty.
            it.children = children
        }
        return oriBean
    }

    suspend fun searchColumnList(tableCode: String): BaseBean<ArrayList<SearchColumnInfo>> {
        return service.searchColumnList(mutableMapOf<String, Any?>().apply {
            this["tableCode"] = tableCode
            this["whereSubmit"] = "Custom"
            this["type"] = 20
        })
    }

    suspend fun titleColumnList(tableCode: String): BaseBean<MutableList<TitleColumnBean>> {
        return service.titleColumnList(mutableMapOf<String, Any?>().apply {
            this["tableCode"] = tableCode
            this["whereSubmit"] = "Custom"
        })
    }

    suspend fun updateSearchColumnList(
        type: Int,
        tableCode: String,
        columnList: MutableList<SearchColumnUpdateBean>?
    ): BaseBean<Any> {
        return service.updateSearchColumnList(mutableMapOf<String, Any?>().apply {
            // Put even when null, unlike openSeaId in departmentList, so the key is always in the
            // map.
            this["columnList"] = columnList
            this["tableCode"] = tableCode
            this["type"] = type
            this["whereSubmit"] = "Custom"
        })
    }

}
