/*
 * Holds date and time pattern strings behind getters, and converts between millisecond timestamps
 * and text with SimpleDateFormat, which uses the default locale and time zone. Each call builds a
 * new formatter. Failures become an empty string or null rather than exceptions, except an invalid
 * pattern passed to parseToMillis.
 */
package app.asset

import util.StringUtils
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

object DateUtils {
    /**
     * 日期格式字符串
     */
    const val FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss"
    private const val FORMAT_DATE = "yyyy-MM-dd"
    private const val FORMAT_DATE_SLASH = "yyyy/MM/dd"
    private const val FORMAT_YEAR_MONTH = "yyyy-MM"
    private const val FORMAT_YEAR = "yyyy"
    private const val FORMAT_TIME = "HH:mm:ss"
    private const val FORMAT_HOUR_MINUTE = "HH:mm"

    /**
     * 返回时分格式。用于日期格式化
     */
    fun getFormatHourMinute(): String {
        return FORMAT_HOUR_MINUTE
    }

    fun getFormatTime(): String {
        return FORMAT_TIME
    }

    /**
     * 返回年份格式。用于日期格式化
     */
    fun getFormatYear(): String {
        return FORMAT_YEAR
    }

    /**
     * 返回年月格式。用于日期格式化
     */
    fun getFormatYearMonth(): String {
        return FORMAT_YEAR_MONTH
    }

    /**
     * 返回日期格式。用于日期格式化
     */
    fun getFormatDate(): String {
        return FORMAT_DATE
    }

    /**
     * 返回斜线日期格式
     */
    fun getFormatDateSlash(): String {
        return FORMAT_DATE_SLASH
    }

    /**
     * 返回日期时间格式。用于日期格式化
     */
    fun getFormatDateTime(): String {
        return FORMAT_DATE_TIME
    }

    /**
     * 格式化日期
     *
     * @param time   输入的时间戳（毫秒）
     * @param format 输出格式
     * @return 返回指定格式的日期字符串。格式错误或为空返回空字符串
     */
    fun format2(time: Long, format: String? = FORMAT_DATE_TIME): String {
        var date: String? = null
        try {
            // A null or invalid pattern throws here and is caught, which leaves date null for the
            // return below.
            date = SimpleDateFormat(format).format(time)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Timestamp 0 is special-cased: format2(0) returns "" even though 0 would format to a real
        // date, while format2(1) returns a formatted string.
        return if (time == 0L) "" else StringUtils.nullToEmpty(date)
    }

    /**
     * 解析时间字符串为毫秒时间戳
     *
     * @param time   时间字符串
     * @param format 时间格式
     * @return 时间戳。格式错误或为空返回 null
     */
    fun parseToMillis(time: String, format: String): Long? {
        // An invalid pattern throws IllegalArgumentException here, outside the try, so it reaches
        // the caller.
        val formatter: DateFormat = SimpleDateFormat(format)
        var parsed: Date? = null
        try {
            // Unparseable text leaves parsed null. DateFormat.parse reads from the start of the
            // string and may ignore trailing characters.
            parsed = formatter.parse(time)
        } catch (_: ParseException) {
        }
        return if (parsed != null) parsed.time else null
    }
}
