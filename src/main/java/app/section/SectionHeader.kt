/*
 * Sectioned-list entry whose isHeader is always true, holding a title, a count, an index and a
 * private expandable flag.
 */
package app.section

import com.app.base.bean.SectionEntity

class SectionHeader(
    val title: String,
    val count: Int,
    val index: Int,
    private val expandable: Boolean
) : SectionEntity {
    override val isHeader: Boolean = true
}
