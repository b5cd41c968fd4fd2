package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.syyapp.im.event.IMEventBus
import cn.garbevel.syyapp.im.presentation.chat.IMMessageRepository
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/**
 * Marks a chat's homework messages as read and then asks for a conversation refresh.
 */
internal class HomeworkReadMarker(
    private val fragment: GroupBaseFragment,
    private val friendId: Ref.ObjectRef<*>,
    private val clientMsgIDs: List<String>
) {

    suspend fun markRead() {
        // friendId must hold a String here, or the cast throws.
        IMMessageRepository.getInstance().markC2CAsRead(friendId.element as String, clientMsgIDs.toMutableList())
        fragment.pendingHomeworkMessages.clear()
        // The refresh is posted only after a half-second suspend, which does not block the thread.
        delay(500L)
        IMEventBus.instance.postConversationRefresh(true)
    }
}
