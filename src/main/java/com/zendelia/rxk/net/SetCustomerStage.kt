package com.zendelia.rxk.net

/**
 * Stage id and name are sent together.
 */
fun CustomerViewModel.setCustomerStage(
    customers: List<String>,
    seaLineProgressId: String,
    progressName: String,
): suspend () -> Any? = {
    businessRepo.editCustomerProgress(customers, seaLineProgressId, progressName)
}
