/*
 * Frame layout that runs a scroll gesture detector over every touch it dispatches and calls
 * touchCallback when a scroll is seen.
 */
package cn.garbevel.syyapp.publish.presentation.location

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.jvm.JvmOverloads

class TouchEventHandleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    var touchCallback: (() -> Unit)? = null

    private val gestureDetector = GestureDetector(context, TouchScrollListener(this))

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        gestureDetector.onTouchEvent(ev)
        // The detector's result is ignored so children still receive every event.
        return super.dispatchTouchEvent(ev)
    }

}
