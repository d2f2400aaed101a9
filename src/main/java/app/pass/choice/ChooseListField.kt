/*
 * Lets a form column be filled by choosing one or more options from a list, and keeps the current
 * choice in selectedItems as id/label pairs. History strings, pre-filled rows and dialog results
 * each replace that list. Labels joined by "/" are shown on screen, while value joins ids with ","
 * for saving. The choice view's icon calls loadOptions, and parseOptions and showDialog turn
 * option JSON into a picker. Subclasses switch to multiple choice by overriding isMultiple.
 */
package app.pass.choice

import androidx.fragment.app.FragmentManager
import app.asset.ToastUtils2
import app.ui.view.PassViewContract
import com.app.common.bean.ChooseItem
import com.app.common.bean.StringChooseItem
import com.app.common.dialog.SimpleChooseDialog
import com.app.pass.TableEngine
import com.app.pass.bean.ColumnDataBean
import com.app.pass.bean.Component
import com.app.pass.dialog.MultipleChooseDialog
import com.google.gson.reflect.TypeToken
import util.StringUtils

open class ChooseListField(component: Component, tableEngine: TableEngine) : OptionField<com.app.pass.view.display.StringDisplayView, com.app.pass.view.edit.ChooseView, ColumnDataBean>(component, tableEngine) {

    /**
     * Current selection. Every path that changes it clears it first, so old and new picks are
     * never mixed.
     */
    private val selectedItems: MutableList<StringChooseItem> = ArrayList()

    override fun createDisplayView(): com.app.pass.view.display.StringDisplayView {
        return com.app.pass.view.display.StringDisplayView(tableEngine.context2)
    }

    override fun createEditView(): com.app.pass.view.edit.ChooseView {
        return com.app.pass.view.edit.ChooseView(tableEngine.context2)
    }

    /**
     * 是否为多选
     */
    open fun isMultiple(): Boolean {
        return false
    }

    override fun bindEditView(view: com.app.pass.view.edit.ChooseView) {
        val choiceView = view
        super.bindEditView(choiceView)

        // Tapping the icon starts option loading through the inherited loadOptions.
        choiceView.setIcon { loadOptions() }
    }

    override fun findLabel(historyData: String): String? {
        // 根据记录的value来赋值
        selectedItems.clear()
        // historyData holds stored values joined by ",", and each one is matched against the
        // column's options. Values with no match are dropped. Example: "a,c" with options a→Red
        // and b→Blue gives the selection [a/Red] and the label "Red".
        for (it in historyData.split(",")) {
            val s = component.columnInfo?.columnDataList?.find { col -> col.value == it }
            if (s != null) {
                selectedItems.add(
                    StringChooseItem(
                        id = s.value,
                        content = StringUtils.nullToEmpty(s.label)
                    ))
            }
        }
        // 显示的时候显示label
        return selectedItems.joinToString("/") { it.content }
    }

    override fun validate(): Boolean {
        // A column is required only when its operate list has a COLUMN:MUST entry whose value
        // equals true. In that case an empty selection shows the "please choose" toast and fails
        // before the base check runs.
        val isMust = component.columnInfo?.columnOperateList?.find { it.code == "COLUMN:MUST" }?.value == true
        if (isMust && selectedItems.isEmpty()) {
            ToastUtils2.show("请选择${title}")
            return false
        }
        return super.validate()
    }

    override val value: Any? get() {
        // 保存的时候存value
        return if (selectedItems.isEmpty()) {
            null
        } else if (isMultiple()) {
            selectedItems.joinToString(",") { it.id }
        } else {
            selectedItems.firstOrNull()?.id
        }
    }

    override fun applyValues(columnDataList: List<ColumnDataBean>?) {
        // Rebuilds the selection from the given rows in order, then shows the labels joined by "/"
        // on the view for the current mode. A null list leaves the selection empty and shows an
        // empty string.
        selectedItems.clear()
        columnDataList?.also {
            for (item in it) {
                selectedItems.add(StringChooseItem(
                    id = item.value,
                    content = StringUtils.nullToEmpty(item.label)
                ))
            }
        }

        val contentText = selectedItems.joinToString("/") { it.content }

        if (isDisplayMode) {
            displayView?.setData(contentText)
        } else {
            editView?.setText(contentText)
        }
    }

    override fun parseOptions(json: String?): ArrayList<ColumnDataBean>? {
        // Null JSON gives null, while JSON that Gson cannot read as a list of ColumnDataBean gives
        // an empty list.
        if (json == null) return null
        val list = ArrayList<ColumnDataBean>()

        try {
            val result: ArrayList<ColumnDataBean> = com.blankj.utilcode.util.GsonUtils
                .fromJson(json, TypeToken.getParameterized(ArrayList::class.java, ColumnDataBean::class.java).type)
            return result
        } catch (e: Exception) {
            return list
        }
    }

    override fun showDialog(
        fragmentManager: FragmentManager,
        list: ArrayList<ColumnDataBean>?
    ) {
        val options = ArrayList<StringChooseItem>()
        // Null values and labels become empty strings, so every option has an id and a text.
        list?.forEach {
            it.let { StringChooseItem(
                id = StringUtils.nullToEmpty(it.value),
                content = StringUtils.nullToEmpty(it.label)
            ) }.let {
                options.add(it)
            }
        }

        // With no options the user gets a "no options available" toast and no dialog opens.
        if (options.isEmpty()) {
            ToastUtils2.show("暂无可选项")
            return
        }

        if (isMultiple()) {
            // The multiple dialog is given the current ids. Confirming replaces the whole
            // selection, and a null result leaves it empty.
            MultipleChooseDialog
                .newInstance(component.columnInfo?.name, options, ArrayList(selectedItems.map { it.id }))
                ?.setOnConfirmListener { resultList ->
                    // 选择列表
                    this@ChooseListField.selectedItems.clear()
                    if (resultList != null) {
                        this@ChooseListField.selectedItems.addAll(resultList)
                    }
                    editView?.setText(selectedItems.joinToString("/") { it.content })
                }
                ?.show2(fragmentManager)
        } else {
            // The single dialog gets no preselected item. The chosen item replaces the selection
            // when it is a StringChooseItem, and its content is written to the edit view.
            SimpleChooseDialog.newInstance(ArrayList<ChooseItem<*>>(options), null as StringChooseItem?)
                .setOnChooseCallback { item ->
                    this@ChooseListField.selectedItems.clear()
                    if (item is StringChooseItem) this@ChooseListField.selectedItems.add(item)
                    editView?.setText(item.content)
                }.show2(fragmentManager)
        }
    }


}
