/*
 * Derives an age in whole years from the birth date inside an 18-character identity number. It
 * also builds start and end timestamp strings for calendar periods such as today, this week, last
 * quarter or last year. Most range methods take a fresh Calendar at the current time in the
 * default time zone and move it to the period's first or last day. They then clamp it with
 * setToStartOfDay or setToEndOfDay before formatting. rangeForType maps integer type codes onto
 * these methods, and nothing is stored between calls.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 身份证相关工具类
 */
object IdCardAgeParser {


    /**
     * Calendar.MONTH is zero-based, so 1 is February and this matches only the 29th of February.
     */
    fun isLeapDay(date: Calendar): Boolean {
        return date[Calendar.MONTH] == 1 && date[Calendar.DAY_OF_MONTH] == 29
    }


    private fun isLeapYear(year:Int):Boolean{
        // Gregorian rule: 2024 and 2000 are leap years, 1900 is not.
        return year%4==0 && year%100!=0 || year%400==0
    }

    fun setToEndOfDay(calendar: Calendar) {
        // getActualMaximum yields 23:59:59.999, so a range end covers the whole day.
        calendar[Calendar.HOUR_OF_DAY] = calendar.getActualMaximum(Calendar.HOUR_OF_DAY)
        calendar[Calendar.MINUTE] = calendar.getActualMaximum(Calendar.MINUTE)
        calendar[Calendar.SECOND] = calendar.getActualMaximum(Calendar.SECOND)
        calendar[Calendar.MILLISECOND] =
            calendar.getActualMaximum(Calendar.MILLISECOND)
    }

    fun setToStartOfDay(calendar: Calendar) {
        calendar[Calendar.HOUR_OF_DAY] =0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
    }


    /**
     * Takes the difference of the calendar years, then subtracts one when this year's birthday is
     * still ahead. Example: born 2000-05-10 and today 2024-03-01 gives 24, and 2024-05-10 lies
     * after today, so the result is 23.
     */
    fun getAge(birthday: Calendar, currentDate: Calendar): Int {
        var result = currentDate.get(Calendar.YEAR ) - birthday.get(Calendar.YEAR )
        // The copy keeps the caller's birthday unchanged while its year is moved to the current
        // one.
        val bd: Calendar = birthday.clone() as Calendar
        bd.set(
            Calendar.YEAR,
            currentDate.get(Calendar.YEAR)
        )
        // The parsed birthday has a time of midnight while currentDate carries the current time.
        // On the birthday itself, currentDate is therefore not before bd, and no year is
        // subtracted.
        if (currentDate.before(bd)) {
            result -= 1
        } else if (currentDate.get(Calendar.MONTH) == birthday.get(Calendar.MONTH)
            && currentDate.get(Calendar.DAY_OF_MONTH
            )== birthday.get(Calendar.DAY_OF_MONTH)) {
            // birthday is today and has been reached, so the year difference already counts it
        } else if (isLeapDay(birthday) && !isLeapYear(currentDate.get(Calendar.YEAR))) {
            // bd rolled over to March 1, so the before check above already covers this case
        }


        return result
    }

    fun getAgeFromIdCard(idCard: String):Int? {
        try {
            if(idCard.length!=18){
                return null
            }
            // Characters 7 to 14 hold the birth date as yyyyMMdd. For example, a number with
            // 19900315 there parses to 15 March 1990.
            val birDay = idCard.substring(6, 14)
            val formatter = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val birthday = Calendar.getInstance()
            // A parse failure throws a ParseException, and the catch below turns that into null,
            // as it does for any other exception.
            birthday.time = formatter.parse(birDay)
            val currentDay =Calendar.getInstance()
            return getAge(birthday, currentDay)
        }catch ( ex:Exception){
            return null
        }
    }



