/*
 * Keeps the locally cached call records in step with IDs that arrive after a call. Each update
 * reads LocalRecordCache.records, edits matching entries in place and assigns the list back. The
 * two ID setters then call refreshPendingCount to prune records that are complete, and the other
 * helpers filter the same list by call ID or record ID.
 */
package app.softphone

import com.app.callcenter.bean.LocalCallRecord
import com.blankj.utilcode.util.LogUtils
import ext.isNumeric
import ext.parseLong
import upload.LocalRecordCache
import settings.FeatureFlags

/**
 * 本地通话记录缓存的读写工具
 */
object CallRecordStore {

    /**
     * 将录音 ID 注入对应通话记录
     */
    fun applyRecordId(cdrId: String, recordId: String) {
        // Every record whose callId matches is updated, not just the first, and its locked flag is
        // cleared; a null cache stays null.
        val cdrs = LocalRecordCache.records
        cdrs?.forEach {
            if (cdrId == it.callId) {
                it.recordId = recordId
                it.locked = false
            }
        }
        LocalRecordCache.records = cdrs
        refreshPendingCount()
    }

    /**
     * 将业务 ID 注入对应通话记录
     */
    fun applyCustomerId(cdrId: String, orderId: String, linkDataId: String?) {
        // customerId is always overwritten with orderId, while a null or blank linkDataId keeps
        // the record's existing link value.
        val cdrs = LocalRecordCache.records
        cdrs?.forEach {
            if (cdrId == it.callId) {
                it.customerId = orderId
                if (!linkDataId.isNullOrBlank()) {
                    it.linkDataId = linkDataId
                }
            }
        }
        LocalRecordCache.records = cdrs
        refreshPendingCount()
    }

    /**
     * 从缓存移除已关联客户且满足条件的记录，没有记录被移除时提示剩余数量
     */
    fun refreshPendingCount() {
        val cdrs = LocalRecordCache.records
        // A record is dropped once its customerId is non-blank and non-numeric and it either has a
        // recordId or the call center is off; customerId "abc" with recordId "12" goes, customerId
        // "123" stays.
        val pendingCdrs = cdrs?.filterNot {
            val recordId = it.recordId
            val customerId = it.customerId
            !customerId.isNullOrBlank() && !customerId.isNumeric() && (!recordId.isNullOrBlank() || !FeatureFlags.isCallCenterEnabled())
        }

        // The cache is rewritten only when something was removed; otherwise only the remaining
        // count is logged.
        if (cdrs?.size != pendingCdrs?.size) {
            LocalRecordCache.records = pendingCdrs?.toCollection(ArrayList())
        } else {
            LogUtils.i("还有${pendingCdrs?.size}个")
        }
    }

    /**
     * 按通话 ID 移除记录
     */
    fun removeByCallId(pointId: String) {
        val filtered = LocalRecordCache.records?.filter { it.callId != pointId }
        LocalRecordCache.records = filtered?.toCollection(ArrayList())
    }

    /**
     * 按录音 ID 移除记录
     */
    fun removeByRecordId(recordId: String) {
        val filtered = LocalRecordCache.records?.filter { it.recordId != recordId }
        LocalRecordCache.records = filtered?.toCollection(ArrayList())
    }

    /**
     * 获取录音 ID 为空的记录集合
     */
    fun getRecordsWithoutId(): List<LocalCallRecord>? {
        val filtered = LocalRecordCache.records?.filter {
            val recordId = it.recordId
            recordId.isNullOrBlank()
        }
        return filtered?.toCollection(ArrayList())
    }

    /**
     * 通过 callId 查找录音 ID 大于 0 的记录，返回其录音 ID
     */
    fun getRecordIdByCallId(cdrId: String): String? {
        // Returns only the first record with this callId whose recordId parses above zero.
        val localRecord = LocalRecordCache.records?.firstOrNull {
            val ralCdrId = cdrId
            val localcallId = it.callId
            ralCdrId == localcallId && parseLong(it.recordId.toString()) > 0L
        }
        return localRecord?.recordId
    }

    /**
     * 清除通话记录的新建客户弹窗需求
     */
    fun clearCreateCustomerDialog(callId: String) {
        val cdrs = LocalRecordCache.records
        // Only the first match is changed; the same list is then assigned back to the cache.
        val rCdr = cdrs?.firstOrNull { callId == it.callId }
        rCdr?.needShowCreateCustomerDialog = false
        LocalRecordCache.records = cdrs
    }
}
