/*
 * A one-argument function that passes the received ids, with the text given at construction, to
 * RoundCallManager's customer picker.
 */
package com.zendelia.rxk.net

import app.upload.RoundCallManager

/**
 * file: CustomerViewModelU
 */
class CustomerViewModelU(
    private val text: String
) : Function1<List<String>, Unit> {
    override fun invoke(ids: List<String>) {
        RoundCallManager.showCustomerPicker(ids,text)
    }
}
