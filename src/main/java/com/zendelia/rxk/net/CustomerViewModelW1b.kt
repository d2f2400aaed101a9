/*
 * Invoking it stores the given value, possibly null, in the model's value LiveData.
 */
package com.zendelia.rxk.net

/**
 * file: CustomerViewModelW1b
 */
class CustomerViewModelW1b(private val model: CustomerViewModel) {
    suspend operator fun invoke(data: Any?) {
        model.valueLiveData.value = data
    }
}
