/*
 * A popup that shows a single text tip. It measures its content when built, so callers can read
 * its size before placing it. When dismissed, it reports the type it was last shown with.
 * showViewLoacation stores that type before showing, and onDismiss hands it to the callback.
 */
package com.app.base.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.app.base.R

class TipsPopUpWindow(
    val mContex: Context,
    val onDismiss: (Int) -> Unit
) : PopupWindow(), PopupWindow.OnDismissListener {

    private var mType: Int = 0
    private lateinit var mTvPop: TextView
    var popupHeight = 0
    var popupWidth = 0

    init {
        val view = LayoutInflater.from(mContex)
            .inflate(R.layout.app_base_tips_popview, null)
        mTvPop = view.findViewById(R.id.tvPop)
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView = view
        // Both specs of 0 mean UNSPECIFIED, so popupHeight and popupWidth hold the content's
        // natural size before it is shown.
        view.measure(0, 0)
        popupHeight = view.measuredHeight
        popupWidth = view.measuredWidth
        setOnDismissListener(this)
    }

    // 设置背景
    fun setViewBg(resId: Int) {
        if (this::mTvPop.isInitialized) {
            mTvPop.setBackgroundResource(resId)
        }
    }

    // 设置按钮文字
    fun setTextView(content: String) {
        if (this::mTvPop.isInitialized) {
            mTvPop.setText(content)
        }
    }

    fun showViewLoacation(v: View, type: Int, left: Int, right: Int) {
        mType = type
        // With NO_GRAVITY, left and right become x and y offsets from the window's top-left
        // corner.
        showAtLocation(v, Gravity.NO_GRAVITY, left, right)
    }

    override fun onDismiss() {
        // This reports 0 if the popup was never shown through showViewLoacation.
        onDismiss.invoke(mType)
    }
}
