/*
 * Fills the accept page's leave-message list from a loaded message list in reverse order. Load
 * errors are ignored, and adapter errors are only logged.
 */
package cn.garbevel.syyapp.im.presentation.application

import io.im.android.sdk.listener.OnBase
import app.log.Logger

class LeaveMessageLoadCallback(private val fragment: IMAcceptFriendApplicationFragment) :
    OnBase<List<String>> {

    override fun onSuccess(data: List<String>) {

        val resp = data
        try {
            fragment.leaveMsgAdapter.apply {
                // For example, [a, b, c] is shown as c, b, a.
                replaceAll(resp.reversed())
            }
        } catch (e: Exception) {
            Logger.error("error: $e")
        }

    }

    override fun onError(errorCode: Int, errorInfo: String) {
    }

}
