// A span only the main screens' files use, in the package they import it from.
package com.app.base.widget

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** Text drawn at [textSize] pixels in [color]. */
class SizeColorSpan(private val textSize: Int, private val color: Int) : MetricAffectingSpan() {

    override fun updateDrawState(tp: TextPaint) {
        tp.textSize = textSize.toFloat()
        tp.color = color
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.textSize = textSize.toFloat()
    }
}
