/*
 * Contract for binding data into a ViewBinding, with an optional hook for null items.
 */
package com.app.base.rv

import androidx.viewbinding.ViewBinding

interface BindingItem<VB : ViewBinding, D> {

    fun getItemTypes(): IntArray? = null

    fun bindData(binding: VB, data: D, position: Int)

    fun onBindEmpty(binding: ViewBinding) {
    }


}
