// A span only main-core's files use, in the package they import it from (it enters the build with them).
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
