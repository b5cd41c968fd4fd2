/*
 * When run, publishes the post id on the post bus under the post-deletion key.
 */
package cn.garbevel.syyapp.main.presentation.feed

import com.app.base.event.PostEventBus
import io.reactivex.functions.Action

internal class PostDeleteAction(private val postId: String) : Action {
    override fun run() {
        PostEventBus.postString(postId, "receiver_post_del")
    }
}
