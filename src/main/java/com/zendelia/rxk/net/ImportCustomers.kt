/*
 * Returns a suspend lambda that forwards filename and the nullable customer list to
 * apiService().importCustomers.
 */
package com.zendelia.rxk.net

fun CustomerViewModel.importCustomers(filename: String?, customers: List<CallCustomerListBean?>?): suspend () -> Any? =
    {
        apiService().importCustomers(filename, customers)
    }
