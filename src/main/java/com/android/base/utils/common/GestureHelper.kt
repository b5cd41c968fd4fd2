package com.android.base.utils.common

import android.content.Context
import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.min

/**
 * The touch gestures of a full screen media page, fed from the activity's dispatchTouchEvent:
 * - a tap on the target view switches between full screen (bars hidden) and normal;
 * - a tap beside the target view asks to go back;
 * - while [GestureListener.isGestureEnabled], dragging down moves and shrinks the target view; let go
 *   past a third of the root's height it asks to go back, else it springs back.
 */
class GestureHelper(context: Context) {

    interface GestureListener {
        fun isGestureEnabled(): Boolean

        /** How far the drag has come, 0 (none) to 1 (the whole root height). */
        fun onGestureProgress(progress: Float)

        fun onEnterFullScreen()

        fun onExitFullScreen()

        /** [isClick]: asked by a tap; else by a drag that went far enough. */
        fun onBackRequested(isClick: Boolean)
    }

    private var enabled = false
    private var root: View? = null
    private var target: View? = null
    private var listener: GestureListener? = null
    private var fullScreen = false
    private var dragging = false
    private var downY = 0f
    private var downX = 0f
    private val touchSlop = android.view.ViewConfiguration.get(context).scaledTouchSlop

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onTap(e)
            return true
        }
    })

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /** Gestures are measured against [root]; [target] is the view they move. */
    fun bind(root: View, target: View) {
        this.root = root
        this.target = target
    }

    fun setGestureListener(listener: GestureListener?) {
        this.listener = listener
    }

    fun isFullScreen() = fullScreen

    /** Returns whether the event was taken by a drag; taps are seen but left to the views. */
    fun handleTouchEvent(event: MotionEvent): Boolean {
        val listener = listener ?: return false
        if (!enabled || root == null || target == null) return false
        tapDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - downY
                if (!dragging && listener.isGestureEnabled() && dy > touchSlop && dy > abs(event.rawX - downX)) {
                    dragging = true
                }
                if (dragging) {
                    moveTarget(event.rawX - downX, dy, listener)
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                if (event.actionMasked == MotionEvent.ACTION_UP && progressOf(event.rawY - downY) > BACK_PROGRESS) {
                    listener.onBackRequested(false)
                } else {
                    resetTarget(listener)
                }
                return true
            }
        }
        return false
    }

    private fun onTap(e: MotionEvent) {
        val listener = listener ?: return
        val bounds = Rect()
        val onTarget = target?.getGlobalVisibleRect(bounds) == true && bounds.contains(e.rawX.toInt(), e.rawY.toInt())
        if (!onTarget) {
            listener.onBackRequested(true)
            return
        }
        fullScreen = !fullScreen
        if (fullScreen) listener.onEnterFullScreen() else listener.onExitFullScreen()
    }

    private fun progressOf(dy: Float): Float {
        val height = root?.height ?: 0
        return if (height <= 0 || dy <= 0) 0f else min(1f, dy / height)
    }

    private fun moveTarget(dx: Float, dy: Float, listener: GestureListener) {
        val target = target ?: return
        val progress = progressOf(dy)
        val scale = 1f - progress * (1f - MIN_SCALE)
        target.translationX = dx
        target.translationY = dy.coerceAtLeast(0f)
        target.scaleX = scale
        target.scaleY = scale
        listener.onGestureProgress(progress)
    }

    private fun resetTarget(listener: GestureListener) {
        target?.animate()?.translationX(0f)?.translationY(0f)?.scaleX(1f)?.scaleY(1f)?.start()
        listener.onGestureProgress(0f)
    }

    private companion object {
        const val BACK_PROGRESS = 1f / 3
        const val MIN_SCALE = 0.5f
    }
}
