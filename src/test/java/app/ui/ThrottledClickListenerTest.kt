package app.ui

import android.view.View
import org.robolectric.RuntimeEnvironment
import app.ui.throttle.ThrottledClickListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThrottledClickListenerTest {

    @Test
    fun `clicks inside the interval are dropped, later ones go through`() {
        var clicks = 0
        val view = View(RuntimeEnvironment.getApplication())
        view.setOnClickListener(object : ThrottledClickListener(3000) {
            override fun onThrottledClick(v: View) { clicks++ }
        })
        view.performClick()
        assertEquals(0, clicks)
        Thread.sleep(3100)
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
    }
}
