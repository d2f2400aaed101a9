package com.zendelia.rxk.net

/**
 * Level code and its description travel together; callers must keep them consistent.
 */
fun CustomerViewModel.setCustomerLevel(
    customers: List<CallCustomerListBean?>,
    customerLevel: Int,
    customerLevelDesc: String,
): suspend () -> Any? = {
    businessRepo().editCustomerLevel2(customers, customerLevel, customerLevelDesc)
}
