/*
 * Immutable start and end bounds of a batch selection, compared by value.
 */
package com.zendelia.rxk.bean

data class BatchSelectionBean(
    val start: Int,
    val end: Int,
)
