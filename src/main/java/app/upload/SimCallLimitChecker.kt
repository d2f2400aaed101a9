package app.upload

import com.app.callcenter.bean.SimCallLimitBean
import com.app.callcenter.bean.SimCallLog
import app.log.LogUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object SimCallLimitChecker {

    private fun isSameDay(timestamp: Long): Boolean {
        return try {
            // Both timestamps are formatted in the default time zone, so "same day" means the same
            // local calendar date.
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.CHINESE)
            sdf.format(Date(System.currentTimeMillis())) == sdf.format(Date(timestamp))
        } catch (e: Exception) {
            false
        }
    }

    /**
     * @param allSimCallLogList 所有卡的通话记录列表
     * @param simIndex SIM卡索引
     * @param phone 目标手机号
     *
     * 1. 同一张卡对同一个客户当天的呼叫次数达到上限
     * 2. 同一张卡一小时内的呼叫次数达到上限
     * 3. 同一张卡当天的呼叫次数达到上限
     *
     * @return 返回警告信息，null表示可以拨打
     */
    fun checkCallLimit(allSimCallLogList: List<SimCallLog>, simIndex: Int, phone: String, realCallLimit: SimCallLimitBean): String? {

        val sameCallSingleSim = realCallLimit.sameCallsOfSingleSimCount
        val sameCallSingleSixtyMinutes = realCallLimit.numberOfCallsInSixtyMinutes
        val callSingleSimCard = realCallLimit.singleSimCardCallOutCount

        //筛选出当前SIM卡的所有通话记录并倒序
        val callLogsForCurrentSim = allSimCallLogList
            .filter { it.slotIndex == simIndex }
            .reversed()

        //1. 检查同一客户当日呼叫次数
        val callsForTargetPhone = callLogsForCurrentSim
            .filter { it.phone == phone }
            .take(sameCallSingleSim)

        // With a limit of 3 and at least 3 calls to this phone, the oldest of the 3 newest calls is
        // checked. A limit of 0 gives an empty list, so lastCallTime is 0 and the call is never
        // blocked.
        if (callsForTargetPhone.size >= sameCallSingleSim) {
            val lastCallTime = callsForTargetPhone.lastOrNull()?.createTime ?: 0L
            if (isSameDay(lastCallTime)) {
                LogUtil.info("SIM_CHECK", "卡${simIndex + 1}同一个客户${phone}当天呼叫次数已经达到最大$sameCallSingleSim")
                return "同一个客户当天呼叫次数已经达到最大"
            }
        }

        //2. 检查1小时内呼叫次数
        val callsInLastSixtyMinutes = callLogsForCurrentSim
            .take(sameCallSingleSixtyMinutes)

        // Compares the oldest of the newest calls on this SIM against one hour in milliseconds (3,600,000).
        if (callsInLastSixtyMinutes.size >= sameCallSingleSixtyMinutes) {
            val lastCallTime = callsInLastSixtyMinutes.lastOrNull()?.createTime ?: 0L
            val now = System.currentTimeMillis()
            if (now - lastCallTime < 60 * 60 * 1000) {
                LogUtil.info("SIM_CHECK", "卡${simIndex + 1}一小时内呼叫次数已经达到最大$sameCallSingleSixtyMinutes")
                return "一小时内呼叫次数已经达到最大"
            }
        }

        //3. 检查当日呼叫次数
        val callsToday = callLogsForCurrentSim
            .take(callSingleSimCard)

        // This applies to all numbers dialed on this SIM, and it is checked last, so the
        // per-customer and hourly messages take precedence.
        if (callsToday.size >= callSingleSimCard) {
            val lastCallTime = callsToday.lastOrNull()?.createTime ?: 0L
            if (isSameDay(lastCallTime)) {
                LogUtil.info("SIM_CHECK", "卡${simIndex + 1}一天内呼叫次数已经达到最大$callSingleSimCard")
                return "一天内呼叫次数已经达到最大"
            }
        }
        // null means no limit was reached.
        return null
    }
}
