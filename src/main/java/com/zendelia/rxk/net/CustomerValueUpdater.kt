/*
 * Returns a suspend callback that writes each received string into allocateSeaResult.
 */
package com.zendelia.rxk.net

fun CustomerViewModel.updateCustomerValue(): suspend (String) -> Unit = { s ->
    allocateSeaResult.value = s
}
