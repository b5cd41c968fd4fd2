/*
 * Holds the settings for a two-button app dialog: theme, positive and negative button text and
 * colours, and whether it can be cancelled, cancelled by an outside touch, or dismissed
 * automatically. Defaults are read from resources when the builder is constructed, so a valid
 * Context is needed at that point. Callers can change a setting through its property or through a
 * setter-style function. Several of those functions are aliases that write the same property.
 */
package com.app.base.widget.dialog

import android.content.Context
import androidx.annotation.ColorInt
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.app.base.R

open class AppDialogBuilder(val context: Context) {
    var themeRes = R.style.ThemeDialogCommon_Transparent_Floating
    var positiveText: CharSequence? = context.getText(R.string.sure)
    @ColorInt
    var positiveColor: Int = DimenUtils.getColor(context, R.color.app_main_b1)
    var negativeText: CharSequence? = context.getText(R.string.cancel_)
    @ColorInt
    var negativeColor: Int = DimenUtils.getColor(context, R.color.font_f1)

    var cancelable = true
    var canceledOnTouchOutside = true
    var autoDismiss = true

    // The setters and short forms its callers write (Kotlin gives a Kotlin class no set-methods of its own).
    @JvmName("assignPositiveText") fun setPositiveText(text: CharSequence?) { positiveText = text }
    fun positiveText(text: CharSequence?) = setPositiveText(text)
    fun setConfirmText(text: CharSequence?) = setPositiveText(text)
    @JvmName("assignPositiveColor") fun setPositiveColor(@ColorInt color: Int) { positiveColor = color }
    fun setConfirmTextColor(@ColorInt color: Int) = setPositiveColor(color)
    @JvmName("assignNegativeText") fun setNegativeText(text: CharSequence?) { negativeText = text }
    fun negativeText(text: CharSequence?) = setNegativeText(text)
    fun setCancelText(text: CharSequence?) = setNegativeText(text)
    @JvmName("assignCancelable") fun setCancelable(cancelable: Boolean) { this.cancelable = cancelable }
    @JvmName("assignCanceledOnTouchOutside") fun setCanceledOnTouchOutside(cancel: Boolean) { canceledOnTouchOutside = cancel }
    fun cancelOnTouchOutside(cancel: Boolean) = setCanceledOnTouchOutside(cancel)
    @JvmName("assignAutoDismiss") fun setAutoDismiss(autoDismiss: Boolean) { this.autoDismiss = autoDismiss }

    fun clearNegativeText() {
        negativeText = null
    }
}
