package com.app.base.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup

/**
 * The app's dialogs: a floating dialog in the given theme, cancelable as the subclass says.
 */
open class BaseDialog(context: Context?, cancelable: Boolean, themeRes: Int) : Dialog(context!!, themeRes) {

    init {
        setCancelable(cancelable)
    }

    /**
     * Makes the dialog as wide as [percent] of the screen width.
     */
    fun setWidthPercent(percent: Float) {
        val width = (context.resources.displayMetrics.widthPixels * percent).toInt()
        window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}
