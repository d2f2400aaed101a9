/*
 * Immutable search result fields plus a mutable selected flag.
 */
package com.zendelia.rxk.bean

class SearchRelevanceCustomerBean(
    val id: String,
    val name: String,
    val linkPhone: String,
    val createTime: String,
    val flowType: Int
) {
    /**
     * Starts null, and only this class can assign it.
     */
    var orderType: Int? = null
        private set
    var selected = false
}
