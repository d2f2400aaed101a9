/*
 * Shows each attachment's name in the edit-mode row; only the name is bound, through
 * StringUtils.nullToEmpty.
 */
package com.app.pass.adapter

import com.app.base.rv.QuickBindingAdapter
import com.app.pass.bean.EnclosureBean
import com.app.pass.databinding.PassItemEnclosureEditBinding
import util.StringUtils

/**
 * 编辑模式
 */
class EnclosureAdapter : QuickBindingAdapter<EnclosureBean, PassItemEnclosureEditBinding>() {

    override fun bindData(
        binding: PassItemEnclosureEditBinding,
        item: EnclosureBean,
        position: Int
    ) {
        binding.nameText.text = StringUtils.nullToEmpty(item.name)
    }
}
