package com.app.common.view

import com.app.common.databinding.ItemAdvancedFilterBinding
import com.app.common.ui.CommonChooseAdapter

/**
 * Binds the choose adapter's title view to the filter item layout's filterText.
 */
class GridTitleAdapter : CommonChooseAdapter<ItemAdvancedFilterBinding>() {
    override fun getTextView(binding: ItemAdvancedFilterBinding): MediumBoldTextView {
        return binding.filterText
    }
}
