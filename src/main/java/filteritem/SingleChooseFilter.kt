/*
 * Single-select choose filter: the chip area stays hidden, and a LevelChoose1Dialog sets one
 * ColumnDataBean as the whole selection.
 */
package filteritem

import androidx.fragment.app.FragmentManager
import com.app.common.bean.StringChooseItem
import com.app.pass.bean.ColumnDataBean
import com.app.pass.bean.SearchColumnInfo
import com.app.pass.dialog.LevelChoose1Dialog
import com.app.pass.filter.FilterEngine
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import app.asset.ToastUtils2
import util.StringUtils

class SingleChooseFilter(
    column: SearchColumnInfo, filterEngine: FilterEngine
) : AbstractChooseFilter<ColumnDataBean>(column, filterEngine) {
    override fun isMultiSelect(): Boolean {
        return false
    }

    override fun parseSaved(json: String?): ArrayList<ColumnDataBean>? {
        // Null JSON yields null, and unparseable JSON yields an empty list. showDialog answers
        // that with a toast instead of a dialog.
        return if (json == null) null else try {
            val type = TypeToken.getParameterized(
                ArrayList::class.java, ColumnDataBean::class.java
            ).type
            GsonUtils.fromJson(json, type)
        } catch (e: Exception) {
            arrayListOf()
        }
    }

    override fun showDialog(
        fragmentManager: FragmentManager, list: ArrayList<ColumnDataBean>?
    ) {
        if (list.isNullOrEmpty()) {
            ToastUtils2.show("暂无可选项")
            return
        }
        LevelChoose1Dialog.newInstance(
            StringUtils.nullToEmpty(column.name), list, getSelectedValues()?.firstOrNull()
        ).setOnSelected {
            // The chosen bean is wrapped in a one-item list so that updateSelection replaces any
            // earlier choice.
            val tmp = mutableListOf<StringChooseItem>()
            tmp.add(StringChooseItem(it.value, StringUtils.nullToEmpty(it.label)))
            updateSelection(tmp)
        }.show2(fragmentManager)
    }
}
