/*
 * Holds a row's binding, typed as plain ViewBinding, and uses its root as the item view.
 */
package com.app.base.rv

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class VBViewHolder<VB : ViewBinding>(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
