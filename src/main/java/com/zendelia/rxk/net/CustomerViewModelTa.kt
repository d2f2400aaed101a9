/*
 * Holds the arguments of one batch remove-sea request and sends them to the repository when
 * invoked, returning its result.
 */
package com.zendelia.rxk.net

/**
 * file: CustomerViewModelTa
 * desc：客户移除公海
 */
class CustomerViewModelTa(
    private val model: CustomerViewModel,
    private val ids: List<String>,
    private val name: String,
    private val type: Int,
    private val remark: String
) {
    suspend operator fun invoke(): Any {
        // name is sent as outSeaId and remark as tableCode.
        return model.businessRepo.customerBatchRemoveSea(
            shopOrderIds = ids,
            outSeaId = name,
            flowType = type,
            tableCode = remark,
        )
    }
}
