package com.app.base.rv

import androidx.viewbinding.ViewBinding

interface BindingItem {

    fun getItemTypes(): IntArray? = null

    /**
     * Callers pass only non-null data here; null goes to onBindEmpty.
     */
    fun bindData(binding: ViewBinding, data: Any?, position: Int)

    /**
     * Does nothing by default.
     */
    fun onBindEmpty(binding: ViewBinding) {
    }


}
