/*
 * Holds the arguments of one customer batch delete and sends them to the repository when invoked.
 */
package com.zendelia.rxk.net

/**
 * file: CustomerViewModelRa
 * desc：删除客户
 */
class CustomerViewModelRa(
    private val model: CustomerViewModel,
    private val ids: List<String>,
    private val name: String,
    private val remark: String
) {
    suspend operator fun invoke(): kotlin.Any {
        // name is sent as value and remark as tableCode, and the repository's result is returned
        // untyped.
        return model.businessRepo.customerBatchDelete(
            ids = ids,
            value = name,
            tableCode = remark,
        )
    }
}
