// The arrow between a sample user's name and group name on the group description page, in the
// package its caller imports.
package com.app.base.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes

/** Draws the drawable in place of one character, centred on the text line. */
class ArrowSpan(context: Context, @DrawableRes resId: Int) : ImageSpan(context, resId) {

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val d = drawable
        canvas.save()
        canvas.translate(x, (top + bottom - d.bounds.height()) / 2f)
        d.draw(canvas)
        canvas.restore()
    }
}
