/*
 * Shows one chosen person per row, binding only the content text through StringUtils.nullToEmpty;
 * the selected flag is not shown.
 */
package com.app.pass.adapter

import com.app.base.rv.QuickBindingAdapter
import com.app.common.bean.StringChooseItem
import com.app.pass.databinding.PassItemPersonMutipleBinding
import util.StringUtils

/**
 * 人员多选的item
 */
class PersonMultipleAdapter : QuickBindingAdapter<StringChooseItem, PassItemPersonMutipleBinding>() {

    override fun bindData(
        binding: PassItemPersonMutipleBinding,
        item: StringChooseItem,
        position: Int
    ) {
        binding.textView.text = StringUtils.nullToEmpty(item.content)
    }
}
