package cn.garbevel.syyapp.main.presentation.message.poly

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zerobranch.layout.SwipeLayout

/**
 * A touch on the list outside the row whose remove menu is open closes that row. The touch is
 * never consumed, so the list still scrolls and the rows still get their taps.
 */
class GroupSwipeCloseTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val opened = SwipeLayout.b() ?: return false
        if (event.actionMasked == MotionEvent.ACTION_DOWN
            && (v as RecyclerView).findChildViewUnder(event.x, event.y) !== opened
        ) {
            opened.f()
        }
        return false
    }
}
