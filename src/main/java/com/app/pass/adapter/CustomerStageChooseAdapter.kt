/*
 * Renders stage choices whose look depends on selection and on indicatorSide. When it is true, the
 * selected row shows the start indicator and unselected rows are gray. When it is false, the
 * selected row shows the end indicator and all rows stay white. When it is null, no indicator
 * shows. A change through updateIndicatorSide only appears once the rows are rebound.
 */
package com.app.pass.adapter

import android.graphics.Color
import android.view.View
import com.app.base.rv.QuickBindingAdapter
import com.app.common.bean.StringChooseItem
import com.app.pass.databinding.ItemCustomerStageChooseMainBinding

class CustomerStageChooseAdapter(private var indicatorSide: Boolean?) :
    QuickBindingAdapter<StringChooseItem, ItemCustomerStageChooseMainBinding>() {

    /**
     * Parsed once on first use, then reused for every unselected row while indicatorSide is true.
     */
    val grayBackgroundColor: Int by lazy {
        Color.parseColor("#F7F8FA")
    }

    override fun bindData(
        binding: ItemCustomerStageChooseMainBinding,
        item: StringChooseItem,
        position: Int
    ) {
        binding.nameText.text = item.content
        binding.nameText.isSelected = item.selected

        // Both branches set the background and both indicators, so a recycled row never keeps the
        // previous item's look.
        if (item.selected) {
            binding.root.setBackgroundColor(Color.WHITE)
            if (indicatorSide == true) {
                binding.startIndicatorImage.visibility = View.VISIBLE
                binding.endIndicatorImage.visibility = View.INVISIBLE
            } else if (indicatorSide == false) {
                binding.startIndicatorImage.visibility = View.INVISIBLE
                binding.endIndicatorImage.visibility = View.VISIBLE
            } else {
                binding.startIndicatorImage.visibility = View.INVISIBLE
                binding.endIndicatorImage.visibility = View.INVISIBLE
            }
        } else {
            binding.startIndicatorImage.visibility = View.INVISIBLE
            binding.endIndicatorImage.visibility = View.INVISIBLE
            if (indicatorSide == true) {
                binding.root.setBackgroundColor(grayBackgroundColor)
            } else {
                binding.root.setBackgroundColor(Color.WHITE)
            }
        }
    }

    fun getIndicatorSide(): Boolean? {
        return indicatorSide
    }

    /**
     * 一旦为 true 便不再更新
     */
    fun updateIndicatorSide(indicatorSide: Boolean?) {
        // Example: with side true, update(false) keeps true; with side null, update(false) sets
        // false, and a later update(null) sets null again.
        if (this.indicatorSide != true) {
            this.indicatorSide = indicatorSide
        }
    }
}
