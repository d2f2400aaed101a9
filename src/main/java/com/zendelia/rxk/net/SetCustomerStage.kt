package com.zendelia.rxk.net

/**
 * Stage id and name are sent together and may each be null.
 */
fun CustomerViewModel.setCustomerStage(
    customers: List<CallCustomerListBean?>,
    seaLineProgressId: String?,
    progressName: String?,
): suspend () -> Any? = {
    businessRepo().editCustomerProgress2(customers, seaLineProgressId, progressName)
}
