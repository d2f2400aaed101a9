package com.zendelia.rxk.net

/**
 * Labels to add and labels to remove are passed as separate lists, with the origin forwarded
 * unchanged.
 */
fun CustomerViewModel.setCustomerTags(
    customers: List<CallCustomerListBean?>,
    tempCommonLabelsSelectedList: List<String?>,
    tempDeleteCommonLabelsSelectedList: List<String?>,
    from: String?,
): suspend () -> Any? = {
    businessRepo().editCustomerTag2(
        customers,
        tempCommonLabelsSelectedList,
        tempDeleteCommonLabelsSelectedList,
        from
    )
}
