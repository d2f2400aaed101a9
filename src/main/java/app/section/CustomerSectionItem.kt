/*
 * Wraps a SearchRelevanceCustomerBean as a sectioned-list entry whose isHeader is always false.
 */
package app.section

import com.app.base.bean.SectionEntity
import com.zendelia.rxk.bean.SearchRelevanceCustomerBean

class CustomerSectionItem(val customer: SearchRelevanceCustomerBean) : SectionEntity {
    override val isHeader: Boolean = false
}
