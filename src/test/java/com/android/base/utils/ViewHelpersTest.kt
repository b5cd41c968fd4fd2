package com.android.base.utils

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.android.base.utils.android.views.DEBOUNCE_INTERVAL_MILLIS
import com.android.base.utils.android.views.ViewUtils
import com.android.base.utils.android.views.addRequiredFieldNoticeIfNeed
import com.android.base.utils.android.views.onDebouncedClick
import com.android.base.utils.android.views.setHeight
import com.android.base.utils.android.views.setMarginTop
import com.android.base.utils.android.views.setTopMargin
import com.android.base.utils.android.views.setSize
import com.android.base.utils.android.views.updateMargins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewHelpersTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun `a debounced view takes one click per interval`() {
        var clicks = 0
        val view = View(context)
        view.onDebouncedClick { clicks++ }
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DEBOUNCE_INTERVAL_MILLIS))
        view.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun `visibility helpers hide with gone and show again`() {
        // the helpers find this test's application, not one of an earlier test
        assertSame(context, BaseUtils.getAppContext())
        val parent = FrameLayout(context)
        val view = TextView(context).also { parent.addView(it) }
        ViewUtils.visibleOrGone(view, false)
        assertEquals(View.GONE, view.visibility)
        ViewUtils.setVisible(view)
        assertEquals(View.VISIBLE, view.visibility)
        ViewUtils.hideAll(view, null)
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun `margins keep the size of params that had none, sizes create params`() {
        val view = View(context)
        view.setSize(30)
        assertEquals(30, view.layoutParams.height)
        view.layoutParams = ViewGroup.LayoutParams(40, ViewGroup.LayoutParams.MATCH_PARENT)
        view.setMarginTop(5)
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        assertEquals(40, params.width)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.height)
        assertEquals(5, params.topMargin)
        view.updateMargins(1, 2, 3, 4)
        assertSame(params, view.layoutParams)
        assertEquals(listOf(1, 2, 3, 4), listOf(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin))
    }

    @Test
    fun `a view without params gets wrap content margin params, or a height with no width`() {
        val view = View(context)
        view.setTopMargin(7)
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        assertEquals(listOf(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 7),
            listOf(params.width, params.height, params.topMargin))
        val other = View(context)
        other.setHeight(12)
        assertEquals(listOf(0, 12), listOf(other.layoutParams.width, other.layoutParams.height))
    }

    @Test
    fun `the required field star is added once`() {
        val title = TextView(context).apply { text = "名称" }
        title.addRequiredFieldNoticeIfNeed()
        title.addRequiredFieldNoticeIfNeed()
        assertEquals("名称 *", title.text.toString())
    }
}