    /**
     * Codes 5, 6 and 7 span 7, 30 and 60 days back to now, with both ends at the current time of
     * day rather than midnight. Codes 10 to 100 select whole periods, and any other code falls
     * back to today.
     */
    fun rangeForType(type: Int): Pair<String, String> {
        return when (type) {
            5 -> Pair(
                formatDayOffset(offset = -7),
                formatDayOffset(offset = 0)
            )

            6 -> Pair(
                formatDayOffset(offset = -30),
                formatDayOffset(offset = 0)
            )

            7 -> Pair(
                formatDayOffset(offset = -60),
                formatDayOffset(offset = 0)
            )

            10 -> todayRange()
            20 -> yesterdayRange()
            30 -> thisWeek()
            40 -> lastWeek()
            50 -> Pair(
                formatMonthStart(),
                formatMonthEnd()
            )

            // An offset of -1 moves to the previous month, so this range runs from its first
            // instant to its last day at 23:59:59.
            60 -> Pair(
                formatMonthStart(offset = -1),
                formatMonthEnd(offset = -1)
            )

            70 -> thisQuarter()
            80 -> lastQuarter()
            90 -> thisYear()
            100 -> lastYear()
            else -> todayRange()
        }
    }
    /**
     * A new formatter is built for each call, so no SimpleDateFormat instance is shared between
     * threads.
     */
    private fun formatter2(format: String): SimpleDateFormat {
        return SimpleDateFormat(format, Locale.CHINA)
    }
    fun  todayRange(format: String = "yyyy-MM-dd HH:mm:ss"): Pair<String, String> {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.time = Date()
        calendar.add(Calendar.DAY_OF_MONTH, 0)
        setToStartOfDay(calendar)
        val startRange = formatter2(format).format(calendar.time)
        setToEndOfDay(calendar)
        val endRange = formatter2(format).format(calendar.time)
        return Pair(startRange, endRange)

    }

