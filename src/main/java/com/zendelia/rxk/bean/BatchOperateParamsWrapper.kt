/*
 * Holds a query, a start–end range and the ids added or deleted locally, so they can be reconciled
 * against ids from elsewhere.
 */
package com.zendelia.rxk.bean

import java.io.Serializable

class BatchOperateParamsWrapper(
    val queryBean: CrmQueryBean,
) : Serializable {

    var start: Int = 0

    var end: Int = 0

    var newAddedIdList = mutableListOf<String>()

    var newDeletedIdList = mutableListOf<String>()

    // 新增的 id 与未被删除的 id 去重合并
    fun mergeIds(ids: List<String>?): List<String> {
        val filtered = ids?.filter {
            !newDeletedIdList.contains(it)
        }
        // For example, added [a], deleted [b] and ids [b, c] give a and c in no fixed order; the
        // hash set drops duplicates, and null ids give just the added ones.
        return hashSetOf<String>().apply {
            addAll(newAddedIdList)
            filtered?.let {
                addAll(it)
            }
        }.toList()
    }
}
