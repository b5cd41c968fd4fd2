// In the package its one caller (the group home's pop-up hints) imports.
package com.app.base.widget.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import cn.garbevel.syyapp.home.R

/** A small hint bubble (an icon and a line of text) shown at a place on screen; a tap runs onClick and closes it. */
class BubblePopupWindow(activity: Activity, private val onClick: () -> Unit) : PopupWindow(
    LayoutInflater.from(activity).inflate(R.layout.main_pop_bubble, null),
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {
    init {
        isOutsideTouchable = true
        contentView.setOnClickListener {
            onClick()
            dismiss()
        }
    }

    fun setText(text: CharSequence) {
        contentView.findViewById<TextView>(R.id.bubbleText).text = text
    }

    fun setImage(resId: Int) {
        contentView.findViewById<ImageView>(R.id.bubbleImage).setImageResource(resId)
    }

    /** The bubble's width once measured, to place it against the anchor's edge. */
    fun getContentWidth(): Int {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return contentView.measuredWidth
    }

    /** Shows the bubble at (x, y) on screen, gravity as Gravity flags. */
    fun show(anchor: View, gravity: Int, x: Int, y: Int) {
        showAtLocation(anchor, gravity, x, y)
    }
}
