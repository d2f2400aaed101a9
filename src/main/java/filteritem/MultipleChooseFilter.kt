/*
 * Multi-select choose filter over ColumnDataBean options. They are shown in a
 * MultipleChooseDialog, and its confirmed items replace the whole selection.
 */
package filteritem

import androidx.fragment.app.FragmentManager
import com.app.common.bean.StringChooseItem
import com.app.pass.bean.ColumnDataBean
import com.app.pass.bean.SearchColumnInfo
import com.app.pass.dialog.MultipleChooseDialog
import com.app.pass.filter.FilterEngine
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import app.asset.ToastUtils2
import util.StringUtils

class MultipleChooseFilter(
    column: SearchColumnInfo, filterEngine: FilterEngine
) : AbstractChooseFilter<ColumnDataBean>(column, filterEngine) {
    override fun getSelectedValues(): ArrayList<String>? {
        // The parent's id list is folded into one comma-joined entry, e.g. ids 3 and 7 give
        // ["3,7"]. The parent's applyValues splits such entries again.
        super.getSelectedValues()?.let {
            return arrayListOf(it.joinToString(",") { value -> value })
        } ?: return null
    }

    override fun parseSaved(json: String?): ArrayList<ColumnDataBean>? {
        // Null JSON gives null. JSON that Gson cannot parse gives an empty list, which showDialog
        // treats as having no options.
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
        val dialogItems = arrayListOf<StringChooseItem>()
        list.forEach {
            dialogItems.add(
                StringChooseItem(
                    it.value, StringUtils.nullToEmpty(it.label)
                )
            )
        }
        MultipleChooseDialog.newInstance(
            column.name, dialogItems, super.getSelectedValues()
        )?.setOnConfirmListener {
            updateSelection(it)
        }?.show2(fragmentManager)
    }
}
