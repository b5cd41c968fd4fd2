/*
 * Displays a count as a small white bold label on a red pill. The constructor styles it and starts
 * it at "0". Each text change passes through the setText override, which hides the view while the
 * text is null or exactly "0".
 */
package com.ycbjie.ycreddotviewlib

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

class YCRedDotView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs, android.R.attr.textViewStyle) {

    private var hideWhenZero = true

    init {
        // Replaces layout params that are not FrameLayout ones, so the badge wraps its content and
        // pins to a FrameLayout's top-end corner.
        if (layoutParams !is FrameLayout.LayoutParams) {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END or Gravity.TOP
            )
        }
        setTextColor(Color.WHITE)
        typeface = Typeface.DEFAULT_BOLD
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        val padding = dpToPx(1.0f)
        setPadding(dpToPx(5.0f), padding, dpToPx(5.0f), padding)
        val backgroundColor = Color.parseColor("#f14850")
        val radius = dpToPx(9f)
        // All eight values (x and y for each corner) are 9dp, giving rounded ends.
        val outerR = FloatArray(8) { radius.toFloat() }
        val rr = RoundRectShape(outerR, null, null)
        val drawable = ShapeDrawable(rr)
        drawable.paint.color = backgroundColor
        background = drawable
        gravity = Gravity.CENTER
        hideWhenZero = true
        // Runs the override again with hideWhenZero set, and "0" then starts the badge hidden.
        text = text
        setText(0.toString())
    }

    private fun dpToPx(dp: Float): Int {
        val displayMetrics = context.resources.displayMetrics
        // Rounds to nearest: density 2.75 turns 9dp into 24.75 + 0.5, truncated to 25 px.
        return (dp * displayMetrics.density + 0.5f).toInt()
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Only null or exactly "0" hides the view; "00" stays visible.
        visibility = if (hideWhenZero
            && (null == text || text.toString().equals("0", ignoreCase = true))
        ) {
            View.GONE
        } else {
            View.VISIBLE
        }
        super.setText(text, type)
    }

}
