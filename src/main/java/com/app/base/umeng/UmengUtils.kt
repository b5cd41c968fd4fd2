package com.app.base.umeng

import com.app.base.push.PushMessage
import com.umeng.message.entity.UMessage

object UmengUtils {

    /** The app's push message for an Umeng message: id, text, custom content, extras and display. */
    fun convertToMessage(message: UMessage): PushMessage = PushMessage().apply {
        setMessageId(message.msg_id)
        setText(message.text)
        setContent(message.custom)
        setExtra(message.extra)
        afterOpen = message.after_open
        ticker = message.ticker
    }
}
