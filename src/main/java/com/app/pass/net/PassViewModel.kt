/*
 * A view model that fetches pass data through a lazily created repository and publishes each
 * result into its own LiveData for observers. Each load method runs one repository call inside
 * launch and assigns the result in the success callback. Only loadPositions supplies an error
 * callback, which publishes an empty list. The department tree request can be skipped by passing
 * an existing parent node.
 */
package com.app.pass.net

import androidx.lifecycle.MutableLiveData
import com.app.common.util.getServiceProvider
import com.app.common.vm.ICommonViewModel
import com.app.pass.bean.ChildTableData
import com.app.pass.bean.Component
import com.app.pass.bean.DepartmentTreeBean
import com.app.pass.bean.Layout
import com.app.pass.bean.PassQueryBean
import com.app.pass.bean.TableContainer
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import ext.toNonNull
import provider.AppService
import app.pass.repo.PassRepository

class PassViewModel : ICommonViewModel() {

    val positionsLive = MutableLiveData<List<TableContainer>>()
    val treeLive = MutableLiveData<DepartmentTreeBean>()

    val columnValueLive = MutableLiveData<Pair<String, String>>()
    val componentEchoLive = MutableLiveData<Pair<Component, List<Any>>>()

    val queryResultLive = MutableLiveData<HashMap<String, Any>>()

    val childTableLive = MutableLiveData<ChildTableData>()

    private val repository: PassRepository by lazy {
        PassRepository()
    }

    fun loadDepartmentTree(
        searchMemberGroup: Boolean,
        tableCode: String, memberType: String,
        searchTerm: String?, level: Int,
        parentNode: DepartmentTreeBean?
    ) {
        // A supplied parent node is published as is and no request is sent, so the other arguments
        // are ignored in that case.
        if (parentNode != null) {
            treeLive.value = parentNode
            return
        }
        // The table name is resolved through the registered AppService, if any
        val subTableName = getServiceProvider<AppService>()?.getSystemCode(tableCode).toNonNull()
        launch(block = {
            repository.departmentList(
                searchMemberGroup,
                subTableName,
                memberType,
                searchTerm,
                level,
                tableCode
            )
        }, success = {
            treeLive.value = it
        })
    }

    fun loadColumnValues(
        columnId: String,
        memberType: Int,
        tableCode: String,
        searchMemberGroup: Boolean?,
        level: Int
    ) {
        // The result is serialized to JSON and paired with columnId, so observers of
        // columnValueLive can tell which column it belongs to.
        launch(block = {
            repository.columnDataList(
                columnId,
                memberType,
                tableCode,
                searchMemberGroup,
                level
            )
        }, success = {
            columnValueLive.value = Pair(columnId, GsonUtils.toJson(it))
        })
    }

    fun loadComponentEcho(component: Component, echoData: String) {
        // The echoed values are paired with the component that asked for them, so one LiveData can
        // serve several components.
        launch(block = {
            repository.columnDataValue(component.columnInfo?.id.toNonNull(), echoData)
        }, success = {
            componentEchoLive.value = Pair(component, it)
        })
    }

    fun loadPositions(positionType: Int, mark: String?) {
        // Observers get an empty list both when the request fails and when the response has no
        // positions, never null.
        launch(
            block = {
                repository.tablePageConfig(positionType, mark.toNonNull())
            },
            success = {
                val positions = it?.positions
                if (positions != null && positions.size > 1) {
                    // Order the containers by the x position stored in their layout JSON
                    positions.sortWith(compareBy<TableContainer> { container ->
                        val layout = container.layout?.let { json ->
                            try {
                                // A layout string that fails to parse counts as having no layout.
                                GsonUtils.fromJson<Layout>(json, TypeToken.get(Layout::class.java).type)
                            } catch (e: Exception) {
                                null
                            }
                        }
                        // Containers without a usable x sort as 0: layouts with x 3, none and 1
                        // end up as none, 1, 3. sortWith is stable, so containers with equal x
                        // keep their response order.
                        layout?.position?.x ?: 0
                    })
                }
                positionsLive.value = positions ?: ArrayList()
            },
            error = { _, _ ->
                positionsLive.value = ArrayList()
            }
        )
    }

    fun loadQueryResult(queryBean: PassQueryBean) {
        launch(block = {
            repository.customerPassInfo(queryBean)
        }, success = {
            queryResultLive.value = it
        })
    }

    /**
     * subTableId is not sent to the repository; it only tags the result, and null records become
     * an empty list.
     */
    fun loadChildTable(subTableId: String, queryBean: PassQueryBean) {
        launch(block = {
            repository.sublistInfo(queryBean)!!
        }, success = {
            childTableLive.value =
                ChildTableData(
                subTableId,
                it?.records ?: ArrayList()
            )
        })
    }
}
