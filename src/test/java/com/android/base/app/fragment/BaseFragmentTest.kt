package com.android.base.app.fragment

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseFragmentTest {

    /** A page that gives its view as getLayoutId and goes back inside itself while it has history. */
    class HistoryPage : BaseFragment() {
        var history = 1

        override fun getLayoutId(): Any = TextView(requireContext()).apply { text = "page" }

        override fun onBackPressed(): Boolean = if (history > 0) {
            history--
            true
        } else {
            super.handleBackPress()
        }
    }

    @Test
    fun backGoesThroughThePageHistoryThenToTheActivity() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = HistoryPage()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertEquals("page", (page.requireView() as TextView).text)

        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(0, page.history)
        assertFalse(activity.isFinishing)

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
