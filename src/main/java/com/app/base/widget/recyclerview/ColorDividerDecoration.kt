package com.app.base.widget.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * A thin line in [color] between a list's rows; [setDraw] adds one above the first row ([start]) and below the last
 * ([end]).
 */
class ColorDividerDecoration @JvmOverloads constructor(
    context: Context,
    @ColorInt color: Int = 0xFFEEEEEE.toInt()
) : RecyclerView.ItemDecoration() {

    private val size = Math.max(1, (context.resources.displayMetrics.density / 2).toInt())
    private val paint = Paint().apply { this.color = color }
    private var drawStart = false
    private var drawEnd = false

    fun setDraw(start: Boolean = false, end: Boolean = false) {
        drawStart = start
        drawEnd = end
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (position == 0 && drawStart) outRect.top = size
        if (position < state.itemCount - 1 || drawEnd) outRect.bottom = size
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val left = parent.paddingLeft.toFloat()
            val right = (parent.width - parent.paddingRight).toFloat()
            if (position == 0 && drawStart) c.drawRect(left, (child.top - size).toFloat(), right, child.top.toFloat(), paint)
            if (position < state.itemCount - 1 || drawEnd) c.drawRect(left, child.bottom.toFloat(), right, (child.bottom + size).toFloat(), paint)
        }
    }
}
