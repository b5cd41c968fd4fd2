/*
 * Handles the result of a single-conversation lookup: failures are only logged, and a success
 * posts the ConversationInfo to an event-bus LiveData keyed by the conversation id.
 */
package cn.garbevel.syyapp.im.presentation.chat

import timber.log.Timber
import cn.garbevel.syyapp.im.event.IMEventBus
import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.models.ConversationInfo

class ConversationCallback(
    private val conversationId: String?
) : OnBase<ConversationInfo> {
    override fun onError(code: Int, error: String?) {
        Timber.d("getOneConversation onError:$code $error")
    }

    override fun onSuccess(data: ConversationInfo) {
        // A null conversationId falls back to the fixed key "receiver_im_one_conversation", so
        // observers of that key get the result.
        IMEventBus.instance.getMutableLiveData<ConversationInfo>(
            conversationId ?: "receiver_im_one_conversation"
        ).postValue(data)
    }
}
