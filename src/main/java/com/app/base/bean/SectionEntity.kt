/*
 * Marks list items as headers or rows; itemType maps isHeader to one of two negative view-type
 * codes.
 */
package com.app.base.bean

interface SectionEntity {
    val isHeader: Boolean

    val itemType: Int
        get() = if (isHeader) HEADER_TYPE else NORMAL_TYPE

    companion object {
        const val HEADER_TYPE = -99
        const val NORMAL_TYPE = -100
    }
}
