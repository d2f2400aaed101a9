/*
 * Lists related customers by name and phone, and the readOnly flag hides the delete icon on every
 * row.
 */
package com.zendelia.rxk.adapter

import android.view.View
import com.app.base.rv.QuickBindingAdapter
import com.zendelia.rxk.R
import com.zendelia.rxk.bean.RelevanceCustomerBean
import com.zendelia.rxk.databinding.ItemConnectCustomerBinding

class ConnectCustomerItemAdapter constructor(
    val readOnly: Boolean,
) : QuickBindingAdapter<RelevanceCustomerBean, ItemConnectCustomerBinding>() {
    override fun bindData(
        binding: ItemConnectCustomerBinding,
        item: RelevanceCustomerBean,
        position: Int
    ) = with(binding) {
        nameText.text = item.linkName
        phoneText.text = item.linkPhone
        deleteImage.visibility = if (!readOnly) View.VISIBLE else View.GONE
    }

    /**
     * Lists the delete icon and name text ids to the base adapter; in read-only mode the delete
     * icon id is still listed even though the view is gone.
     */
    override fun getItemTypes(): IntArray {
        return intArrayOf(R.id.deleteImage, R.id.nameText)
    }
}
