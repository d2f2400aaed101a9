/*
 * Binds open-sea choice rows: the sea name, a status image when the item is selected, and a
 * divider under every row but the last.
 */
package com.zendelia.rxk.adapter

import android.view.View
import com.app.base.rv.QuickBindingAdapter
import com.zendelia.rxk.bean.SeaBean
import com.zendelia.rxk.databinding.ItemSeaChooseBinding

class SeaChooseAdapter : QuickBindingAdapter<SeaBean, ItemSeaChooseBinding>() {

    override fun bindData(binding: ItemSeaChooseBinding, item: SeaBean, position: Int) = with(binding) {
        nameText.text = item.openSeaName
        statusImage.visibility =
            if (item.selected) View.VISIBLE else View.GONE
        // With 3 items, only position 2 hides its divider.
        val lastIndex = position == items.size - 1
        dividerLine.visibility =
            if (lastIndex) View.GONE else View.VISIBLE

    }
}
