/*
 * Receives IM SDK messages, one Message per onMessage call.
 */
package cn.garbevel.syyapp.im

import io.im.android.sdk.models.Message

interface IMMessageListener {
    fun onMessage(message: Message)
}
