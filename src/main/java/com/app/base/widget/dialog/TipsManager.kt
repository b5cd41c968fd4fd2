package com.app.base.widget.dialog

import androidx.annotation.StringRes
import com.blankj.utilcode.util.ToastUtils

/**
 * Short notices as toasts; an empty message shows nothing.
 */
object TipsManager {

    @JvmStatic
    fun showMessage(message: CharSequence?) {
        if (!message.isNullOrEmpty()) ToastUtils.showShort(message)
    }

    @JvmStatic
    fun showMessage(@StringRes message: Int) = ToastUtils.showShort(message)

    @JvmStatic
    fun showTip(message: CharSequence?) = showMessage(message)
}
