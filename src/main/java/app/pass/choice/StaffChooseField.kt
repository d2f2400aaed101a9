/*
 * Single-person field whose one selection is held in selectedMember. The ChooseView icon runs
 * loadOptions, and its showDialog starts ChooseStaffActivity with multiple set to false. Both the
 * returning event and applied saved values write selectedMember. Because of that, value,
 * validation and the preselected id all read that same property.
 */
package app.pass.choice

import androidx.fragment.app.FragmentManager
import app.asset.ToastUtils2
import com.app.pass.TableEngine
import com.app.pass.bean.ChooseStaffEvent
import com.app.pass.bean.ColumnDataBean
import com.app.pass.bean.Component
import com.app.pass.bean.DepartmentMemberBean
import com.app.pass.bean.DepartmentTreeBean
import com.app.pass.bean.TableEvent
import com.app.pass.ui.ChooseStaffActivity
import com.app.pass.view.display.StringDisplayView
import com.app.pass.view.edit.ChooseView
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken

/**
 * 员工选择字段
 * 通过 ChooseStaffActivity 选择，结果经 ChooseStaffEvent 回传
 */
class StaffChooseField(
    component: Component,
    tableEngine: TableEngine,
) : OptionField<StringDisplayView, ChooseView, DepartmentTreeBean>(component, tableEngine) {

    /**
     * Nothing in this class clears it; an applied value builds a member holding only id and
     * realName.
     */
    private var selectedMember: DepartmentMemberBean? = null

    override fun createDisplayView() = StringDisplayView(tableEngine.context2)
    override fun createEditView() = ChooseView(tableEngine.context2)

    override fun bindEditView(view: ChooseView) {
        super.bindEditView(view)
        view.setIcon { loadOptions() }
    }

    override fun validate(): Boolean {
        val mustFill = component.columnInfo?.columnOperateList?.firstOrNull {
            it.code == "COLUMN:MUST"
        }?.value == true
        // Required when "COLUMN:MUST" carries true; a missing or empty id shows a toast and fails.
        if (mustFill && selectedMember?.id.isNullOrEmpty()) {
            ToastUtils2.show("请选择${title}")
            return false
        }
        return super.validate()
    }

    override val value get() = selectedMember?.id

    override fun onTableEvent(message: TableEvent<*>) {
        if (message is ChooseStaffEvent) {
            // Only the first member of the event is kept; a null or empty list leaves the
            // selection unchanged.
            @Suppress("UNCHECKED_CAST")
            (message.data as List<DepartmentMemberBean>?)?.firstOrNull()?.let { member ->
                selectedMember = member
                editView?.setText(member.realName)
            }
        }
    }

    override fun applyValues(values: List<ColumnDataBean>?) {
        super.applyValues(values)
        // An empty or null list keeps the previous member.
        values?.firstOrNull()?.let { v ->
            selectedMember = DepartmentMemberBean().apply {
                id = v.value
                realName = v.label
            }
        }
        // Views update only when a name exists, so a member with a null realName leaves them as
        // they were.
        selectedMember?.realName?.let { name ->
            if (isDisplayMode)
                displayView?.setData(name)
            else
                editView?.setText(name)
        }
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
        // Zero or one id goes out as lastSelectedIds; fm is unused since the picker is an
        // activity.
        val selectedIds = selectedMember?.id?.let { arrayListOf(it) } ?: arrayListOf()
        val intent = ChooseStaffActivity.createContextIntent(
            context = tableEngine.context2,
            title = "添加${title}",
            multiple = false,
            requestId = component.columnInfo?.id,
            dataList = options,
            lastSelectedIds = selectedIds,
        )
        tableEngine.context2.startActivity(intent)
    }
}
