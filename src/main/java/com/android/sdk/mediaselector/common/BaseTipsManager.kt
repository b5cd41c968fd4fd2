package com.android.sdk.mediaselector.common

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.android.base.utils.BaseUtils

/**
 * Shows short messages to the user as toasts, from any thread. The other names are the forms
 * callers use for the same message.
 */
object BaseTipsManager {

    private val mainHandler = Handler(Looper.getMainLooper())

    /** An empty message shows nothing. */
    @JvmStatic
    fun showMessage(message: CharSequence?) {
        if (TextUtils.isEmpty(message)) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseUtils.getAppContext(), message, Toast.LENGTH_SHORT).show()
        } else {
            mainHandler.post { Toast.makeText(BaseUtils.getAppContext(), message, Toast.LENGTH_SHORT).show() }
        }
    }

    @JvmStatic
    fun show(message: CharSequence?) = showMessage(message)

    @JvmStatic
    fun showToast(message: CharSequence?) = showMessage(message)

    @JvmStatic
    fun showTip(message: CharSequence?) = showMessage(message)

    @JvmStatic
    fun showTips(message: CharSequence?) = showMessage(message)

    @JvmStatic
    fun showWarnTip(message: CharSequence?) = showMessage(message)

}
