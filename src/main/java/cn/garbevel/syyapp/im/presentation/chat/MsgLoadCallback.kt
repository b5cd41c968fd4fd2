/*
 * Handles a history load for a chat opened from a push message. It searches the loaded messages
 * for the pushed clientMsgID, keeps a window that ends at the newest message, and hands it to the
 * fragment with the position to scroll to. Errors dismiss the loading dialog. Any exception during
 * success handling is caught and logged.
 */
package cn.garbevel.syyapp.im.presentation.chat

import timber.log.Timber
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.models.Message

class MsgLoadCallback(
    private val fragment: IMChatFragment
) : OnBase<List<Message>> {
    override fun onError(errCode: Int, error: String) {
        fragment.dismissLoadingDialog()
        Timber.d("getMsgData onError:$errCode")
    }

    override fun onSuccess(data: List<Message>) {
        try {
            val rvChat = fragment.view?.findViewById<RecyclerView>(R.id.rvChat)
            // If the RecyclerView is gone or the list is empty, nothing is handed over and no
            // refresh is finished.
            if (rvChat != null && data.isNotEmpty()) {
                Timber.d("getMsgData onSuccess size:${data.size}")
                // Reversal lets index count how far the match sits from the newest message.
                val dataReversed: List<Message> = data.reversed()
                var index = 0
                var scrollIndex = 0
                var pushDataList: MutableList<Message> = mutableListOf()
                for (v in dataReversed) {
                    if (v.clientMsgID == fragment.pushData?.clientMsgID) {
                        // Keeps the newest 20 + index messages, capped at data.size.
                        var endIndex = 20 + index
                        if (endIndex > data.size) {
                            endIndex = data.size
                        }
                        Timber.d("getMsgData onSuccess index:${index}")
                        Timber.d("getMsgData onSuccess endIndex:${endIndex}")
                        pushDataList = dataReversed.subList(0, endIndex).reversed().toMutableList()
                        Timber.d("getMsgData onSuccess pushDataList.size:${pushDataList.size}")
                        // Converts the distance from the newest message into a position within
                        // pushDataList. With 50 messages and a match at index 5, endIndex is 25
                        // and pushDataList holds the last 25 messages in their original order. The
                        // match then sits at 25 - 1 - 5 = 19.
                        scrollIndex = pushDataList.size - 1 - index
                        Timber.d("getMsgData onSuccess scrollIndex:${scrollIndex}")
                        break
                    }
                    index++
                }
                // When no message matched pushData, nothing is handed over and finishRefresh is
                // called instead.
                if (pushDataList.isEmpty()) {
                    fragment.finishRefresh()
                } else {
                    fragment.handleChatData(pushDataList, scrollIndex)
                    // Records how many messages are already shown, so a later history load can
                    // continue from there.
                    fragment.historyOffset = pushDataList.size
                }
            }
        } catch (e: Exception) {
            Timber.d("error: $e")
        }
    }
}
