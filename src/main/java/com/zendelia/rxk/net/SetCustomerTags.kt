/*
 * Returns a suspend lambda that passes customers, both label lists and from, in that order, to
 * businessRepo.editCustomerTag, and only when it is invoked.
 */
package com.zendelia.rxk.net

fun CustomerViewModel.setCustomerTags(
    customers: List<String>,
    tempCommonLabelsSelectedList: List<String?>,
    tempDeleteCommonLabelsSelectedList: List<String?>,
    from: String,
): suspend () -> Any? = {
    businessRepo.editCustomerTag(
        customers,
        tempCommonLabelsSelectedList,
        tempDeleteCommonLabelsSelectedList,
        from
    )
}
