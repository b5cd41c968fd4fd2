/*
 * Turns epoch milliseconds into calendar fields or short month-and-day text, and parses picker
 * text back into milliseconds. Every conversion uses a fresh default Calendar, so results follow
 * the device's default time zone. Each reader treats zero or negative millis as unset and returns
 * "" or 0 instead of reading the calendar.
 */
package cn.garbevel.syyapp.admin.presentation.publish

import java.util.Calendar

fun getPublishTime(millis: Long): String {
    if (millis <= 0L) {
        return ""
    }
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = millis
    val year = calendar.get(Calendar.YEAR)
    // Calendar.MONTH counts from 0, so January reads 0 and becomes 1 here.
    val month = calendar.get(Calendar.MONTH) + 1
    val day = calendar.get(Calendar.DAY_OF_MONTH)
    val hour = calendar.get(Calendar.HOUR_OF_DAY)


    var hourStr = "${hour}"
    // Pads one-digit hours so 9 becomes "09" while 14 stays "14"; the month and day are left
    // unpadded.
    if (hour < 10) {
        hourStr = "0${hour}"
    }

    // Minutes are always written as ":00", so 9:45 shows as "09:00"; getPublishTime2 shows the
    // real minutes.
    return "${month}月${day}日 ${hourStr}:00"
}

fun getPublishDay(millis: Long): Int {
    if (millis <= 0L) {
        return 0
    }
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = millis
    return calendar.get(Calendar.DAY_OF_MONTH)
}

fun getPublishHour(millis: Long): Int {
    if (millis <= 0L) {
        return 0
    }
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = millis
    return calendar.get(Calendar.HOUR_OF_DAY)
}

fun getPublishMiniuts(millis: Long): Int {
    if (millis <= 0L) {
        return 0
    }
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = millis
    return calendar.get(Calendar.MINUTE)
}


fun getPublishTime2(millis: Long): String {
    if (millis <= 0L) {
        return ""
    }
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = millis
    val year = calendar.get(Calendar.YEAR)
    val month = calendar.get(Calendar.MONTH) + 1
    val day = calendar.get(Calendar.DAY_OF_MONTH)
    val hour = calendar.get(Calendar.HOUR_OF_DAY)
    val minute = calendar.get(Calendar.MINUTE)
    var hourStr = "${hour}"
    if (hour < 10) {
        hourStr = "0${hour}"
    }
    var minutesStr = "${minute}"
    // Pads minutes like hours, so hour 9 and minute 5 give "09:05".
    if (minute < 10) {
        minutesStr = "0${minute}"
    }
    return "${month}月${day}日 ${hourStr}:${minutesStr}"
}

/**
 * The time of a picker's "yyyy-MM-dd HH:mm:ss" text in the device's time zone, in millis; text
 * that does not parse gives -1 (unset).
 */
fun convertToTimestamp(dateText: String): Long =
    try {
        // DateFormat.parse may stop before the end of the text, so trailing characters are
        // ignored, and a default SimpleDateFormat is lenient, so a month of 13 rolls into the
        // following year instead of failing.
        java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault()).parse(dateText)?.time ?: -1L
    } catch (e: java.text.ParseException) {
        -1L
    }
