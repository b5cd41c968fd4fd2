/*
 * Tests whether a date falls on or before the calendar day xDay days back from today, ignoring
 * time of day.
 */
package io.im.android.sdk.base.utils

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

fun xDayBefore(srcDate: Date, xDay: Int): Boolean {
    val calendar1 = GregorianCalendar()
    calendar1.time = srcDate
    val year1 = calendar1.get(Calendar.YEAR)
    val month1 = calendar1[Calendar.MONTH] + 1
    val day1 = calendar1[Calendar.DAY_OF_MONTH]

    val calendar2 = GregorianCalendar()
    calendar2.add(Calendar.DAY_OF_MONTH, -xDay)
    val year2 = calendar2.get(Calendar.YEAR)
    val month2 = calendar2[Calendar.MONTH] + 1
    val day2 = calendar2[Calendar.DAY_OF_MONTH]

    // Compares year, then month, then day; with xDay 0, any moment earlier today gives true.
    return year1 < year2 || year1 == year2 && (month1 < month2 || month1 == month2 && day1 <= day2)
}
