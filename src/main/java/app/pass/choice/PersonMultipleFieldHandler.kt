/*
 * Multi-select person field in which the edit view keeps the chosen people and the field value is
 * their ids joined with commas. Items come from the preset options in applyValues, or from every
 * person in a ChooseDepartmentEvent. The add button calls loadOptions. showDialog opens
 * ChooseDepartmentActivity with the currently selected ids. Stored options are parsed as a JSON
 * array of DepartmentTreeBean.
 */
package app.pass.choice

import androidx.fragment.app.FragmentManager
import app.asset.ToastUtils2
import ext.nullToEmpty
import com.app.common.bean.StringChooseItem
import com.app.pass.TableEngine
import com.app.pass.bean.ChooseDepartmentEvent
import com.app.pass.bean.ColumnDataBean
import com.app.pass.bean.Component
import com.app.pass.bean.DepartmentTreeBean
import com.app.pass.bean.TableEvent
import com.app.pass.ui.ChooseDepartmentActivity
import com.app.pass.view.display.StringChooseDisplayView
import com.app.pass.view.edit.PersonMultipleEditView
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken

/**
 * 人员多选
 */
class PersonMultipleFieldHandler(component: Component, tableEngine: TableEngine) :
    OptionField<StringChooseDisplayView, PersonMultipleEditView, DepartmentTreeBean>(component, tableEngine) {

    override fun createDisplayView() =
        StringChooseDisplayView(engine.context2)

    override fun createEditView() =
        PersonMultipleEditView(engine.context2)

    override fun bindEditView(view: PersonMultipleEditView) {
        // This override does not call super.bindEditView, so only the add listener is set here.
        view.setOnAddClickListener { loadOptions() }
    }

    override fun validate(): Boolean {
        val isRequired = component.columnInfo
            ?.columnOperateList
            ?.firstOrNull { it.code == "COLUMN:MUST" }?.value ?: false
        // A required field fails, after a toast naming the title, when the view returns null or an
        // empty person list.
        if (isRequired) {
            val value = view?.getSelectedPerson()
            if (value.isNullOrEmpty()) {
                ToastUtils2.show("请选择$title")
                return false
            }
        }
        return super.validate()
    }

    override val value: Any?
        get() = view?.getSelectedPerson()?.joinToString(",") { it.id }

    override fun onTableEvent(message: TableEvent<*>) {
        if (message is ChooseDepartmentEvent) {
            val items = mutableListOf<StringChooseItem>()
            // Each person maps id to value and name to label, with null names made empty; null
            // event data still sends an empty list to updateItems.
            message.data?.forEach {
                items.add(StringChooseItem(it.id, it.name.nullToEmpty()))
            }
            view?.updateItems(items)
        }
    }

    override fun applyValues(customOptions: List<ColumnDataBean>?) {
        super.applyValues(customOptions)
        val items = mutableListOf<StringChooseItem>()
        // Each preset option maps value to id and label to name; a null list still passes an empty
        // item list on.
        customOptions?.forEach {
            items.add(StringChooseItem(it.value, it.label.nullToEmpty()))
        }
        if (isDisplayMode) {
            displayView?.setData(items)
        } else {
            view?.updateItems(items)
        }
    }

    override fun parseOptions(optionsStr: String?): ArrayList<DepartmentTreeBean>? {
        // Null input returns null; malformed JSON leaves the empty list rather than throwing.
        return optionsStr?.let {
            var options = ArrayList<DepartmentTreeBean>()
            try {
                options = GsonUtils.fromJson(
                    it,
                    TypeToken.getParameterized(ArrayList::class.java, DepartmentTreeBean::class.java).type
                )
            } catch (e: Exception) {
                // unparsable options fall back to an empty list
            }
            options
        }
    }

    override fun showDialog(fragmentManager: FragmentManager, optionsTree: ArrayList<DepartmentTreeBean>?) {
        // The current selection's ids go in as the previous selection, or an empty list when there
        // is no view or no selection; true is passed where the single-choice department field
        // passes false.
        val intent = ChooseDepartmentActivity.buildSimpleIntent(
            engine.context2,
            "添加$title",
            true,
            component.columnInfo?.id,
            optionsTree,
            lastSelectedIds = ArrayList(view?.getSelectedPerson()?.map { it.id }
                ?: emptyList())
        )
        engine.context2.startActivity(intent)
    }
}
