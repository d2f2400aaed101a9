/*
 * Department filter whose chooser is a separate screen rather than a dialog. showDialog starts
 * ChooseDepartmentActivity with a title built from the column name, the column id, the
 * multi-select flag, the parsed departments and the current selected values. The choice comes back
 * later as a ChooseDepartmentEvent through onTableEvent. Its departments become StringChooseItem
 * entries that are passed to updateSelection.
 */
package filteritem

import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.app.common.bean.StringChooseItem
import com.app.pass.bean.ChooseDepartmentEvent
import com.app.pass.bean.DepartmentTreeBean
import com.app.pass.bean.SearchColumnInfo
import com.app.pass.bean.TableEvent
import com.app.pass.filter.FilterEngine
import com.app.pass.ui.ChooseDepartmentActivity
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import ext.nullToEmpty

class DepartmentFilterItem(
    column: SearchColumnInfo,
    filterEngine: FilterEngine
) :
    AbstractChooseFilter<DepartmentTreeBean>(column, filterEngine) {

    override fun onTableEvent(message: TableEvent<*>) {
        // Other event types are ignored. Null data yields an empty list, which still goes to
        // updateSelection and clears the selection.
        if (message is ChooseDepartmentEvent) {
            var items = ArrayList<StringChooseItem>()
            message.data?.forEach {
                items.add(
                    StringChooseItem(
                        it.id, nullToEmpty(it.name)
                    )
                )
            }
            updateSelection(items)
        }
    }

    /**
     * Null input gives null, and unparsable JSON gives an empty list.
     */
    override fun parseSaved(saved: String?): ArrayList<DepartmentTreeBean>? {
        if (saved == null) return null
        // an unparsable value yields an empty selection
        var selection = ArrayList<DepartmentTreeBean>()
        try {
            selection = GsonUtils.fromJson<ArrayList<DepartmentTreeBean>>(
                saved,
                TypeToken.getParameterized(ArrayList::class.java, DepartmentTreeBean::class.java).type
            )
        } catch (e: Exception) {
        }
        return selection
    }

    override fun showDialog(fragmentManager : FragmentManager, selected: ArrayList<DepartmentTreeBean>?) {

        val intent: Intent = ChooseDepartmentActivity.buildSimpleIntent(
            filterEngine.context,
            "添加" + column.name,
            isMultiSelect(),
            column.id, selected,getSelectedValues()
        )
        // The activity is started from the engine's context, so nothing returns here; the result
        // arrives through onTableEvent.
        filterEngine.context.startActivity(intent)

    }
}
