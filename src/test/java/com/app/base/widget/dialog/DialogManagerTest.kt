package com.app.base.widget.dialog

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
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
class DialogManagerTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun cancelRunsTheNegativeListenerAndNotThePositiveOne() {
        var confirmed = false
        var cancelled = false
        val dialog = DialogManager.showConfirmDialog(activity) {
            message = "确定删除么？"
            positiveListener = { confirmed = true }
            negativeListener = { cancelled = true }
        }
        assertEquals("确定删除么？", dialog.findViewById<TextView>(R.id.tvContent).text.toString())
        dialog.findViewById<TextView>(R.id.tvNegative).performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(cancelled)
        assertFalse(confirmed)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun anEmptyNegativeTextLeavesOnlyTheConfirmButton() {
        val dialog = DialogUtils.showConfirmDialog(activity) {
            negativeText("")
            positiveText("我知道了")
        }!!
        assertEquals(View.GONE, dialog.findViewById<TextView>(R.id.tvNegative).visibility)
        assertEquals("我知道了", dialog.findViewById<TextView>(R.id.tvPositive).text.toString())
    }

    @Test
    fun aPickedRowClosesTheSheetAndReportsItsIndexAndText() {
        var picked: Pair<Int, CharSequence>? = null
        val dialog = DialogManager.showBottomSheetListDialog(activity) {
            setItems(mutableListOf("举报", "拉黑"))
            setItemSelectedListener { index, item -> picked = index to item }
        }
        ShadowLooper.idleMainLooper()
        val list = dialog.findViewById<RecyclerView>(R.id.rvBottomSheetList)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.getChildAt(1).performClick()

        assertEquals(1 to "拉黑", picked)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aTipClosesItselfThenRunsOnDismiss() {
        var dismissed = false
        val dialog = TipsDialogBuilder(activity).apply {
            message = "设置成功"
            type = 1
            onDismiss = { dismissed = true }
        }.show()
        ShadowLooper.idleMainLooper(TipsDialog.SHOW_MILLIS - 100, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(dialog.isShowing)
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)

        assertFalse(dialog.isShowing)
        assertTrue(dismissed)
    }
}
