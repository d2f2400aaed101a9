/*
 * Invoking it stores the given string as the model's selected id value.
 */
package com.zendelia.rxk.net

/**
 * file: CustomerViewModelSb
 */
class CustomerViewModelSb(private val model: CustomerViewModel) {
    suspend operator fun invoke(data: String) {
        model.selectedIdLiveData.value = data
    }
}
