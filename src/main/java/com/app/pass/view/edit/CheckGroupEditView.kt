/*
 * Shows a field's options as a toggleable multi-select list and reports the chosen ids as a
 * comma-separated string. bindComponent must run before setData. setupList rebuilds items from the
 * component's column data and clears any earlier selection. applyValue then marks the entries
 * whose id appears in the value.
 */
package com.app.pass.view.edit

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.common.bean.StringChooseItem
import com.app.pass.adapter.CheckGroupAdapter
import com.app.pass.bean.Component
import com.app.pass.databinding.PassDecorationCheckGroupEditBinding
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import app.ui.view.PassViewContract
import ext.dp
import ext.empty
import ext.onSingleClick

class CheckGroupEditView @JvmOverloads constructor(context: Context,
                         attrs: AttributeSet? = null,
                         defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle), PassViewContract {
    private var component: Component? = null
    private val adapter by lazy { CheckGroupAdapter() }
    /**
     * Shared by setupList, getInputValue and applyValue; each entry's selected flag is the
     * selection state.
     */
    private val items = mutableListOf<StringChooseItem>()
    private var binding: PassDecorationCheckGroupEditBinding? = null

    init {
        binding = PassDecorationCheckGroupEditBinding.inflate(LayoutInflater.from(context), this)

        setBackgroundColor(Color.WHITE)
        setPadding(16.dp, 0, 16.dp, 0)
    }

    override fun bindComponent(fieldCode: String?, isRequired: Boolean, remindText: String?, component: Component) {
        this.component = component
        binding?.titleView?.bindFieldTitle(fieldCode.empty(), isRequired, remindText)
        binding?.optionsRecyclerView?.setupList()

        binding?.addOptionText?.onSingleClick {

        }
    }

    override fun setData(data: Any?) {
        applyValue(data as String?)
    }

    fun RecyclerView.setupList() {
        val precisions = component?.columnInfo?.precisions ?: 1
        // Precision 2 gets a chip layout; every other value, including the default of 1, gets a
        // vertical list.
        if (precisions == 2) {
            ChipsLayoutManager.newBuilder(this@CheckGroupEditView.context)
                .b(48)
                .f(true)
                .setGravityResolver { Gravity.CENTER }.d(1)
                .e(1)
                .g(true).a()
        } else {
            LinearLayoutManager(this@CheckGroupEditView.context)
        }.let { this.layoutManager = it }
        // Cleared first so that binding again does not duplicate options; this also drops any
        // selections made before.
        items.clear()
        component?.columnInfo?.columnDataList?.onEach {
            items.add(StringChooseItem(it.value.empty(), it.label.empty()))
        }
        // A tap flips only the tapped item's flag; the whole list is then redrawn.
        this@CheckGroupEditView.adapter.setOnItemClickListener { _, _, position ->
            val item = this@CheckGroupEditView.adapter.getItem(position)
            if (item != null) {
                item.selected = !item.selected
            }
            this@CheckGroupEditView.adapter.notifyDataSetChanged()
        }
        this@CheckGroupEditView.adapter.submitList(items)
        this.adapter = this@CheckGroupEditView.adapter
    }

    fun getInputValue(): String {
        // Example: with ids a, b and c where a and c are selected, the result is "a,c"; with none
        // selected it is an empty string.
        return items.filter { it.selected }.joinToString(",") { it.id }
    }

    fun applyValue(defaultValue: String?) {
        // An entry is only ever switched on here, and selections already present stay. Ids with no
        // matching option are ignored, so "a,x" selects a alone. A null value changes nothing but
        // still refreshes the list.
        val strings = defaultValue?.split(",")
        strings?.onEach {
            items.onEach { option ->
                if (!option.selected && option.id == it) option.selected = true
            }
        }
        adapter.notifyDataSetChanged()
    }


}
