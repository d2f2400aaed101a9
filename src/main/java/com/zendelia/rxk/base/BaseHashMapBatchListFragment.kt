/*
 * Backs the batch list with rows stored as string-keyed maps: the id comes from the "id" entry,
 * and the selected flag is read from and written back to the row's "item_is_selected" entry.
 */
package com.zendelia.rxk.base

import com.zendelia.rxk.net.BaseBusinessViewModel
import com.app.base.ext.getBoolean
import com.app.base.ext.getStringValue

abstract class BaseHashMapBatchListFragment<VM : BaseBusinessViewModel> :
    BaseBatchListFragment<VM, HashMap<String, Any>>() {


    override fun getItemId(item: HashMap<String, Any>): String {
        return item.getStringValue("id")
    }

    override fun isItemSelected(item: HashMap<String, Any>): Boolean {
        return item.getBoolean("item_is_selected")
    }

    override fun setItemSelected(item: HashMap<String, Any>, selected: Boolean) {
        item["item_is_selected"] = selected
    }

}
