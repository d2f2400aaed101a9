/*
 * Compound view that shows a title over a single-choice grid of StringChooseItem. The title text,
 * its size and the column count come from XML attributes read in init. The view owns the items
 * list it hands to the adapter. Selection is stored as each item's selected flag, changed in place
 * and shown by a full notifyDataSetChanged.
 */
package com.app.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.app.common.R
import com.app.common.bean.StringChooseItem
import com.app.common.databinding.LayoutGridTitleRecyclerBinding
import com.app.common.ui.GridLayoutDecoration
import com.chad.library.adapter4.BaseQuickAdapter

import util.DensityUtils
import util.StringUtils

/**
 * 标题RecyclerView
 *
 */
@SuppressLint("NotifyDataSetChanged")
class GridTitleRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding: LayoutGridTitleRecyclerBinding? = null

    private val adapter: GridTitleAdapter by lazy {
        GridTitleAdapter()
    }
    val items: MutableList<StringChooseItem> = arrayListOf()

    init {
        // 加载布局
        binding =
            LayoutGridTitleRecyclerBinding.inflate(LayoutInflater.from(context), this, true)

        val obtainStyledAttributes =
            context.obtainStyledAttributes(attrs, R.styleable.GridTitleRecyclerView)
        val title: String? =
            obtainStyledAttributes.getString(R.styleable.GridTitleRecyclerView_gr_title)
        // getDimension returns pixels, so the 14sp default is converted with sp2px and the size is
        // applied with COMPLEX_UNIT_PX below.
        val titleSize: Float =
            obtainStyledAttributes.getDimension(
                R.styleable.GridTitleRecyclerView_gr_titleSize,
                DensityUtils.sp2px(14).toFloat()
            )
        val listSpanCount: Int =
            obtainStyledAttributes.getInt(R.styleable.GridTitleRecyclerView_gr_listSpanCount, 3)
        obtainStyledAttributes.recycle()

        binding?.titleText?.text = StringUtils.nullToEmpty(title)
        binding?.titleText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)

        binding?.recyclerView?.layoutManager = GridLayoutManager(context, listSpanCount)
        binding?.let {
            it.recyclerView.addItemDecoration(
                GridLayoutDecoration(
                    DensityUtils.dp2px(8),
                    DensityUtils.dp2px(8),
                )
            )
        }
        binding?.let {
            it.recyclerView.adapter = adapter
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemSelected(adapter, view, position)
        }
    }

    /**
     * Click handler that marks only the clicked position as selected. Its adapter parameter
     * shadows the field, hence this.adapter. A position outside the list clears every selection.
     */
    private fun onItemSelected(
        adapter: BaseQuickAdapter<*, *>,
        selectedView: View?,
        selectedIndex: Int
    ) {
        items.forEachIndexed { index, item ->
            item.selected = index == selectedIndex
        }
        this.adapter.notifyDataSetChanged()  // 刷新选中样式
    }

    fun selectFirstItem() {
        items.forEachIndexed { index, item ->
            item.selected = index == 0
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * 设置数据，默认选中 defSelectedId 对应的 item，没有则选中第一个
     *
     */
    fun setItems(items: List<StringChooseItem>?, defSelectedId: String? = null) {
        // Clearing first means items from an earlier call are dropped rather than merged.
        this.items.clear()
        items?.forEach {
            // Matching uses ==, so every item whose id equals defSelectedId is marked, and
            // getSelectedItem then returns the first of them.
            it.selected = it.id == defSelectedId
            this.items.add(it)
        }
        // Fallback: ids A, B and C with defSelectedId X match nothing, so A is selected. A null or
        // empty list leaves nothing selected, and getSelectedItem returns null.
        if (this.items.firstOrNull { it.selected } == null) {
            this.items.firstOrNull()?.selected = true
        }
        adapter.submitList(this.items)
    }


    fun getSelectedItem(): StringChooseItem? {
        return items.firstOrNull { it.selected }
    }
}
