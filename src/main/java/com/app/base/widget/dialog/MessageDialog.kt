/*
 * Collects the texts, colors, gravity and click callbacks of a confirm dialog, and offers a static
 * entry point that builds the dialog and shows it. Callers fill the fields inside a config lambda,
 * using the setters or their short aliases. showDialog then passes the filled object and a layout
 * to ConfirmDialog and shows it over the resumed activity. Each callback receives the Dialog, so a
 * handler can act on it.
 */
package com.app.base.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import com.app.base.AppContext
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.app.base.R

class MessageDialog(context: Context) : AppDialogBuilder(context) {
    var title: CharSequence? = null
    val titleTextSize: Float = -1f
    val titleColor: Int = Color.BLACK

    /**
     * The non-null default stays until setContentText, contentText or setContent replaces it.
     */
    var contentText: CharSequence = "debug：请设置message"
    val contentTextSize: Float = -1f
    var contentColor: Int = Color.BLACK
    var message: CharSequence? = null


    /**
     * Resolved once at construction from the given context.
     */
    @ColorInt
    val textColor: Int = DimenUtils.getColor(context, R.color.font_f1)
    /**
     * Starts as Gravity.CENTER; setGravity accepts any Gravity int.
     */
    var gravity = Gravity.CENTER
    val placeholder: CharSequence = ""

    /**
     * All three callbacks start null, and each one takes the Dialog as its argument.
     */
    var onConfirm: ((Dialog) -> Unit)? = null
    var onCancel: ((Dialog) -> Unit)? = null
    var onDismiss: ((Dialog) -> Unit)? = null

    // The setters and short forms its callers write (Kotlin gives a Kotlin class no set-methods of its own).
    @JvmName("assignTitle") fun setTitle(text: CharSequence?) { this.title = text }
    fun title(title: CharSequence?) = setTitle(title)
    @JvmName("assignContentText") fun setContentText(text: CharSequence) { contentText = text }
    fun contentText(text: CharSequence) = setContentText(text)
    fun setContent(text: CharSequence) = setContentText(text)
    @JvmName("assignMessage") fun setMessage(message: CharSequence?) { this.message = message }
    fun message(message: CharSequence?) = setMessage(message)
    @JvmName("assignGravity") fun setGravity(gravity: Int) { this.gravity = gravity }
    @JvmName("assignOnConfirm") fun setOnConfirm(action: ((Dialog) -> Unit)?) { onConfirm = action }
    /**
     * onConfirm, onPositive and withOnConfirmClickListener all write the same field, so the last
     * call wins. The three cancel aliases work the same way.
     */
    fun onConfirm(action: (Dialog) -> Unit) = setOnConfirm(action)
    fun onPositive(action: (Dialog) -> Unit) = setOnConfirm(action)
    @JvmName("assignOnCancel") fun setOnCancel(action: ((Dialog) -> Unit)?) { onCancel = action }
    fun onCancel(action: (Dialog) -> Unit) = setOnCancel(action)
    fun onNegative(action: (Dialog) -> Unit) = setOnCancel(action)
    fun withOnConfirmClickListener(action: (Dialog) -> Unit) = setOnConfirm(action)
    fun withOnCancelClickListener(action: (Dialog) -> Unit) = setOnCancel(action)
    @JvmName("assignOnDismiss") fun setOnDismiss(action: ((Dialog) -> Unit)?) { onDismiss = action }

    companion object {
        /**
         * Shows a confirm dialog drawn from [layoutRes] (views tvTitle, tvContent, tvNegative, tvPositive)
         * over the page in front, set up by [config]; null when no page is in front.
         */
        @JvmStatic
        fun showDialog(@LayoutRes layoutRes: Int, config: (MessageDialog) -> Unit): Dialog? {
            // With no resumed activity, nothing is built or configured.
            val activity = AppContext.resumedActivity() ?: return null
            // config runs on the new MessageDialog before ConfirmDialog receives it, so all
            // settings must be made inside config. The dialog is already showing when it is
            // returned.
            return ConfirmDialog(MessageDialog(activity).apply(config), layoutRes).apply { show() }
        }
    }
}
