/*
 * Multi-person field: its add button runs loadOptions, and showDialog starts ChooseStaffActivity
 * in multiple mode instead of showing a fragment dialog. Picks come back as a ChooseStaffEvent,
 * and onTableEvent replaces the edit view's items with them. The selection lives only in the edit
 * view, so value, validation and the preselected ids all read getSelectedPerson.
 */
package app.pass.choice

import androidx.fragment.app.FragmentManager
import app.asset.ToastUtils2
import util.StringUtils
import com.app.common.bean.StringChooseItem
import com.app.pass.TableEngine
import com.app.pass.bean.ChooseStaffEvent
import com.app.pass.bean.ColumnDataBean
import com.app.pass.bean.Component
import com.app.pass.bean.DepartmentMemberBean
import com.app.pass.bean.DepartmentTreeBean
import com.app.pass.bean.TableEvent
import com.app.pass.ui.ChooseStaffActivity
import com.app.pass.view.display.StringChooseDisplayView
import com.app.pass.view.edit.PersonMultipleEditView
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken

class PersonMultiChooseField(component: Component, tableEngine: TableEngine) :
    OptionField<StringChooseDisplayView, PersonMultipleEditView, DepartmentTreeBean>(component, tableEngine) {

    override fun createDisplayView() = StringChooseDisplayView(tableEngine.context2)
    override fun createEditView() = PersonMultipleEditView(tableEngine.context2)

    override fun bindEditView(view: PersonMultipleEditView) {
        view.setOnAddClickListener { loadOptions() }
    }

    override fun validate(): Boolean {
        val mustFill = component.columnInfo?.columnOperateList?.firstOrNull {
            it.code == "COLUMN:MUST"
        }?.value == true
        // Required when "COLUMN:MUST" carries true; a missing edit view counts as nothing
        // selected.
        if (mustFill && editView?.getSelectedPerson().isNullOrEmpty()) {
            ToastUtils2.show("请选择${title}")
            return false
        }
        return super.validate()
    }

    /**
     * Ids joined by commas, for example "a,b" for two people; an empty selection gives "" and no
     * edit view gives null.
     */
    override val value: Any? get() = editView?.getSelectedPerson()?.joinToString(",") { p -> p.id }

    override fun onTableEvent(message: TableEvent<*>) {
        if (message is ChooseStaffEvent) {
            // A null list clears the items; each member becomes an item of its id and its realName
            // passed through nullToEmpty.
            @Suppress("UNCHECKED_CAST")
            val items = (message.data as List<DepartmentMemberBean>?)?.map { member ->
                StringChooseItem(member.id, StringUtils.nullToEmpty(member.realName))
            } ?: arrayListOf()
            editView?.updateItems(items)
        }
    }

    override fun applyValues(values: List<ColumnDataBean>?) {
        super.applyValues(values)
        // Each ColumnDataBean becomes an item of value and label; a null list shows no items in
        // either mode.
        val items = values?.map { v ->
            StringChooseItem(v.value, StringUtils.nullToEmpty(v.label))
        } ?: arrayListOf()
        if (isDisplayMode)
            displayView?.setData(items)
        else
            editView?.updateItems(items)
    }

    override fun parseOptions(json: String?): ArrayList<DepartmentTreeBean>? {
        val type = TypeToken.getParameterized(ArrayList::class.java, DepartmentTreeBean::class.java).type
        return json?.let {
            try {
                GsonUtils.fromJson<ArrayList<DepartmentTreeBean>?>(it, type) ?: arrayListOf()
            } catch (e: Exception) {
                arrayListOf()
            }
        }
    }

    override fun showDialog(fm: FragmentManager, options: ArrayList<DepartmentTreeBean>?) {
        // The current ids go out as lastSelectedIds; fm is unused because the picker is an
        // activity.
        val selectedIds = editView?.getSelectedPerson()?.mapTo(ArrayList<String>()) { p -> p.id } ?: arrayListOf()
        // requestId is the column id; the activity is started from context2, not for a result, so
        // picks return only through onTableEvent.
        val intent = ChooseStaffActivity.createContextIntent(
            context = tableEngine.context2,
            title = "添加${title}",
            multiple = true,
            requestId = component.columnInfo?.id,
            dataList = options,
            lastSelectedIds = selectedIds,
        )
        tableEngine.context2.startActivity(intent)
    }
}
