/*
 * Forwards a click to onThrottledClick only when intervalMillis have passed since the last
 * forwarded click.
 */
package app.ui.throttle

import android.view.View

abstract class ThrottledClickListener(private val intervalMillis: Int = 300) : View.OnClickListener {

    private var lastClickTime: Long = 0

    final override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (intervalMillis <= (currentTimeMillis - lastClickTime)) {
            onThrottledClick(v)
            lastClickTime = System.currentTimeMillis()
        }
    }

    abstract fun onThrottledClick(v: View)

    init {
        // Clicks in the first interval after construction are dropped too: with the 300 ms
        // default, a click at 100 ms is ignored.
        this.lastClickTime = System.currentTimeMillis()
    }
}
