/*
 * Formats timestamps for display in the default time zone and locale, either by an explicit
 * pattern or as relative text such as minutes ago, yesterday or a weekday name. getFriendlyTime
 * hands off to formatAutoShort by default and only otherwise works out its own elapsed-time
 * buckets from getTodayStartMillis and getMinutesDiff. formatAutoShort compares the calendar
 * fields of now and the given date and builds each piece through formatDate.
 */
package com.app.base.utils

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.app.base.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

object DateUtils {

    const val UNSET = 0

    /**
     * Holds one pattern-to-formatter map per thread, because SimpleDateFormat is not safe to share
     * across threads; entries are never removed, so each thread's map grows with every distinct
     * pattern it uses.
     */
    private val formatCache: ThreadLocal<MutableMap<String, SimpleDateFormat>> = ThreadLocal()

    fun formatTime(timestamp: Long, pattern: String): String {
        var formatMap = formatCache.get()
        if (formatMap == null) {
            formatMap = mutableMapOf()
            formatCache.set(formatMap)
        }

        var format = formatMap!![pattern]
        if (format == null) {
            // The locale is fixed when a thread first sees a pattern, so a later change of default
            // locale does not reach this cached formatter.
            format = SimpleDateFormat(pattern, Locale.getDefault())
            formatMap[pattern] = format
        }
        val date = Date()
        date.setTime(timestamp)
        return format.format(date)
    }


    fun getFriendlyTime(timeMillis: Long, withTodayYesterday: Boolean = true): String {
        if (withTodayYesterday) {
            return formatAutoShort(Date(timeMillis), withTime = true, withYesterday = true)
        }
        val mRightNow = Calendar.getInstance()
        mRightNow.timeInMillis = timeMillis
        val now = Calendar.getInstance().timeInMillis
        val today = getTodayStartMillis()
        val friendlyTime = when {
            (now - timeMillis) / 1000 < 60 -> DimenUtils.getString(R.string.just)
            ((now - timeMillis) / 1000) / 60 < 60 -> DimenUtils.getStringWithArgs(R.string.x_minutes_ago_mask, getMinutesDiff(timeMillis, now).toInt())
            // Same-day events an hour or more old report whole hours, truncated: 5 h 30 min ago
            // gives 5.
            timeMillis >= today && timeMillis < today + 86400000 -> DimenUtils.getStringWithArgs(R.string.x_hours_ago_mask, (((now - timeMillis) / 1000 / 60 / 60).toInt()))
            else -> {
                var timeD = getTodayStartMillis().let { System.currentTimeMillis().minus(System.currentTimeMillis().minus(it)) }
                timeD = timeD.minus(timeMillis)
                // The remaining hours are counted back from today's start: an event 30 hours
                // before midnight gives 30 / 24 = 1, plus 1, so "2天前"; under 24 hours gives "昨天".
                if ((timeD / 1000 / 3600) < 24) {
                    "昨天"
                } else {
                    "${(timeD / 1000 / 3600 / 24) + 1}天前"
                }
            }
        }
        return friendlyTime
    }


    /**
     * 时间格式化
     */
    fun formatDate(dt: Date, format: String): String {
        // Builds a new formatter on each call; a malformed pattern throws and yields an empty
        // string.
        return try {
            val formatter = SimpleDateFormat(format)
            formatter.timeZone = TimeZone.getDefault()
            formatter.format(dt)
        } catch (e: Exception) {
            ""
        }

    }

    /** The time (ms) shown as [formatAutoShort] does, with the time of day. */
    fun formatAutoShort(time: Long): String = formatAutoShort(Date(time), true, false)

    /**
     * 根据时间智能显示
     */
    fun formatAutoShort(date: Date, withTime: Boolean, withYesterday: Boolean): String {
        var sTime = ""
        try {
            // -- 获取当前日历
            val calToday = GregorianCalendar()
            calToday.time = Date()
            val curYear = calToday.get(Calendar.YEAR)
            val curMonth = calToday.get(Calendar.MONTH) + 1
            val curDay = calToday.get(Calendar.DAY_OF_MONTH)

            val calTime = GregorianCalendar()
            calTime.time = date
            val year = calTime.get(Calendar.YEAR)
            val month = calTime.get(Calendar.MONTH) + 1
            val day = calTime.get(Calendar.DAY_OF_MONTH)

            // -- 需要显示时间
            val timeStr = if (withTime) " " + formatDate(date, "HH:mm") else ""

            // -- 今年
            if (curYear == year) {
                val interval = calToday.timeInMillis - calTime.timeInMillis
                // The same calendar day shows only HH:mm and ignores the timeStr suffix; "刚刚"
                // appears only when under a minute has passed and withTime is false.
                if (curMonth == month && curDay == day) {
                    sTime = if (interval < 60000 && !withTime) "刚刚" else formatDate(date, "HH:mm")
                } else { // -- 昨天、一周内或更早
                    val calYesterday = GregorianCalendar()
                    calYesterday.add(Calendar.DAY_OF_MONTH, -1)

                    val calBYesterday = GregorianCalendar().apply { add(Calendar.DAY_OF_MONTH, -2) }
                    // Seven days back: a date this year counts as within the week when its day of
                    // year is later than this one, or when seven days back falls in the previous
                    // year, so on 3 January every date of this year qualifies.
                    val calFiveDay = GregorianCalendar().apply { add(Calendar.DAY_OF_MONTH, -7) }

                    // Yesterday is matched on month and day only, and it always keeps the time
                    // suffix whatever withYesterday is.
                    if (month == calYesterday.get(Calendar.MONTH) + 1 && day == calYesterday.get(Calendar.DAY_OF_MONTH)) {
                        sTime = "昨天$timeStr"
                    } else if (calFiveDay.get(Calendar.YEAR) < year || calTime.get(Calendar.DAY_OF_YEAR) > calFiveDay.get(Calendar.DAY_OF_YEAR)) {
                        val sWeek = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")[calTime.get(Calendar.DAY_OF_WEEK) - 1]
                        sTime = sWeek + (if (withYesterday) "" else timeStr)
                    } else {
                        sTime = formatDate(date, "M月d日") + if (withYesterday) "" else timeStr
                    }
                }
            } else {
                // Other years show the full date, and withYesterday true drops the time suffix
                // here, as in the two branches above.
                sTime = formatDate(date, "yyyy年M月d日") + if (withYesterday) "" else timeStr
            }

        } catch (e: Exception) {
            // Errors are only logged, so the method then returns whatever sTime held at that
            // point.
            timber.log.Timber.d("【DEBUG-getTimeStringAutoShort】计算出错：" + e.message + " 【NO】")
        }

        return sTime
    }

    /**
     * 获取当天零点的时间戳
     */
    fun getTodayStartMillis(): Long {
        // Gives midnight at the start of today in the default time zone.
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis

    }

    fun getMinutesDiff(startTime: Long, endTime: Long?): Long {
        // A null end means now; the division truncates toward zero, so 150000 ms gives 2 minutes.
        val diff: Long = (endTime
                ?: System.currentTimeMillis()) - startTime
        return (diff / 1000 / 60)
    }
}
