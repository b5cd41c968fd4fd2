/*
 * Publishes the post's like state after a like request succeeds, starting from an empty LikeState
 * when the Optional is absent.
 */
package cn.garbevel.syyapp.main.presentation.feed

import com.github.dmstocking.optional.java.util.Optional
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.data.LikeState
import cn.garbevel.syyapp.main.events.PostPraiseBus
import io.reactivex.functions.Consumer

class LikeStateConsumer(private val post: PostVO) : Consumer<Any> {
    override fun accept(it: Any) {
        val likeState = (it as Optional<LikeState>).orElse(LikeState())
        // These four fields are overwritten from the post, so the like flag and count that
        // listeners see come from the post, not from the response.
        likeState.apply {
            likeOrDislike = post.isHasLike
            postId = post.id2
            postUserId = post.userId
            likeCount = post.likeCount
        }
        PostPraiseBus.postLikeState(likeState)
    }
}
