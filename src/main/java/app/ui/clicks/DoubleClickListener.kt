package app.ui.clicks

import android.os.Handler
import android.view.View

open class DoubleClickListener  : View.OnClickListener {
    private var clickCount: Int = 0
    private val handler = Handler()
    private var busy :Boolean = false
    private var delayMillis  :Long = 200L

    // Runs after the delay: two or more clicks count as a double click, one as a single click.
    fun dispatchClick(v: View) {
        // Both casts require this to be a SingleAndDoubleClickListener. Any other subclass throws
        // ClassCastException.
        if (clickCount >= 2) {
            (this as SingleAndDoubleClickListener).onDoubleClick(v)
        }
        if (clickCount == 1) {
            (this as SingleAndDoubleClickListener).onSingleClick?.invoke(v)
        }
        clickCount = 0
    }

    override fun onClick(v: View) {
        if (busy) {
            return
        }
        busy = true
        clickCount += 1
        // Each click posts its own dispatch. Two clicks 100 ms apart post dispatches at 200 and
        // 300 ms. The first sees a count of 2 and resets it, so the second sees 0 and does
        // nothing.
        handler.postDelayed({ dispatchClick(v) }, delayMillis)
        busy = false
    }
}
