package com.app.base.widget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * A one-time guide bubble: an icon and a line of text, shown at a place on the screen; a tap closes it, and
 * [onDismiss] runs once it is closed (a page chains its next tip there).
 */
class TipPopup(context: Context, private val onDismiss: () -> Unit) : PopupWindow(context) {

    private val iconView = ImageView(context)
    private val textView = TextView(context).apply { setTextColor(Color.WHITE); textSize = 14f }

    init {
        val padding = (10 * context.resources.displayMetrics.density).toInt()
        contentView = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply { setColor(0xCC000000.toInt()); cornerRadius = padding.toFloat() }
            addView(iconView)
            addView(textView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { marginStart = padding })
            setOnClickListener { dismiss() }
        }
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(null)
        isOutsideTouchable = true
        setOnDismissListener { onDismiss() }
    }

    fun setTip(text: CharSequence) {
        textView.text = text
    }

    fun setText(text: CharSequence) = setTip(text)

    fun setContentText(text: CharSequence) = setTip(text)

    fun setIcon(@DrawableRes iconRes: Int) = iconView.setImageResource(iconRes)

    fun setResId(@DrawableRes iconRes: Int) = setIcon(iconRes)

    fun popupWidth(): Int = measured().measuredWidth

    fun popupHeight(): Int = measured().measuredHeight

    private fun measured(): View = contentView.apply {
        measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    }

    /** Shows the bubble with its top left at ([x], [y]) on the screen, over [anchor]'s window; [mode] is the pages' placement code. */
    fun show(anchor: View, mode: Int, x: Int, y: Int) {
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
    }
}

/** The pages' other names for [TipPopup]. */
typealias TipPopWindow = TipPopup

typealias GuidePopupWindow = TipPopup
