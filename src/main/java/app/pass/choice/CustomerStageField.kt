/*
 * Lets a form column hold a customer stage choice made of a main item and an optional second item,
 * kept together in selection. Stored rows, the stage dialog and findLabel each reset or replace
 * selection. Two derived strings read it: contentText joins labels with "/" for the views, and
 * idText joins ids with "," as the saved value. The choice view's icon calls loadOptions, and
 * parseOptions and showDialog supply the stage list and the dialog.
 */
package app.pass.choice

import androidx.fragment.app.FragmentManager
import app.asset.ToastUtils2
import app.ui.view.PassViewContract
import com.app.common.bean.CustomerStageBean
import com.app.common.bean.StringChooseItem
import com.app.pass.TableEngine
import com.app.pass.bean.ColumnDataBean
import com.app.pass.bean.Component
import com.app.pass.dialog.CustomerStageChooseDialog
import com.google.gson.reflect.TypeToken
import util.StringUtils

class CustomerStageField(component: Component, tableEngine: TableEngine) : OptionField<com.app.pass.view.display.StringDisplayView, com.app.pass.view.edit.ChooseView, CustomerStageBean>(component, tableEngine) {

    /**
     * The first item is the main stage and the second is an optional sub item. Null means nothing
     * is chosen, and a null first item also reads as empty.
     */
    var selection: Pair<StringChooseItem?, StringChooseItem?>? = null

    override fun createDisplayView(): com.app.pass.view.display.StringDisplayView {
        return com.app.pass.view.display.StringDisplayView(tableEngine.context2)
    }

    override fun createEditView(): com.app.pass.view.edit.ChooseView {
        return com.app.pass.view.edit.ChooseView(tableEngine.context2)
    }

    override fun bindEditView(view: com.app.pass.view.edit.ChooseView) {
        val choiceView = view
        super.bindEditView(choiceView)

        choiceView.setIcon { loadOptions() }
    }

    override fun findLabel(historyData: String): String? {
        selection = null
        return contentText
    }

    override val value: Any? get() {
        return idText
    }

    override fun validate(): Boolean {
        // A required column fails when no main item is chosen; a second item alone never satisfies
        // it.
        val isMust = component.columnInfo?.columnOperateList?.find { it.code == "COLUMN:MUST" }?.value == true
        if (isMust) {
            if (selection?.first == null) {
                ToastUtils2.show("请选择${title}")
                return false
            }
        }
        return super.validate()
    }

    override fun applyValues(columnDataList: List<ColumnDataBean>?) {
        // Only the first two rows are used. The first becomes the main item, the second (if
        // present) becomes the sub item, and any further rows are ignored. An empty or null list
        // leaves selection null, so the views get null text.
        selection = null

        val list = columnDataList
        if (!list.isNullOrEmpty()) {
            val first = list[0].let {
                StringChooseItem(
                    id = it.value,
                    content = StringUtils.nullToEmpty(it.label)
                )
            }
            val second = if (list.size >= 2) {
                list[1].let { StringChooseItem(
                    id = it.value,
                    content = StringUtils.nullToEmpty(it.label)
                ) }
            } else {
                null
            }
            selection = Pair(first, second)
        }

        if (isDisplayMode) {
            displayView?.setData(contentText)
        } else {
            editView?.setText(contentText)
        }
    }

    override fun parseOptions(json: String?): ArrayList<CustomerStageBean>? {
        // Null JSON gives null, while unparseable JSON gives an empty list.
        if (json == null) return null
        val list = ArrayList<CustomerStageBean>()
        try {
            val result: ArrayList<CustomerStageBean> = com.blankj.utilcode.util.GsonUtils.fromJson(json, TypeToken.getParameterized(ArrayList::class.java, CustomerStageBean::class.java).type)
            return result
        } catch (e: Exception) {
            return list
        }
    }

    override fun showDialog(
        fragmentManager: FragmentManager,
        list: ArrayList<CustomerStageBean>?
    ) {
        val listForDialog = ArrayList<CustomerStageBean>()
        // Stages with a null or empty id are left out. If none remain, the user gets a "no options
        // available" toast and the dialog is not opened.
        list?.forEach {
            if (!it.id.isNullOrEmpty()) {
                listForDialog.add(it)
            }
        }
        if (listForDialog.isEmpty()) {
            ToastUtils2.show("暂无可选项")
            return
        }
        
        // The dialog reports the main stage and the chosen item, and the two replace the selection
        // together.
        CustomerStageChooseDialog.newInstance(listForDialog)
            .setOnSelectedListener { main, item ->
                selection = Pair(main, item)

                editView?.setText(contentText)
            }
            .show2(fragmentManager)
    }

    private val contentText: String?
        /**
         * content显示的文本
         */
        get() {
            // Example: main "Lead" with item "Visit" gives "Lead/Visit", and with no item it gives
            // just "Lead". With no main item the result is null, even when a second item exists.
            val firValue = selection?.first
            val secValue = selection?.second
            if (firValue == null) {
                return null
            }
            if (secValue == null) {
                return firValue.content
            } else {
                return firValue.content + "/" + secValue.content
            }
        }

    private val idText: String?
        get() {
            // Built the same way as contentText but from ids with a "," separator, so "s1" and
            // "s2" give "s1,s2". This is the string that value saves.
            val firValue = selection?.first
            val secValue = selection?.second
            if (firValue == null) {
                return null
            }
            if (secValue == null) {
                return firValue.id
            } else {
                return firValue.id + "," + secValue.id
            }
        }
}
