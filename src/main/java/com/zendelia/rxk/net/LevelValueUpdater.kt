/*
 * Returns a suspend callback that writes each received string into convertCustomerResult.
 */
package com.zendelia.rxk.net

fun CustomerViewModel.updateLevelValue(): suspend (String) -> Unit = { s ->
    convertCustomerResult.value = s
}
