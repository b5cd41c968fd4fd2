/*
 * Reports any failure of the album-published check to the callback as blocked, with a fixed
 * "already published, cannot publish again" message.
 */
package cn.garbevel.syyapp.publish.common

import io.reactivex.functions.Consumer

internal class AlbumPublishedErrorConsumer(private val callback: ShouldBlockCallback?) :
    Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(o: Any) {
        callback?.onResult(true, "此作品已发布，不可重复发布")
    }
}
