/*
 * Turns a failed like request into a LikeState event for the post that carries the API error code.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.library.net.exception.ApiErrorException
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.data.LikeState
import cn.garbevel.syyapp.main.events.PostPraiseBus
import com.android.base.data.Resource
import io.reactivex.functions.Consumer

class LikeErrorConsumer(private val post: PostVO) : Consumer<Any> {
    override fun accept(throwable: Any) {
        val resourceError = Resource.error<Any>(throwable as Throwable)
        (resourceError.error() as? ApiErrorException)?.code?.also {
            PostPraiseBus.postLikeState(LikeState(postId = post.id2, code = it))
        }
    }
}
