package com.app.base.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DateUtilsTest {

    @Test
    fun applyTimeShowsDaysAgoUpToTheLimitThenTheDate() {
        val noonTwoDaysAgo = DateUtils.getTodayStartMillis() - 2 * 86_400_000L + 43_200_000L
        assertEquals("2天前", DateUtils.getFriendlyTime(noonTwoDaysAgo, false, 2))
        val fiveDaysAgo = noonTwoDaysAgo - 3 * 86_400_000L
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(Date(fiveDaysAgo)), DateUtils.getFriendlyTime(fiveDaysAgo, false, 2))
    }
}
