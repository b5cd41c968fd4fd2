/*
 * Reserves a one-pixel band around list items and paints chosen sides of it in the line_l0 colour.
 * getItemOffsets sets the gap on all four sides. onDrawOver runs after the children are drawn and
 * fills only the sides enabled through configure, so the other sides stay as blank space. The
 * thickness fields start at 1, and no code here changes them.
 */
package com.app.base.widget.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.base.R
import cn.garbevel.library.net_lib.utils.etag.getColorCompat

class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // The colour is resolved once at construction and then kept for the life of this instance.
        paint.color = context.getColorCompat(R.color.line_l0)
    }

    //可绘制分割线的位置
    private var drawTop: Boolean = false
    private var drawLeft: Boolean = false
    private var drawRight: Boolean = false
    private var drawBottom: Boolean = false
    private var top = 1
    private var left = 1
    private var right = 1
    private var bottom = 1

    /**
     * Every flag defaults to false, so any side not named in a call is switched off; configure()
     * with no arguments stops all drawing but keeps the offsets.
     */
    fun configure(
        drawLeft: Boolean = false, drawTop: Boolean = false,
        drawRight: Boolean = false, drawBottom: Boolean = false,
    ) {
        this.drawLeft = drawLeft
        this.drawBottom = drawBottom
        this.drawRight = drawRight
        this.drawTop = drawTop
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // The view argument is not checked. All four offsets take the thickness values as soon as
        // any attached child has an adapter position below itemCount. When none does, or there is
        // no layout manager, outRect is left as passed in.
        val layoutManager = parent.layoutManager ?: return
        val count = layoutManager.itemCount
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val childView = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(childView)
            if (position < 0 || count <= position) {
                continue
            }
            outRect.top = top
            outRect.bottom = bottom
            outRect.left = left
            outRect.right = right
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return
        super.onDrawOver(canvas, parent, state)
        val childCount = parent.childCount
        val count = layoutManager.itemCount
        for (index in 0 until childCount) {
            // Positions below 0, meaning no adapter position, and positions at or past itemCount
            // are skipped.
            val childView = parent.getChildAdapterPosition(parent.getChildAt(index))
            if (childView < 0 || count <= childView) {
                continue
            }
            val childView1 = parent.getChildAt(index)
            // Each side is a rect just outside the child's bounds and as thick as its offset; with
            // left = 1 and child.left = 50, the strip spans x 49 to 50 over the child's height.
            if (drawLeft && left > 0) {
                canvas.drawRect(
                    childView1.left.toFloat() - left,
                    childView1.top.toFloat(),
                    childView1.left.toFloat(),
                    childView1.bottom.toFloat(),
                    paint
                )
            }
            if (drawRight && right > 0) {
                canvas.drawRect(
                    childView1.right.toFloat(),
                    childView1.top.toFloat(),
                    childView1.right.toFloat() + right,
                    childView1.bottom.toFloat(),
                    paint
                )
            }
            if (drawTop && top > 0) {
                canvas.drawRect(
                    childView1.left.toFloat(),
                    childView1.top.toFloat() - top,
                    childView1.right.toFloat(),
                    childView1.top.toFloat(),
                    paint
                )
            }
            if (drawBottom && bottom > 0) {
                canvas.drawRect(
                    childView1.left.toFloat(),
                    childView1.bottom.toFloat(),
                    childView1.right.toFloat(),
                    childView1.bottom.toFloat() + bottom,
                    paint
                )
            }
        }
    }
}
