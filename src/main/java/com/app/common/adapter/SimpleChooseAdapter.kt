/*
 * Binds each ChooseItem to a row by setting the root view's text to its content, passed through
 * StringUtils.nullToEmpty.
 */
package com.app.common.adapter

import com.app.base.rv.QuickBindingAdapter
import com.app.common.bean.ChooseItem
import com.app.common.databinding.ItemSimpleChooseBinding
import util.StringUtils

class SimpleChooseAdapter : QuickBindingAdapter<ChooseItem<*>, ItemSimpleChooseBinding>() {

    override fun bindData(binding: ItemSimpleChooseBinding, data: ChooseItem<*>, position: Int) = with(binding) {
        root.text = StringUtils.nullToEmpty(data.content)
    }


}
