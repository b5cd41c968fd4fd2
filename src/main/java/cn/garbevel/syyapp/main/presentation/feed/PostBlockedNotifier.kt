/*
 * When run, publishes the blocked post's id, user id and reason on the post bus, then posts true
 * under the board-refresh key.
 */
package cn.garbevel.syyapp.main.presentation.feed

import com.app.base.data.models.PostBlockedInfo
import com.app.base.event.PostEventBus
import io.reactivex.functions.Action

internal class PostBlockedNotifier(
    private val mPostId: String,
    private val mUserId: String,
    private val mReason: String?
) : Action {
    override fun run() {
        // A null reason is sent as an empty string.
        PostEventBus.channel<Any?>("receiver_post_blocked").postValue(PostBlockedInfo(mPostId, mUserId, mReason ?: ""))
        PostEventBus.postBoolean(true, "receiver_refresh_board")
    }
}
