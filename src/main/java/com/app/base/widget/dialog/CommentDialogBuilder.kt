/*
 * Holds mutable settings for a comment dialog: its message text, background resource, dismiss
 * callback and auto-dismiss delay.
 */
package com.app.base.widget.dialog

import com.android.base.foundation.navigation.ActFragWrapper

class CommentDialogBuilder(private val actFragWrapper: ActFragWrapper) {
    companion object {
        const val TYPE_SUCCESS = 1
        const val TYPE_FAILURE = 2
    }

    var message: CharSequence = "debug：请设置message"
    /**
     * Assigning a string resource id replaces message with that resource's text from the wrapper's
     * context; the id itself is not stored.
     */
    var messageId: Int = 0
        set(value) {
            message = actFragWrapper.context.getText(value)
        }

    var backgroundRes: Int = 0
    var onDismiss: (() -> Unit)? = null

    /**
     * 自动消失时间（1.5秒）
     */
    var autoDismissMillisecond: Long = 1500
}
