/*
 * Calls the layout's touchCallback on each scroll the detector reports.
 */
package cn.garbevel.syyapp.publish.presentation.location

import android.view.GestureDetector
import android.view.MotionEvent

class TouchScrollListener internal constructor(private val layout: TouchEventHandleLayout) :
    GestureDetector.SimpleOnGestureListener() {

    override fun onScroll(
        e1: MotionEvent?, e2: MotionEvent?, distanceX: Float,
        distanceY: Float
    ): Boolean {
        //处理滚动事件，通知回调
        layout.touchCallback?.invoke()
        // TouchEventHandleLayout ignores this value; false marks the scroll as not handled.
        return false
    }

}
