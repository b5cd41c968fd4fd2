package com.app.base.widget.dialog

import android.app.Activity
import android.widget.TextView
import com.app.base.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConfirmDialogTest {

    @Test
    fun showsTheMessageAndConfirmRunsTheCallbackThenCloses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var confirmed = false
        var dismissed = false
        val config = MessageDialog(activity).apply {
            contentText = "删除这条内容？"
            onConfirm = { confirmed = true }
            onDismiss = { dismissed = true }
        }
        val dialog = ConfirmDialog(config)
        dialog.show()

        assertEquals("删除这条内容？", dialog.findViewById<TextView>(R.id.tvContent).text.toString())
        assertEquals(activity.getString(R.string.sure), dialog.findViewById<TextView>(R.id.tvPositive).text.toString())
        dialog.findViewById<TextView>(R.id.tvPositive).performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(confirmed)
        assertFalse(dialog.isShowing)
        assertTrue(dismissed)
    }

}
