/*
 * Staff choice filter that opens ChooseStaffActivity instead of a dialog and receives the answer
 * as a ChooseStaffEvent through onTableEvent. The activity gets the multi-select flag, the column
 * id, the parsed department list and the current ids.
 */
package filteritem

import androidx.fragment.app.FragmentManager
import com.app.common.bean.StringChooseItem
import com.app.pass.bean.ChooseStaffEvent
import com.app.pass.bean.DepartmentTreeBean
import com.app.pass.bean.SearchColumnInfo
import com.app.pass.bean.TableEvent
import com.app.pass.filter.FilterEngine
import com.app.pass.ui.ChooseStaffActivity
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import util.StringUtils

class StaffChooseFilter(
    column: SearchColumnInfo, filterEngine: FilterEngine
) : AbstractChooseFilter<DepartmentTreeBean>(column, filterEngine) {
    override fun onTableEvent(message: TableEvent<*>) {
        // Other TableEvent types are ignored. Each staff entry becomes an item keyed by id with
        // its real name as the text, and null data clears the selection.
        if (message is ChooseStaffEvent) {
            val items = ArrayList<StringChooseItem>()
            message.data?.forEach { item ->
                items.add(StringChooseItem(item.id, StringUtils.nullToEmpty(item.realName)))
            }
            updateSelection(items)
        }
    }

    override fun parseSaved(json: String?): ArrayList<DepartmentTreeBean>? {
        return if (json == null) null else try {
            val type = TypeToken.getParameterized(
                ArrayList::class.java, DepartmentTreeBean::class.java
            ).type
            GsonUtils.fromJson(json, type)
        } catch (e: Exception) {
            arrayListOf()
        }
    }

    override fun showDialog(
        fragmentManager: FragmentManager, list: ArrayList<DepartmentTreeBean>?
    ) {
        // The FragmentManager is unused here, since the picker is an activity started from the
        // engine's context.
        filterEngine.context.startActivity(
            ChooseStaffActivity.createContextIntent(
                filterEngine.context,
                "添加${column.name}",
                isMultiSelect(),
                column.id,
                list,
                getSelectedValues()
            )
        )
    }
}
