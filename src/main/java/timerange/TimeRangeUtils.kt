package timerange

import java.util.Calendar

/**
 * The preset periods of the date-time picker (its type 3), in the order of its times array
 * (10:00, 12:00, 15:00, 19:00).
 */
object TimeRangeUtils {
    private val startHours = intArrayOf(10, 12, 15, 19)

    fun displayValues(): Array<String> = arrayOf("上午 10:00", "中午 12:00", "下午 15:00", "晚上 19:00")

    /** The period the time falls in: the last one starting at or before its hour, else the first. */
    fun indexOf(millis: Long): Int {
        // The hour is taken in the device's default time zone.
        val hour = Calendar.getInstance().apply { timeInMillis = millis }.get(Calendar.HOUR_OF_DAY)
        // Before 10:00, indexOfLast gives -1, so maxOf picks the first period. For example, 13:30
        // gives 1 (12:00).
        return maxOf(0, startHours.indexOfLast { it <= hour })
    }
}
