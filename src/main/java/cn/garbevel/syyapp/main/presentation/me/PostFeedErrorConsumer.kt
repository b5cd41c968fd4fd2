/*
 * Handles a failed post-feed load. It passes the Throwable to the fragment's error handler, then
 * marks the fragment's load as failed.
 */
package cn.garbevel.syyapp.main.presentation.me

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.library.net_lib.utils.etag.onLoadFailed
import io.reactivex.functions.Consumer

internal class PostFeedErrorConsumer<T>(private val postFragment: PostFragment) : Consumer<Any?> {
    override fun accept(o: Any?) {
        postFragment.getErrorHandler().onError(o as Throwable)
        DimenUtils.onLoadFailed(postFragment)
    }
}
