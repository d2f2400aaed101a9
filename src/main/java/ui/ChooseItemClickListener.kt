/*
 * Handles taps in a list of selectable items: with mutilChoose the tapped item toggles, otherwise
 * every item is cleared and only the tapped one is selected.
 */
package ui

import android.view.View
import com.app.common.bean.ChooseItem
import com.chad.library.adapter4.BaseQuickAdapter

class ChooseItemClickListener(private val mutilChoose :Boolean): BaseQuickAdapter.OnItemClickListener<ChooseItem<*>>{
    override fun onClick(
        adapter: BaseQuickAdapter<ChooseItem<*>, *>,
        view: View,
        position: Int
    ) {
        val item = adapter.getItem(position)
        if (item != null) {
            if (mutilChoose) {
                item.selected = !item.selected
            } else {
                for (chooseItem in adapter.items) {
                    chooseItem.selected = false
                }
                val item1: ChooseItem<*>? = adapter.getItem(position)
                if (item1 != null) {
                    item1.selected = true
                }
            }
        }
        // Full refresh, since single-choice mode can change any row; it also runs when position
        // has no item.
        adapter.notifyDataSetChanged()
    }
}
