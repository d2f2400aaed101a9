/*
 * Holds the arguments of one batch distribution and sends them to the repository when invoked,
 * returning its result.
 */
package com.zendelia.rxk.net

/**
 * file: CustomerViewModelSa
 * desc：批量分配
 */
class CustomerViewModelSa(
    private val model: CustomerViewModel,
    private val ids: List<String>,
    private val targets: List<String>,
    private val type: Int,
    private val name: String
) {
    suspend operator fun invoke(): Any {
        // targets go in as followUserIds and name as tableCode.
        return model.businessRepo.customerBatchDistribute(
            shopOrderIds = ids,
            followUserIds = targets,
            flowType = type,
            tableCode = name,
        )
    }
}
