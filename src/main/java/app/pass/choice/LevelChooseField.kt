/*
 * Single-choice field over a hierarchical option list: the ChooseView icon runs loadOptions, which
 * ends in showDialog opening LevelChoose1Dialog. The dialog's callback stores the picked
 * ColumnDataBean in selectedItem. That one property feeds value, validation, findLabel and
 * applyValues, so saved values and fresh picks share it.
 */
package app.pass.choice

import androidx.fragment.app.FragmentManager
import app.asset.ToastUtils2
import com.app.pass.TableEngine
import com.app.pass.bean.ColumnDataBean
import com.app.pass.bean.Component
import com.app.pass.dialog.LevelChoose1Dialog
import com.app.pass.view.display.StringDisplayView
import com.app.pass.view.edit.ChooseView
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken

class LevelChooseField(component: Component, tableEngine: TableEngine) :
    OptionField<StringDisplayView, ChooseView, ColumnDataBean>(component, tableEngine) {

    /**
     * Stays null until a lookup match, an applied value or a dialog pick sets it; nothing in this
     * class clears it again.
     */
    private var selectedItem: ColumnDataBean? = null

    override fun createDisplayView() = StringDisplayView(tableEngine.context2)
    override fun createEditView() = ChooseView(tableEngine.context2)

    override fun bindEditView(view: ChooseView) {
        super.bindEditView(view)
        view.setIcon { loadOptions() }
    }

    override fun findLabel(historyData: String): String? {
        // Matches on value against the column's own option list; with no match the earlier
        // selection stays, and its label is returned.
        val item = component.columnInfo?.columnDataList?.firstOrNull { it.value == historyData }
        if (item != null) selectedItem = item
        return selectedItem?.label
    }

    override fun validate(): Boolean {
        val mustFill = component.columnInfo?.columnOperateList?.firstOrNull {
            it.code == "COLUMN:MUST"
        }?.value == true
        // The field is required when the "COLUMN:MUST" operation carries true; a missing or empty
        // value then shows a toast and fails before the base checks run.
        if (mustFill && selectedItem?.value.isNullOrEmpty()) {
            ToastUtils2.show("请选择${title}")
            return false
        }
        return super.validate()
    }

    override val value get() = selectedItem?.value

    override fun applyValues(values: List<ColumnDataBean>?) {
        // A null or empty list keeps the previous selection, so the views are refreshed with the
        // old label.
        values?.firstOrNull()?.let { selectedItem = it }
        val label = selectedItem?.label
        if (isDisplayMode)
            displayView?.setData(label)
        else
            editView?.setText(label)
    }

    override fun parseOptions(json: String?): ArrayList<ColumnDataBean>? {
        val type = TypeToken.getParameterized(ArrayList::class.java, ColumnDataBean::class.java).type
        return json?.let {
            try {
                GsonUtils.fromJson<ArrayList<ColumnDataBean>?>(it, type) ?: arrayListOf()
            } catch (e: Exception) {
                arrayListOf()
            }
        }
    }

    override fun showDialog(fm: FragmentManager, options: ArrayList<ColumnDataBean>?) {
        // With no options, a toast is shown and no dialog opens.
        if (options.isNullOrEmpty()) {
            ToastUtils2.show("暂无可选项")
            return
        }
        LevelChoose1Dialog.newInstance(
            title = title,
            levelDataList = options,
            selectedItemId = selectedItem?.value,
        ).setOnSelected { result ->
            selectedItem = result
            editView?.setText(result.label)
        }.show2(fm)
    }
}
