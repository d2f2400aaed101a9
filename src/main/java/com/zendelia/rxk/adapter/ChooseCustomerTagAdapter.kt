/*
 * Mixes tag-group title rows and selectable tag rows in one list. The view type for each position
 * depends on whether the item has a groupsId, and each type is drawn by its own provider. The
 * title provider reports itself as full-span, so each group heading takes a whole row above its
 * tags.
 */
package com.zendelia.rxk.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.app.base.rv.BindingItemProvider
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.zendelia.rxk.bean.CustomerTagBean
import com.zendelia.rxk.databinding.ItemContactsRelationshipBinding
import com.zendelia.rxk.databinding.ItemTagTitleBinding

class ChooseCustomerTagAdapter: BaseMultiItemAdapter<CustomerTagBean>() {

    val titleItemType = 1
    var contentItemType = 0

    init {
        isStateViewEnable = false

        addItemType(contentItemType, TagContentItemDelegate())
        addItemType(titleItemType, TagTitleItemDelegate())

        // An item with a null or empty groupsId is a title, and any other item is content. If the
        // lookup throws, for example for a position past the end of the list, the row falls back
        // to the title type.
        onItemViewType { position, list ->
            try {
                if (list[position].groupsId.isNullOrEmpty()) titleItemType else contentItemType
            } catch (e: Exception) {
                titleItemType
            }
        }
    }

    class TagTitleItemDelegate: BindingItemProvider<CustomerTagBean>() {
        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ItemTagTitleBinding {
            return ItemTagTitleBinding.inflate(inflater, parent, false)
        }

        override fun isFullSpanItem(itemType: Int): Boolean {
            return true
        }

        override fun bindData(
            binding: ViewBinding,
            data: Any?,
            position: Int
        ) = with(binding as ItemTagTitleBinding) {
            // These casts assume only title-type CustomerTagBean items reach this provider; any
            // other binding or data type throws ClassCastException.
            val item = data as CustomerTagBean
            textView.text = item.tagName
        }
    }
    class TagContentItemDelegate: BindingItemProvider<CustomerTagBean>() {
        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ItemContactsRelationshipBinding {
            return ItemContactsRelationshipBinding.inflate(inflater, parent, false)
        }

        override fun bindData(
            binding: ViewBinding,
            data: Any?,
            position: Int
        ) = with(binding as ItemContactsRelationshipBinding) {
            // The same cast rule applies here: only content-type CustomerTagBean items may be
            // routed to this provider.
            val item = data as CustomerTagBean
            relationshipView.text = item.tagName
            // The view's selected state mirrors the item's flag, so any state-based styling of the
            // tag follows the item's selection.
            relationshipView.isSelected = item.selected
        }
    }
}
