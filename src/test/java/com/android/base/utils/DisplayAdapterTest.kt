package com.android.base.utils

import android.app.Activity
import com.android.base.utils.android.DisplayAdapter
import io.im.android.sdk.base.utils.MmkvUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(
    application = android.app.Application::class,
    instrumentedPackages = ["com.tencent.mmkv"],
    shadows = [ShadowMMKVFloats::class]
)
class DisplayAdapterTest {

    @Test
    fun `the font size setting scales the density of the design size`() {
        ShadowMMKVFloats.FLOATS.clear()
        assertEquals(1.0f, DisplayAdapter.getScaleLevel())
        assertFalse(DisplayAdapter.isCustomScale())

        // what the font size page stores
        MmkvUtils.encode("SCALE_LEVEL", 1.2f)
        assertTrue(DisplayAdapter.isCustomScale())
        assertFalse(DisplayAdapter.isLargeScale())

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val metrics = activity.resources.displayMetrics
        val ratio = Math.min(metrics.heightPixels / 667f, metrics.widthPixels / 375f)
        DisplayAdapter(activity).applyDisplayMetrics(false)
        assertEquals(ratio * 1.2f, metrics.density, 0.001f)
        DisplayAdapter(activity).applyDisplayMetrics(true)
        assertEquals(ratio, metrics.density, 0.001f)
    }
}
