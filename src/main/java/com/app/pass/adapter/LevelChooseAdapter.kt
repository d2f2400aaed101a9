/*
 * Shows level columns as check-box rows, marking the selected ones and showing the lower text only
 * when a level has children.
 */
package com.app.pass.adapter

import android.view.View
import com.app.base.rv.QuickBindingAdapter
import com.app.common.R
import com.app.pass.bean.ColumnDataBean
import com.app.pass.databinding.ItemLevelChooseBinding
import util.StringUtils
import ext.setStartDrawable

class LevelChooseAdapter : QuickBindingAdapter<ColumnDataBean, ItemLevelChooseBinding>() {

    override fun bindData(binding: ItemLevelChooseBinding, item: ColumnDataBean, position: Int) {
        binding.contentText.text = StringUtils.nullToEmpty(item.label)
        // The selector is the text's start drawable, so the isSelected flag set next picks its
        // state.
        binding.contentText.setStartDrawable(R.drawable.selector_check_box_2)

        binding.contentText.isSelected = item.selected
        // Example: a childCount of 0 hides lowerText, while 3 shows it.
        binding.lowerText.visibility = if (item.childCount == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
