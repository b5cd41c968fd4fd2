/*
 * Asks the IM client for the current user's homework messages and filters them through
 * checkHomeworkMessage. The pending homework messages and IDs are cleared when nothing passes, and
 * the group feed is then refreshed.
 */
package cn.garbevel.syyapp.main.presentation.group

import com.app.base.AppContext
import io.im.android.sdk.IMClient
import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.models.Message

internal suspend fun GroupBaseFragment.getHomeWorkUnReadMessage() {
    IMClient.getInstance().messageManager.getHomeWorkMessageList(object :
        OnBase<List<Message>> {
        // Runs as the SDK's callback. Any exception, including one from refreshGroupFeed, is
        // logged and swallowed.
        override fun onSuccess(data: List<Message>) {
            try {
                if (data.isEmpty()) {
                    pendingHomeworkMessages.clear()
                    pendingHomeworkIds.clear()
                } else {
                    val pendingMessages = ArrayList<Message>()
                    for (message in data) {
                        if (checkHomeworkMessage(message)) {
                            pendingMessages.add(message)
                        }
                    }

                    // Only an empty filtered result clears state. Messages that pass are collected
                    // but not stored, so the existing pending collections stay unchanged.
                    if (pendingMessages.isEmpty()) {
                        this@getHomeWorkUnReadMessage.pendingHomeworkMessages.clear()
                        pendingHomeworkIds.clear()
                    }

                }
                refreshGroupFeed();

            } catch (e: Exception) {
                timber.log.Timber.d("error: $e")
            }

        }

        // Errors are ignored, so the pending state and the feed stay as they were.
        override fun onError(code: Int, error: String) {
        }
    }, AppContext.appDataSource.user().id, false)
}
