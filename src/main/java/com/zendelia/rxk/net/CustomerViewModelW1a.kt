/*
 * Holds the arguments of one sea-customer batch delete; invoking it sends ids as idList and name
 * as value and returns the repository's result.
 */
package com.zendelia.rxk.net

/**
 * file: CustomerViewModelW1a
 * desc：删除客户-公海
 */
class CustomerViewModelW1a(
    private val model: CustomerViewModel,
    private val ids: List<String>,
    private val name: String
) {
    suspend operator fun invoke(): kotlin.Any {
        return model.businessRepo.seaCustomerBatchDelete(
            idList = ids,
            value = name,
        )
    }
}
