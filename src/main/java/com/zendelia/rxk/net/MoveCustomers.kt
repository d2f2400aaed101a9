/*
 * Returns a suspend lambda that passes customers and targets unchanged to allocateSeaCustomer.
 */
package com.zendelia.rxk.net

fun CustomerViewModel.moveCustomers(
    customers: List<String>,
    targets: List<String>,
): suspend () -> Any? = {
    businessRepo.allocateSeaCustomer(customers, targets)
}