    fun  thisQuarter(format: String = "yyyy-MM-dd HH:mm:ss"): Pair<String, String> {
        var calendar = Calendar.getInstance()
        // 当前月数
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) / 3 * 3)
        calendar.set(Calendar.DATE, 1)
        setToStartOfDay(calendar)
        val startRange = formatter2(format).format(calendar.time)

        calendar=Calendar.getInstance()
        // day 1 first, so a day missing in the target month cannot roll it over
        calendar.set(Calendar.DATE, 1)
        calendar.set(
            Calendar.MONTH,
            calendar.get(Calendar.MONTH) / 3 * 3 + 2
        )
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE))
        setToEndOfDay(calendar)
        val endRange = formatter2(format).format(calendar.time)

        return Pair(startRange, endRange)
    }

    fun  thisWeek(format: String = "yyyy-MM-dd HH:mm:ss"): Pair<String, String> {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.time = Date()
        calendar.add(Calendar.WEEK_OF_MONTH, 0)

        calendar.firstDayOfWeek = Calendar.MONDAY
        // 得到这周的第一天
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)

        setToStartOfDay(calendar)
        val startRange = formatter2(format).format(calendar.time)

        // 得到这周的最后一天
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        setToEndOfDay(calendar)
        val endRange = formatter2(format).format(calendar.time)
        return Pair(startRange, endRange)
    }

    fun  thisYear(format: String = "yyyy-MM-dd HH:mm:ss"): Pair<String, String> {
        var calendar = Calendar.getInstance()
        calendar.set(Calendar.MONTH, 0)
        calendar.set(Calendar.DATE, 1)

        setToStartOfDay(calendar)
        val startRange = formatter2(format).format(calendar.time)

        calendar=Calendar.getInstance()
        calendar.set(Calendar.MONTH, 11)
        calendar.set(Calendar.DATE, 31)

        setToEndOfDay(calendar)
        val endRange = formatter2(format).format(calendar.time)
        return Pair(startRange, endRange)

    }

    fun  yesterdayRange(format: String = "yyyy-MM-dd HH:mm:ss"): Pair<String, String> {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.time = Date()
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        setToStartOfDay(calendar)
        val startRange = formatter2(format).format(calendar.time)
        setToEndOfDay(calendar)
        val endRange = formatter2(format).format(calendar.time)
        return Pair(startRange, endRange)

    }

    fun lastQuarter(format: String = "yyyy-MM-dd HH:mm:ss"): Pair<String, String> {
        var calendar = Calendar.getInstance()
        // 当前月数
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) / 3 * 3 - 3)
        calendar.set(Calendar.DATE, 1)
        setToStartOfDay(calendar)
        val startRange = formatter2(format).format(calendar.time)

        calendar=Calendar.getInstance()
        // day 1 first, so a day missing in the target month cannot roll it over
        calendar.set(Calendar.DATE, 1)
        calendar.set(
            Calendar.MONTH,
            calendar.get(Calendar.MONTH) / 3 * 3 - 3 + 2
        )
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE))
        setToEndOfDay(calendar)
        val endRange = formatter2(format).format(calendar.time)
        return Pair(startRange, endRange)
    }

    fun  lastWeek(format: String = "yyyy-MM-dd HH:mm:ss"): Pair<String, String> {
        val calendar = Calendar.getInstance()
        val calendar2 = Calendar.getInstance()

        // 今天是这周的第几天
        val offset = (calendar[Calendar.DAY_OF_WEEK] + 5) % 7 + 1
        // 减去7天
        calendar.add(Calendar.DATE, 1 - offset - 7)
        // -offset lands on the Sunday just before this week's Monday, which ends last week. On a
        // Wednesday it moves 3 days back.
        calendar2.add(Calendar.DATE, 7 - offset - 7)
        setToStartOfDay(calendar)
        val startRange = formatter2(format).format(calendar.time)
        setToEndOfDay(calendar2)
        val endRange = formatter2(format).format(calendar2.time)
        return Pair(startRange, endRange)

    }

    fun lastYear(format: String = "yyyy-MM-dd HH:mm:ss"): Pair<String, String> {
        var calendar = Calendar.getInstance()
        // 去年
        calendar.add(Calendar.YEAR, -1)
        calendar.set(Calendar.MONTH, 0)
        calendar.set(Calendar.DATE, 1)

        setToStartOfDay(calendar)
        val startRange = formatter2(format).format(calendar.time)
        calendar=Calendar.getInstance()
        calendar.add(Calendar.YEAR, -1)
        calendar.set(Calendar.MONTH, 11)
        calendar.set(Calendar.DATE, 31)
        setToEndOfDay(calendar)
        val endRange = formatter2(format).format(calendar.time)
        return Pair(startRange, endRange)

    }

    fun formatMonthEnd(format: String = "yyyy-MM-dd HH:mm:ss", offset: Int = 0): String {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.time = Date()
        // add clamps the day to the target month's length. March 31 with offset -1 becomes
        // February 28 or 29, and the next line then sets the actual last day anyway.
        calendar.add(Calendar.MONTH, offset)
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        setToEndOfDay(calendar)
        return formatter2(format).format(calendar.time)

    }


    fun formatMonthStart(format: String = "yyyy-MM-dd HH:mm:ss", offset: Int = 0): String {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.time = Date()
        calendar.add(Calendar.MONTH, offset)
        calendar[Calendar.DAY_OF_MONTH] = 1
        setToStartOfDay(calendar)
        return formatter2(format).format(calendar.time)

    }

    fun formatDayOffset(format: String = "yyyy-MM-dd HH:mm:ss", offset: Int = 0): String {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.time = Date()
        // Unlike the other range helpers, the time of day is left as it is, so the result is
        // exactly offset days from now.
        calendar.add(Calendar.DAY_OF_MONTH, offset)

        return formatter2(format).format(calendar.time)

    }


    /**
     * Returns midnight of the day containing millis, computed in the default time zone.
     */
    fun startOfDay(millis: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.timeInMillis = millis
        setToStartOfDay(calendar)
        return calendar.timeInMillis
    }

    fun endOfDay(millis: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.timeInMillis = millis
        setToEndOfDay(calendar)
        return calendar.timeInMillis
    }

}
