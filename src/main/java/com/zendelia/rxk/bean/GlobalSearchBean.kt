package com.zendelia.rxk.bean

import com.app.common.bean.BasePageBean

/**
 * Wraps one page of related-customer search results together with a changeable flowType.
 */
class GlobalSearchBean(
    val pageData: BasePageBean<SearchRelevanceCustomerBean>,
    var flowType: Int,
) {
    val orderType: Int? = null
}
