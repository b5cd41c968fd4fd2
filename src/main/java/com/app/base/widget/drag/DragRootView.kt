/*
 * A ConstraintLayout that registers itself with DragViewUtil for dragging and takes a move gesture
 * away from its children once the pointer travels far enough. The start point comes from the first
 * ACTION_MOVE, not from ACTION_DOWN. Touch state is cleared on interception or ACTION_UP.
 */
package com.app.base.widget.drag

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.base.utils.DragViewUtil
import kotlin.math.abs

open class DragRootView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var lastX: Int = 0
    private var lastY: Int = 0
    private var downX: Int = 0
    private var downY: Int = 0

    init {
        initDrag(0)
    }

    private fun resetTouchState() {
        lastX = 0
        lastY = 0
        downX = 0
        downX = 0
    }

    /**
     * Each call builds a new DragViewUtil with the given drag area; init passes 0.
     */
    fun initDrag(mainTabHeight: Int) {
        resetTouchState()
        DragViewUtil().with(context).setDragArea(mainTabHeight).setDragScreenOutSide(true).target(this)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_MOVE) {
            // A zero coordinate means no move has been recorded yet. For example, a first move at
            // (100, 200) sets both the start and the last point, and a later move to x 106 is
            // intercepted.
            if (lastX == 0 || lastY == 0) {
                lastX = ev.rawX.toInt()
                lastY = ev.rawY.toInt()
                downX = lastX
                downY = lastY
            }
            lastX = ev.rawX.toInt()
            lastY = ev.rawY.toInt()
            // Intercept once the pointer has moved more than 5px from where the move started
            val tag = abs(downX - lastX) > 5 || abs(downY - lastY) > 5
            if (tag) resetTouchState()
            return tag
        } else if (ev?.action == MotionEvent.ACTION_UP) {
            resetTouchState()
        }
        return super.onInterceptTouchEvent(ev)
    }

}
