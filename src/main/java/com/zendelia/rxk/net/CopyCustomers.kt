/*
 * Returns a suspend lambda that copies targets into an ArrayList before passing it to
 * batchConvertCustomer.
 */
package com.zendelia.rxk.net

fun CustomerViewModel.copyCustomers(
    customers: List<String>,
    targets: List<String?>,
): suspend () -> Any? = {
    businessRepo.batchConvertCustomer(customers, ArrayList(targets))
}
