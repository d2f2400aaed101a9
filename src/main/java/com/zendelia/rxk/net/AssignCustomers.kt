/*
 * Returns a suspend lambda that calls businessRepo.addCustomerFocus with customers and t only when
 * invoked.
 */
package com.zendelia.rxk.net

fun CustomerViewModel.assignCustomers(
    customers: List<String>,
    t: String
): suspend () -> Any? = {
    businessRepo.addCustomerFocus(customers, t)
}
