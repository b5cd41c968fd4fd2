package cn.garbevel.syyapp.im.presentation.set

import cn.garbevel.syyapp.im.presentation.chat.IMMessageRepository
import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.models.ConversationInfo

/**
 * Carries the conversation and chosen state from the switch into the repository result.
 */
internal class PinResultCallback(private val conversationInfo: ConversationInfo, private val outerCallback: PinSwitchListener, private val isPinned: Boolean) : OnBase<String> {
    override fun onSuccess(s: String) {
        var repository = IMMessageRepository.getInstance()
        var pinChatCallback = PinChatCallback()
        var conversationID = conversationInfo.conversationID
        var pinned = isPinned
        var conversationInfoFrom = outerCallback.owner.getConversationInfoFrom()
        // If the owner no longer has conversation info, the user ID goes as an empty string.
        repository.pinConversation2(pinChatCallback, conversationID, pinned, conversationInfoFrom?.userID.orEmpty())
    }

    /**
     * A failure leaves the switch as the user set it; nothing is shown.
     */
    override fun onError(code: Int, error: String) {
    }
}
