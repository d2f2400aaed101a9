package com.app.common.adapter

import com.app.base.rv.QuickBindingAdapter
import com.app.common.bean.ChooseItem
import com.app.common.databinding.ItemSimpleChooseBinding
import util.StringUtils

class SimpleChooseAdapter : QuickBindingAdapter<ChooseItem<*>, ItemSimpleChooseBinding>() {

    override fun ItemSimpleChooseBinding.bindData(data: ChooseItem<*>, position: Int) {
        // The content passes through StringUtils.toDisplayText before it is shown, not as raw
        // text.
        rootView.text = StringUtils.toDisplayText(data.content)
    }


}
