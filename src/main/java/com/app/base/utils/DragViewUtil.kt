/*
 * Lets a view be dragged by the finger inside a screen rectangle and keeps its final position.
 * `with` stores the context and sets the right and bottom limits to the screen size. `setDragArea`
 * then narrows the top and bottom limits. `target` installs a touch listener that moves the view
 * on each move event. On release, that listener optionally snaps the view back into the area and
 * writes its bounds into layout params. The builder calls and the listener share the limit fields,
 * the drag flag and the last computed edges.
 */
package com.app.base.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.android.base.utils.android.screen.ScreenBarUtils
import com.blankj.utilcode.util.ScreenUtils
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import app.log.Logger
import kotlin.math.abs

class DragViewUtil {
    /**
     * When true, horizontal moves may leave the area and the view is pulled back on release;
     * vertical moves are clamped either way.
     */
    private var isDragScreenOutSide = false
    /**
     * Drag limits in screen pixels; left and top start at 0, while right and bottom are set by
     * with and setDragArea.
     */
    private var dragTop = 0
    private var dragLeft = 0
    private var dragRight = 0
    private var dragBottom = 0
    /**
     * Recomputed after every touch event; true once the finger is more than 5 pixels from the
     * gesture start on either axis.
     */
    private var isRealDrag = false
    /**
     * Needs with to have been called first, since with no context nothing changes. Example: a 24
     * px status bar and 53 dp of 106 px give dragTop 130; a 2000 px screen with a 100 px
     * navigation bar and marginBottom 50 gives dragBottom 1850.
     */
    fun setDragArea(marginBottom: Int = 0): DragViewUtil {
        context?.run {
            val statusBarHeight = ScreenBarUtils.getStatusBarHeight(this)
            dragTop = statusBarHeight + DimenUtils.dp2px(53)
            val navigationBarHeight =
                if (ScreenBarUtils.hasNavigationBar(this)) ScreenBarUtils.getNavigationBarHeight(this) else 0
            val bottom: Int = ScreenUtils.getScreenHeight() - navigationBarHeight
            dragBottom = bottom - marginBottom
        }
        return this
    }

    /**
     * 移动后是否超过屏显范围
     */
    fun setDragScreenOutSide(isOut: Boolean): DragViewUtil {
        isDragScreenOutSide = isOut
        return this
    }

    private var context: Context? = null

    @SuppressLint("ClickableViewAccessibility")
    fun target(target: View) {
        // Pointer state kept across events by the listener; 0 in lastX or lastY means no move has
        // been recorded yet for this gesture.
        var lastX = 0
        var lastY = 0
        var downX = 0
        var downY = 0
        target.setOnTouchListener { v, event ->
            when (event.action) {
                // The view is repositioned on release only if the gesture counted as a drag, so a
                // tap leaves it in place.
                MotionEvent.ACTION_UP -> {
                    try {
                        var change = false
                        if (isRealDrag) {
                            // 可超出屏幕时，松手后移回拖动区域内
                            if (isDragScreenOutSide) {
                                // The edges saved during the last move hold the horizontal
                                // position before clamping. Each side past a limit is set to that
                                // limit, and the opposite side follows from the view size.
                                if (lastRight > dragRight) {
                                    change = true
                                    lastRight = dragRight
                                    lastLeft = lastRight - v.width
                                }
                                if (lastLeft < dragLeft) {
                                    change = true
                                    lastLeft = dragLeft
                                    lastRight = lastLeft + v.width
                                }
                                if (lastBottom > dragBottom) {
                                    change = true
                                    lastBottom = dragBottom
                                    lastTop = lastBottom - v.height
                                }
                                if (lastTop < dragTop) {
                                    change = true
                                    lastTop = dragTop
                                    lastBottom = lastTop + v.height
                                }
                                if (change) {
                                    v.layout(lastLeft, lastTop, lastRight, lastBottom)
                                }
                            }
                            // Copying the current bounds into layout params keeps the dragged
                            // position when the parent lays out again, because positions set by
                            // layout alone are replaced by the next layout pass.
                            setViewLocation(v, v.left, v.top, v.right, v.bottom)
                        }
                        // Clearing the last point makes the next move start a fresh gesture.
                        lastX = 0
                        lastY = 0
                    } catch (e: Exception) {
                        Logger.error("error: $e")
                    }
                }

                MotionEvent.ACTION_MOVE ->
                    try {
                        // 首次移动时记录起点
                        if (lastX == 0 || lastY == 0) {
                            lastX = event.rawX.toInt()
                            lastY = event.rawY.toInt()
                            downX = lastX
                            downY = lastY
                        }
                        // Offsets come from raw screen coordinates, so moving the view under the
                        // finger does not change them. Example: a view at left 100 with the finger
                        // going from x 400 to x 430 gets left 130.
                        val dx: Int = event.rawX.toInt() - lastX
                        val dy: Int = event.rawY.toInt() - lastY
                        var left = v.left + dx
                        var top = v.top + dy
                        var right = v.right + dx
                        var bottom = v.bottom + dy
                        lastTop = top
                        lastBottom = bottom
                        lastLeft = left
                        // The horizontal edge is clamped only when leaving the area is off;
                        // otherwise the edge is kept and the other edge is recomputed from the
                        // width.
                        if (left < dragLeft) {
                            if (!isDragScreenOutSide) left = dragLeft
                            right = left + v.width
                        }
                        lastRight = right
                        if (right > dragRight) {
                            if (!isDragScreenOutSide) right = dragRight
                            left = right - v.width
                        }
                        // Vertical edges are clamped in every mode.
                        if (top < dragTop) {
                            top = dragTop
                            bottom = top + v.height
                        }
                        if (bottom > dragBottom) {
                            bottom = dragBottom
                            top = bottom - v.height
                        }
                        v.layout(left, top, right, bottom)
                        lastX = event.rawX.toInt()
                        lastY = event.rawY.toInt()
                    } catch (e: Exception) {
                        Logger.error("error: $e")
                    }
            }
            // Evaluated for every event, including down and up, from the gesture start and the
            // last recorded point.
            isRealDrag = abs(downX - lastX) > 5 || abs(downY - lastY) > 5
            // Returning true consumes every touch event, so the view's own touch handling, such as
            // clicks, does not run.
            true
        }
    }

    fun with(context: Context): DragViewUtil {
        this.context = context
        // Default limits cover the whole screen; dragRight is not changed anywhere else.
        dragRight = ScreenUtils.getScreenWidth()
        dragBottom = ScreenUtils.getScreenHeight()
        return this
    }

    /**
     * Edges from the last move, read on release to snap the view back into the area.
     */
    private var lastTop = 0
    private var lastBottom = 0
    private var lastLeft = 0
    private var lastRight = 0

    /**
     * 设置FrameLayout中子View的位置
     * @param view     子View对象
     * @param leftSide 相对左部的位置
     * @param topSide  相对顶部的位置
     * @param right    右边的位置
     * @param bottom   底部的位置
     */
    private fun setViewLocation(
        view: View,
        leftSide: Int,
        topSide: Int,
        right: Int,
        bottom: Int
    ) {
        // Size comes from the bounds and the right and bottom margins from the parent's size, so
        // the params reproduce the same place; the parent is cast to View at release time.
        val lp = FrameLayout.LayoutParams(right - leftSide, bottom - topSide)
        lp.setMargins(leftSide, topSide, (view.parent as View).width - right, (view.parent as View).height - bottom)
        view.layoutParams = lp
    }
}
