/*
 * Invoking it stores the given string as the model's keyword value.
 */
package com.zendelia.rxk.net

/**
 * file: CustomerViewModelTb
 */
class CustomerViewModelTb(private val model: CustomerViewModel) {
    suspend operator fun invoke(data: String) {
        model.keywordLiveData.value = data
    }
}
