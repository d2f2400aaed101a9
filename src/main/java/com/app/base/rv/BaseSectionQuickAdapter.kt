/*
 * Shows a list of SectionEntity values as header rows and item rows in a multi-type adapter. The
 * init block registers one provider for each row type, then a resolver that picks the type from
 * isHeader. Each provider sends binding creation and binding to the abstract methods that
 * subclasses implement. Headers span every column, and items take a single column.
 */
package com.app.base.rv

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.app.base.bean.SectionEntity
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * The providers created during construction call the subclass's abstract methods only when rows
 * are created and bound, which happens after construction.
 */
@Suppress("LeakingThis")
abstract class BaseSectionQuickAdapter<T : SectionEntity, HB : ViewBinding, IB : ViewBinding>(
    items: List<T> = emptyList()
) : BaseMultiItemAdapter<T>(items) {
    companion object {
        private const val TYPE_HEADER = -99
        private const val TYPE_ITEM = -100
        /**
         * Any failure falls back to the header type, such as an index out of range or an element
         * that cannot be cast to SectionEntity.
         */
        private fun <T> getItemType(position: Int, list: List<T>): Int {
            return try {
                if ((list[position] as SectionEntity).isHeader) TYPE_HEADER else TYPE_ITEM
            } catch (e: Exception) {
                TYPE_HEADER
            }
        }
    }

    init {
        // Both types are registered before the resolver, so every value the resolver returns has a
        // provider.
        addItemType(TYPE_HEADER, headerProvider())
        addItemType(TYPE_ITEM, itemProvider())
        onItemViewType { position, list -> getItemType(position, list) }
    }

    protected abstract fun onCreateHeaderBinding(inflater: LayoutInflater, parent: ViewGroup): HB

    protected abstract fun onBindHeader(binding: HB, item: SectionEntity)

    protected abstract fun onCreateItemBinding(inflater: LayoutInflater, parent: ViewGroup): IB

    protected abstract fun onBindItem(binding: IB, item: SectionEntity, position: Int)

    private fun headerProvider(): BindingItemProvider<T> {
        return object : BindingItemProvider<T>() {
            override fun bindData(binding: ViewBinding, data: Any?, position: Int) {
                // These casts are unchecked, and the position is not passed on, because
                // onBindHeader takes none.
                bindHeader(binding as HB, data as SectionEntity, position)
            }

            override fun isFullSpanItem(itemType: Int): Boolean {
                return true
            }

            override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
                return onCreateHeaderBinding(inflater, parent)
            }

            private fun bindHeader(binding: HB, item: SectionEntity, position: Int) {
                onBindHeader(binding, item)
            }
        }
    }

    private fun itemProvider(): BindingItemProvider<T> {
        return object : BindingItemProvider<T>() {
            override fun bindData(binding: ViewBinding, data: Any?, position: Int) {
                // Unlike headers, items get their position passed through to onBindItem.
                bindItem(binding as IB, data as SectionEntity, position)
            }

            /**
             * Items return false here, so they occupy a single column, unlike headers.
             */
            override fun isFullSpanItem(itemType: Int): Boolean {
                return false
            }

            override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
                return onCreateItemBinding(inflater, parent)
            }

            private fun bindItem(binding: IB, item: SectionEntity, position: Int) {
                onBindItem(binding, item, position)
            }
        }
    }
}
