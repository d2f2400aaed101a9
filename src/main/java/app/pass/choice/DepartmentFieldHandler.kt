/*
 * Single-choice department field in which selectedDepartment holds the choice and its id is the
 * field value. The selection is set either from the first preset option in applyValues or from the
 * first department carried by a ChooseDepartmentEvent. The edit view's icon calls loadOptions.
 * showDialog starts ChooseDepartmentActivity with the stored option tree and the current id. The
 * class is open, so subclasses can override any step.
 */
package app.pass.choice

import androidx.fragment.app.FragmentManager
import app.asset.ToastUtils2
import com.app.pass.TableEngine
import com.app.pass.bean.ChooseDepartmentEvent
import com.app.pass.bean.ColumnDataBean
import com.app.pass.bean.Component
import com.app.pass.bean.DepartmentBean
import com.app.pass.bean.DepartmentTreeBean
import com.app.pass.bean.TableEvent
import com.app.pass.ui.ChooseDepartmentActivity
import com.app.pass.view.display.StringDisplayView
import com.app.pass.view.edit.ChooseView
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken

/**
 *  选取部门(单选)
 */
open class DepartmentFieldHandler (component: Component, tableEngine: TableEngine) :
    OptionField<StringDisplayView, ChooseView, DepartmentTreeBean>(component, tableEngine) {

    override fun createDisplayView() = StringDisplayView(engine.context2)
    override fun createEditView() = ChooseView(engine.context2)

    /**
     * Shared by validate, value, onTableEvent, applyValues and showDialog; null means nothing
     * chosen.
     */
    var selectedDepartment: DepartmentBean? = null

    override fun bindEditView(view: ChooseView) {
        // The base binding runs first, then the icon click is wired to loading options.
        super.bindEditView(view)
        view.setIcon { loadOptions() }
    }

    override fun validate(): Boolean {
        val isRequired = component.columnInfo
            ?.columnOperateList
            ?.firstOrNull { it.code == "COLUMN:MUST" }?.value ?: false
        // The required check looks at the selected id rather than the view text, so a name shown
        // without an id still fails.
        if (isRequired) {
            val value = selectedDepartment?.id
            if (value.isNullOrEmpty()) {
                ToastUtils2.show("请选择$title")
                return false
            }
        }
        return super.validate()
    }

    override val value: Any?
        get() = selectedDepartment?.id

    override fun onTableEvent(message: TableEvent<*>) {
        if (message is ChooseDepartmentEvent) {
            // Only the first department is kept; null or empty event data leaves the current
            // selection untouched.
            message.data?.firstOrNull()?.let {
                selectedDepartment = it
                view?.setText(it.name)
            }
        }
    }

    override fun applyValues(customOptions: List<ColumnDataBean>?) {
        super.applyValues(customOptions)

        // The first preset option becomes the selection, with its value as id and its label as
        // name; further options are ignored, and a null or empty list keeps any earlier selection.
        customOptions?.firstOrNull()?.let {
            selectedDepartment = DepartmentBean().apply {
                id = it.value
                this.name = it.label
            }
        }
        selectedDepartment?.name?.let {
            // The name goes to the display view in display mode and into the edit view's text
            // otherwise.
            if (isDisplayMode) {
                displayView?.setData(it)
            } else {
                view?.setText(it)
            }
        }
    }

    override fun parseOptions(optionsStr: String?): ArrayList<DepartmentTreeBean>? {
        // Null input returns null; malformed JSON leaves the empty list, so the caller gets an
        // empty tree instead of an exception.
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
        // The intent carries the field title, the column id, the option tree and at most one
        // previously selected id. Here false is passed where the multi-select person field passes
        // true.
        val intent = ChooseDepartmentActivity.buildSimpleIntent(
            engine.context2,
            "添加$title",
            false,
            component.columnInfo?.id,
            optionsTree,
            lastSelectedIds = ArrayList(listOfNotNull(selectedDepartment?.id))
        )
        engine.context2.startActivity(intent)
    }
}
