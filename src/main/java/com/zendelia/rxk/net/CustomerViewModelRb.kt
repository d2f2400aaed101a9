/*
 * Invoking it publishes the given string, paired with a fixed label, as the model's delete value.
 */
package com.zendelia.rxk.net

/**
 * file: CustomerViewModelRb
 */
class CustomerViewModelRb(private val model: CustomerViewModel) {
    suspend operator fun invoke(data: String) {
        model.deleteLiveData.value = Pair(data, "删除")
    }
}
