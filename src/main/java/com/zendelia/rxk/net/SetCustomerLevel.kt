/*
 * Returns a suspend lambda that sends the customer ids, the numeric level and its description
 * together to editCustomerLevel.
 */
package com.zendelia.rxk.net

fun CustomerViewModel.setCustomerLevel(
    customers: List<String>,
    customerLevel: Int,
    customerLevelDesc: String,
): suspend () -> Any? = {
    businessRepo.editCustomerLevel(customers, customerLevel, customerLevelDesc)
}
