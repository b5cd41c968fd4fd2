package com.app.base.widget.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

/**
 * Draws a drawable (with its bounds) in place of the spanned text, centred on the line, with the
 * given space before and after it in px.
 */
class IconSpan(
    private val drawable: Drawable?,
    private val marginLeft: Int = 0,
    private val marginRight: Int = 0
) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        marginLeft + (drawable?.bounds?.width() ?: 0) + marginRight

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val d = drawable ?: return
        canvas.save()
        canvas.translate(x + marginLeft, top + (bottom - top - d.bounds.height()) / 2f)
        d.draw(canvas)
        canvas.restore()
    }
}
