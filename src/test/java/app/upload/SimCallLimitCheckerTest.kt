/*
 * One test of SimCallLimitChecker.checkCallLimit. The log is built from number/time pairs, oldest
 * first. Each SimCallLimitBean limit is tried on its own, with the others set to 99 so they never
 * bite. A null result means the call may go ahead; otherwise the checker returns the message of
 * the limit that was reached.
 */
package app.upload

import com.app.callcenter.bean.SimCallLimitBean
import com.app.callcenter.bean.SimCallLog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SimCallLimitCheckerTest {
    private val now = System.currentTimeMillis()
    private val minute = 60_000L
    /**
     * This is exactly 24 hours before now, which falls on the previous day.
     */
    private val yesterday = now - 24 * 60 * minute

    /** The stored log is oldest first, as CallCenterStore appends each call. */
    private fun check(limit: SimCallLimitBean, vararg calls: Pair<String, Long>) =
        SimCallLimitChecker.checkCallLimit(calls.map { SimCallLog(0, it.first, it.second) }, 0, "13500000009", limit)

    @Test
    fun eachLimitCountsTheOldestOfTheNewestCalls() {
        // Two calls to one customer a day: one yesterday and one today leaves room for another.
        val perCustomer = SimCallLimitBean(99, 99, 2)
        assertNull(check(perCustomer, "13500000009" to yesterday, "13500000009" to now))
        assertEquals("同一个客户当天呼叫次数已经达到最大",
            check(perCustomer, "13500000009" to now, "13500000009" to now))
        // Three calls an hour: two of the last three are older than an hour.
        val hourly = SimCallLimitBean(99, 3, 99)
        // With a limit of 3, the oldest of the three newest calls is 180 minutes old, outside the
        // hour, so the call is allowed. In the next case the oldest is 30 minutes old, so the
        // limit is reached.
        assertNull(check(hourly, "13500000001" to now - 180 * minute, "13500000002" to now - 150 * minute, "13500000003" to now - minute))
        assertEquals("一小时内呼叫次数已经达到最大",
            check(hourly, "13500000001" to now - 30 * minute, "13500000002" to now - 20 * minute, "13500000003" to now - minute))
        // Two calls a day on the card: yesterday's call does not count against today.
        val daily = SimCallLimitBean(2, 99, 99)
        // Only today's call counts, one of two, so null is expected.
        assertNull(check(daily, "13500000001" to yesterday, "13500000002" to now))
    }
}
