/*
 * Callback for the pin-chat request: it logs the SDK's result string on success, and onError does
 * nothing.
 */
package cn.garbevel.syyapp.im.presentation.set

import io.im.android.sdk.listener.OnBase
import app.log.Logger

class PinChatCallback internal constructor() : OnBase<String> {
    override fun onSuccess(s: String) {
        Logger.log("置顶聊天 onSuccess $s")
    }

    override fun onError(code: Int, error: String) {
    }
}
