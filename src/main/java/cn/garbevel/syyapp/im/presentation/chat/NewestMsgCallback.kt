/*
 * Appends the newest fetched messages to the chat adapter after marking their timestamps. If the
 * user was already at the bottom, it scrolls down and syncs the unread state. Errors and
 * exceptions are only logged.
 */
package cn.garbevel.syyapp.im.presentation.chat

import timber.log.Timber
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.models.Message

class NewestMsgCallback(
    private val lastData: Message,
    private val fragment: IMChatFragment
) : OnBase<List<Message>> {
    override fun onError(errCode: Int, error: String) {
        Timber.d("getNewestMsgData onError:$errCode")
    }

    override fun onSuccess(data: List<Message>) {
        try {
            val rvChat = fragment.view?.findViewById<RecyclerView>(R.id.rvChat)
            // If the newest fetched message has the same seq as lastData, nothing new arrived, so
            // nothing is added.
            if (rvChat != null && data.isNotEmpty() && data[data.size - 1].seq != lastData.seq) {
                // Read before addItems so it reflects the scroll position before the new rows are
                // inserted.
                val atBottom = fragment.isAtBottom()
                fragment.chatAdapter.addItems(
                    IMMessageRepository.instance.markShowTime(data.toMutableList())
                )
                Timber.d("getNewestMsgData addItems")
                if (atBottom) {
                    //不管什么消息，只要是在底部，直接请求滚动到底部
                    fragment.requestScrollToBottom()
                    fragment.syncUnreadStatic()
                    Timber.d("getNewestMsgData scrollToLastPosition")
                }
            }
        } catch (e: Exception) {
            Timber.d("error: $e")
        }
    }
}
