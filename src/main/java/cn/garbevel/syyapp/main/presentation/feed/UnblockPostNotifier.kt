/*
 * Passes the post's id2 to the given callback synchronously.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.syyapp.main.common.PostVO

internal fun notifyUnblockedPost(post: PostVO, callback: (String) -> Unit) {
    post.id2.also {
        callback(it)
    }
}
