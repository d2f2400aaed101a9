/*
 * Shows a department path as titles. Every entry but the last is in the main color with a right
 * arrow; the last is gray and has no arrow.
 */
package com.app.pass.adapter

import androidx.core.content.ContextCompat
import com.app.base.rv.QuickBindingAdapter
import com.app.common.R
import com.app.pass.bean.DepartmentBean
import com.app.pass.databinding.PassItemDepartmentTitleBinding
import util.StringUtils
import ext.setEndDrawable

class DepartmentTitleAdapter :
    QuickBindingAdapter<DepartmentBean, PassItemDepartmentTitleBinding>() {

    override fun bindData(
        binding: PassItemDepartmentTitleBinding,
        item: DepartmentBean,
        position: Int
    ) {
        binding.titleText.text = StringUtils.nullToEmpty(item.name)

        // This test uses itemCount at bind time, so after items are appended the former last row
        // stays gray until it is rebound.
        if (position == itemCount - 1) {
            binding.titleText.run {
                setTextColor(ContextCompat.getColor(this@DepartmentTitleAdapter.context, R.color.color_666666))
                setEndDrawable(null)
            }
        } else {
            binding.titleText.run {
                setTextColor(ContextCompat.getColor(this@DepartmentTitleAdapter.context, R.color.color_main))
                setEndDrawable(R.mipmap.ic_right_arrow2)
            }
        }
    }
}
