/*
 * Converts timestamps into display strings and does small time arithmetic, as a stateless
 * singleton. Some methods take milliseconds and others take seconds: format, handleDate,
 * formatTime2, formatTime3 and formatTime5 multiply by 1000, so the unit must match the method.
 * Each call builds its own SimpleDateFormat, mostly with the default locale and time zone, and no
 * formatter is kept between calls. format() and handleDate() reduce both dates to local midnight
 * by formatting and reparsing them as yyyy-MM-dd, then count whole days between them.
 * TodayOrNextDayDate1 combines isNow with getWhatDay2, which accepts either unit through
 * completMilliseconds.
 */
package com.zaldatia.jzs.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtils {
    private const val ONE_MINUTE = (60 * 1000).toLong() // 一分钟的毫秒值，用于判断
    private const val ONE_HOUR = 60 * ONE_MINUTE
    /**
     * ONE_HOUR as a Float, so compareTime divides without truncating to whole hours.
     */
    private const val ONE_HOUR2 = (60 * ONE_MINUTE).toFloat()
    private const val DATA_TYPE1 = "MM-dd"
    private const val DATA_TYPE2 = "yyyy-MM-dd"
    private const val DATA_TYPE3 = "yyyy"
    private const val ONE_MINUTE_AGO = "分钟前"
    private const val ONE_HOUR_AGO = "小时前"

    /**
     * @return 当前时间，格式 yyyyMMddHHmmss
     */
    val timeFormatted: String
        get() {
            // Fourteen digits with no separators, in the default time zone.
            val sdf = SimpleDateFormat("yyyyMMddHHmmss")
            return sdf.format(Date())
        }

    val currentTime2: Long
        get() = System.currentTimeMillis()

    //获取当前时间戳秒
    val currentTime3: Long
        get() = System.currentTimeMillis() / 1000

    @JvmStatic
    val currentTime: String
        get() = (System.currentTimeMillis() / 1000).toString()

    /**
     * @return 当前日期，格式 yyyy-MM-dd
     */
    val timeFormatted2: String
        get() {
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            return sdf.format(Date())
        }

    /**
     * Takes milliseconds; the output has no year, so dates from different years print alike.
     */
    fun formatRT(times: Long): String {
        val simpleDateFormat = SimpleDateFormat("MM/dd HH:mm")
        return simpleDateFormat.format(Date(times))
    }

    fun formatCreateSchool(times: Long): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return simpleDateFormat.format(Date(times))
    }

    fun formatyyyyMM(times: Long): String {
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月")
        return simpleDateFormat.format(Date(times))
    }

    /**
     * Formats minute-of-hour and second of the instant, so a duration under an hour, e.g. 90000
     * ms, gives 01:30 when the default zone's offset is a whole number of hours.
     */
    fun formatmmss(times: Long): String {
        val simpleDateFormat = SimpleDateFormat("mm:ss")
        return simpleDateFormat.format(Date(times))
    }

    /**
     * 时间戳转化成时间
     */
    fun format(times: Long): String {
        var timestamp = times
        // Input is in seconds; from here on every comparison uses the millisecond value in
        // timestamp.
        timestamp = times * 1000
        var time = ""
        try {
            val dateFormat = SimpleDateFormat(DATA_TYPE2)
            // Formatting then parsing drops the time of day, so d1 and d2 are local midnights and
            // days counts calendar days; 23:50 yesterday against 00:10 today gives days = 1 though
            // only 20 minutes passed.
            var d1 = dateFormat.parse(dateFormat.format(Date(timestamp)))
            val d2 = dateFormat.parse(dateFormat.format(Date()))
            val diff = d2.time - d1.time
            var days = diff / (1000 * 60 * 60 * 24)
            var elapsedMs = Date().time - timestamp
            val dataYear = stampToDate(timestamp, DATA_TYPE3).toLong()
            val currentYear = stampToDate(Date().time, DATA_TYPE3).toLong()
            // The year test runs before the day test, so a stamp from 31 December seen on 1
            // January prints as yyyy-MM-dd, not as yesterday.
            if (currentYear - dataYear > 0) {
                time = stampToDate(timestamp, DATA_TYPE2)
            } else {
                if (days >= 1) {
                    // The label keeps its trailing space; two or more days back in the same year
                    // print as MM-dd.
                    if (days == 1L) {
                        time = "昨天 "
                    } else {
                        time = stampToDate(timestamp, DATA_TYPE1)
                    }
                } else {
                    // Today and future stamps go here. A negative elapsedMs (a future stamp) is under
                    // 60 s, so it shows "刚刚". For example, 150000 ms shows "2分钟前".
                    if (elapsedMs < ONE_MINUTE) {
                        time = "刚刚"
                    } else if (elapsedMs < ONE_HOUR) {
                        var min = toMinutes(elapsedMs)
                        // Minutes are truncated, e.g. 3599999 ms gives 59; this branch needs at
                        // least 60000 ms, and the clamp keeps the count at 1 or more.
                        min = if (min > 0) min else 1
                        time = min.toString() + ONE_MINUTE_AGO
                    } else if (elapsedMs < 24 * ONE_HOUR) {
                        // Hours are truncated the same way, e.g. 7199999 ms gives 1小时前.
                        var hour = toHours(elapsedMs)
                        hour = if (hour > 0) hour else 1
                        time = hour.toString() + ONE_HOUR_AGO
                    }
                }
            }
        } catch (e: Exception) {
        }

        // Any parse or format exception is swallowed, leaving time empty, so callers get "" rather
        // than an error.
        return time
    }

    fun toSeconds(date: Long): Long {
        return date / 1000
    }

    private fun toMinutes(date: Long): Long {
        return toSeconds(date) / 60
    }

    private fun toHours(date: Long): Long {
        return toMinutes(date) / 60
    }

    /**
     * Counts whole 24-hour spans between two millisecond values, truncating toward zero: 36 hours
     * gives 1, and a negative span gives 0 or a negative count; calendar days are not considered.
     */
    fun maxDay(endDate: Long, startData: Long): Long {
        var days = (endDate - startData) / (1000 * 60 * 60 * 24)
        return days
    }

    fun handleDate(times: Long): String {
        var time = ""
        try {
            val dateFormat = SimpleDateFormat(DATA_TYPE2)
            val date = Date(times * 1000)
            val d1 = dateFormat.parse(dateFormat.format(date))
            val d2 = dateFormat.parse(dateFormat.format(Date()))
            var days = (d2.time - d1.time) / (1000 * 60 * 60 * 24)
            // Same midnight-based day count as format(); today and any future date (negative days)
            // both give 今天.
            if (days < 1) {
                time = "今天"
            } else {
                if (days == 1L) {
                    time = "昨天 "
                } else {
                    // A separate formatter is needed because dateFormat holds the yyyy-MM-dd
                    // pattern.
                    time = SimpleDateFormat("MM/dd").format(date)
                }
            }
        } catch (e: Exception) {
            time = ""

        }

        return time
    }

    fun stampToDate(stamp: Long?, type: String): String {
        val format = SimpleDateFormat(type)
        // The !! throws NullPointerException on a null stamp; format() calls this inside its try,
        // so there the failure becomes an empty result.
        return format.format(Date(stamp!!))
    }

    /**
     * Takes milliseconds; a date on today's local day gives 今天, any other gives e.g. 03月05日, two
     * spaces, then the weekday name from getWhatDay2.
     */
    @JvmStatic
    fun TodayOrNextDayDate1(times: Long): String {
        val date = Date(times)
        if (isNow(date)) {
            return "今天"
        } else {
            val format = SimpleDateFormat("MM月dd日")
            return format.format(date) + "  " + getWhatDay2(times)
        }

    }

    private fun isNow(date: Date): Boolean {
        //当前时间
        val now = Date()
        // Both dates are compared as yyyyMMdd strings in the default time zone, so any time on the
        // same local day matches.
        val dateFormat = SimpleDateFormat("yyyyMMdd")
        //获取今天的日期
        val nowDay = dateFormat.format(now)
        //对比的时间
        val day = dateFormat.format(date)
        return day == nowDay
    }


    /**
     * formatTime and formatTime4 take milliseconds, while formatTime2, formatTime3 and formatTime5
     * take seconds and multiply by 1000.
     */
    fun formatTime(time: Long): String {
        return SimpleDateFormat("HH:mm").format(Date(time))
    }

    fun formatTime2(time: Long): String {
        return SimpleDateFormat("HH:mm").format(Date(time * 1000))
    }

    fun formatTime3(time: Long): String {
        return SimpleDateFormat("yyyy-MM-dd").format(Date(time * 1000))
    }

    fun formatTime5(time: Long): String {
        return SimpleDateFormat("yyyy/MM/dd").format(Date(time * 1000))
    }

    fun formatTime4(time: Long): String {
        return SimpleDateFormat("yyyy-MM-dd").format(Date(time))
    }

    fun getMonth(timestamp: Long): String {
        // Locale.ENGLISH fixes the abbreviation, e.g. Jan, whatever the device language.
        val sdf = SimpleDateFormat("MMM", Locale.ENGLISH)
        val month = sdf.format(Date(timestamp))
        return month
    }

    fun getMonth2(timestamp: Long): String {
        val sdf = SimpleDateFormat("MM")
        val month = sdf.format(Date(timestamp))
        return month
    }

    fun getDay(timestamp: Long): String {
        val sdf = SimpleDateFormat("dd")
        return sdf.format(Date(timestamp))
    }

    fun getWhatDay2(timeStamp: Long): String {
        var weekday = ""
        // Clearing the time of day does not change the weekday; only DAY_OF_WEEK is read from the
        // result.
        val currentDate = zeroFromHour(timeStamp)
        if (currentDate.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            weekday = "周六"
        }
        if (currentDate.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            weekday = "周日"
        }
        if (currentDate.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            weekday = "周一"
        }
        if (currentDate.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
            weekday = "周二"
        }
        if (currentDate.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            weekday = "周三"
        }
        if (currentDate.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
            weekday = "周四"
        }
        if (currentDate.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            weekday = "周五"
        }
        return weekday
    }

    /**
     * 获取传入时间戳当天零点的时间
     */
    private fun zeroFromHour(milliseconds: Long): Calendar {

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = completMilliseconds(milliseconds)
        zeroFromHour(calendar)
        return calendar
    }

    /**
     * 将时、分、秒、毫秒清零
     */
    private fun zeroFromHour(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    /**
     * 判断传入时间戳是否为毫秒,如果为10位时间戳后面补0补成13位,转换为毫秒
     */
    private fun completMilliseconds(milliseconds: Long): Long {
        // Goes by decimal digit count: 1700000000 (10 digits) becomes 1700000000000, while any
        // other length, including 13-digit milliseconds, passes through unchanged.
        return if (milliseconds.toString().length == 10) milliseconds * 1000 else milliseconds
    }

    /*
    传入时间戳和间隔判断是否大于间隔 true 是大于指定时间
     */
    fun compareTime(oldTime: Long, newTime: Long, hours: Float): Boolean {
        // A 5400000 ms gap gives 1.5, which meets hours = 1.5 and returns true; if newTime is
        // before oldTime the result is negative and false for any positive hours.
        var time = newTime - oldTime
        var elapsedHours = time / ONE_HOUR2
        return elapsedHours >= hours
    }
}
