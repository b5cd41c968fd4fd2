package com.app.base

import android.content.Intent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UmengClickActivityTest {

    @Test
    fun pushClickPageHandsThePushOnAndCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), UmengClickActivity::class.java)
            .putExtra("body", """{"extra":{"custom_info":{"Type":0}}}""")
        val activity = Robolectric.buildActivity(UmengClickActivity::class.java, intent).create().get()
        assertTrue(activity.isFinishing)
        val empty = Robolectric.buildActivity(UmengClickActivity::class.java).create().get()
        assertTrue(empty.isFinishing)
    }
}
