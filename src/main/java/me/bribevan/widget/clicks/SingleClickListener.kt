package me.bribevan.widget.clicks

import android.os.SystemClock
import android.view.View

/**
 * A click listener that takes one click and ignores those that follow within [intervalMillis].
 */
abstract class SingleClickListener(private val intervalMillis: Long = 500L) : View.OnClickListener {
    private var lastClickTime = 0L

    final override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime == 0L || now - lastClickTime >= intervalMillis) {
            lastClickTime = now
            onSingleClick(v)
        }
    }

    abstract fun onSingleClick(v: View)
}
