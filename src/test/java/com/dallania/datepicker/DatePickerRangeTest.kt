package com.dallania.datepicker

import android.app.Dialog
import android.view.ContextThemeWrapper
import android.view.View
import com.app.base.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DatePickerRangeTest {
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light
    )
    private val day = 24 * 60 * 60 * 1000L
    private lateinit var zone: TimeZone

    @Before
    fun fixZone() {
        zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
    }

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /** The end time that the end picker for [start] and [end] (-1: none) hands on when OK is tapped at once. */
    private fun endPicked(start: Long, end: Long): Long {
        var picked = 0L
        val picker = SimpleEndDatePickerPopWindow(context, start, end)
        picker.setOnDateSelectedListener { _: Dialog, time: Long, _: String, _: String, _: String -> picked = time }
        picker.findViewById<View>(R.id.picker_Tv_ok)!!.performClick()
        return picked
    }

    @Test
    fun endPickerWithoutEndOffersThreeDaysAfterAFutureStart() {
        val start = System.currentTimeMillis() / 60_000 * 60_000 + 2 * day
        assertEquals(start + 3 * day, endPicked(start, -1))
    }

    @Test
    fun endPickerPreselectsAGivenEndInTheYearAfterALeapYearStart() {
        val start = java.time.Instant.parse("2028-12-20T10:00:00Z").toEpochMilli()
        val end = java.time.Instant.parse("2029-01-05T12:30:00Z").toEpochMilli()
        assertEquals(end, endPicked(start, end))
    }

    @Test
    fun endPickerHandsOnAGivenEndAfterTheClocksGoForward() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        // 10:00 on 10 March and 10:00 on 20 March 2027, local time; the clocks go forward on 14 March
        val start = java.time.Instant.parse("2027-03-10T15:00:00Z").toEpochMilli()
        val end = java.time.Instant.parse("2027-03-20T14:00:00Z").toEpochMilli()
        assertEquals(end, endPicked(start, end))
    }

    @Test
    fun startPickerDoesNotOfferAPastStart() {
        val now = System.currentTimeMillis()
        var picked = 0L
        val picker = SimpleStartDatePickerPopWindow(context, now - day)
        picker.setOnDateSelectedListener(object : SimpleStartDatePickerPopWindow.OnDateSelectedListener {
            override fun onDateSelected(pop: Dialog, time: Long, date: String, hour: String, minute: String) {
                picked = time
            }
        })
        picker.findViewById<View>(R.id.picker_Tv_ok)!!.performClick()
        assertTrue("picked $picked now $now", picked in now..now + 120_000)
    }

    @Test
    fun publishStartPickerHandsOnTheNextMinuteAsTextAndCancelGoesBack() {
        val now = System.currentTimeMillis()
        var desc = ""
        var back = false
        val picker = DatePickerPopwindow(context, DatePickerPopwindow.TYPE_START)
        picker.setOnDatePickedListener { _, _, _, dateDesc -> desc = dateDesc }
        picker.setOnBackListener { back = true }
        picker.show()
        picker.findViewById<View>(R.id.picker_Tv_ok)!!.performClick()
        val format = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm")
        assertTrue(desc, desc == format.format(now + 60_000) || desc == format.format(now + 120_000))
        assertTrue(!picker.isShowing)

        picker.show()
        picker.findViewById<View>(R.id.tv_cancle)!!.performClick()
        assertTrue(back && !picker.isShowing)
    }
}
