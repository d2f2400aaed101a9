/*
 * Shows a field's options as a selectable list under its title and reports the chosen option ids
 * as a comma-separated string. bindComponent stores the component, builds the options from its
 * column data and picks a chip-style or vertical layout. It must run before setData or
 * setSelectedValues, because those only mark items already in the adapter. A tap clears every
 * selection and then selects the tapped item, and getInputValue joins the ids of whatever is
 * selected.
 */
package com.app.pass.view.edit

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.common.bean.StringChooseItem
import com.app.pass.adapter.RadioGroupAdapter
import com.app.pass.bean.Component
import com.app.pass.databinding.PassDecorationRadioGroupEditBinding
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import app.ui.view.PassViewContract
import ext.dp
import ext.safeString
import ext.setDebouncedClick

class RadioGroupEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PassViewContract {

    // 使用 lazy 代理
    private val adapter by lazy {
        RadioGroupAdapter()
    }
    private var component: Component? = null

    private val binding = PassDecorationRadioGroupEditBinding.inflate(
        LayoutInflater.from(context), this
    )

    init {
        setBackgroundColor(Color.WHITE)
        setPadding(16.dp, 0, 16.dp, 0)
    }

    /**
     * Expects a comma-separated String or null; any other type fails at the cast.
     */
    override fun setData(data: Any?) {
        setSelectedValues(data as String?)
    }

    override fun bindComponent(pre: String?, isRequired: Boolean, fieldName: String?, component: Component) {
        this.component = component
        binding.titleView.bindFieldTitle(pre, isRequired, fieldName)
        binding.optionsRecyclerView.setupRecycler()
        binding.otherText.setDebouncedClick {
            // 不做处理
        }
    }

    //region 设置recycler
    private fun RecyclerView.setupRecycler() {
        // A precisions value of 2 switches to a ChipsLayoutManager; any other value, or a missing
        // component or column info, gives a vertical LinearLayoutManager.
        val isChipMode = component?.columnInfo?.precisions == 2
        if (isChipMode) {
            layoutManager = ChipsLayoutManager
                .newBuilder(this@RadioGroupEditView.context)
                .b(48)
                .f(true)
                .setGravityResolver { 17 }
                .d(1)
                .e(1)
                .g(true)
                .a()
        } else {
            layoutManager = LinearLayoutManager(this@RadioGroupEditView.context)
        }
        val list=mutableListOf<StringChooseItem>()
        // Each column entry becomes an item built from its value and label; missing column data
        // yields an empty list.
        component?.columnInfo?.columnDataList?.forEach {
            list.add(StringChooseItem(it.value.safeString(),it.label.safeString()))
        }
        this@RadioGroupEditView.adapter.submitList(list)
        this.adapter = this@RadioGroupEditView.adapter
        // Keeps at most one item selected per tap, e.g. tapping the third option after the first
        // leaves only the third selected.
        this@RadioGroupEditView.adapter.setOnItemClickListener { _, _, position ->
            // 取消其他选中
            for (item in this@RadioGroupEditView.adapter.items) {
                item.selected = false
            }
            val item=this@RadioGroupEditView.adapter.getItem(position)
            item?.selected=true
            // 刷新
            this@RadioGroupEditView.adapter.notifyDataSetChanged()
        }
    }

    /**
     * Joins the selected ids in list order, e.g. selected a and c give "a,c"; with nothing
     * selected the result is empty.
     */
    fun getInputValue(): String {
        return adapter.items
            ?.filter { it.selected == true }
            ?.joinToString(",") { it.id }
            .orEmpty()
    }

    /**
     * Only turns flags on: ids not in the list are ignored and earlier selections stay, so several
     * items can end up selected.
     */
    fun setSelectedValues(value: String?) {
        // 拆分传入的多值字符串
        val selectedIds = value?.split(",")
        // 同步选中状态
        selectedIds?.forEach { id ->
            for (item in adapter.items) {
                if (item.selected == false && item.id == id) {
                    item.selected = true
                }
            }
        }
        // 刷新列表
        adapter.notifyDataSetChanged()
    }
}
