/*
 * Turns an album-published check response into a block decision: code 1 passes the server's
 * ShouldBlock flag and message to the callback, and any other code reports blocked with the
 * message.
 */
package cn.garbevel.syyapp.publish.common

import cn.garbevel.syyapp.publish.data.ShouldBlock
import com.app.base.data.api.HttpResult
import io.reactivex.functions.Consumer

internal class AlbumPublishedConsumer(private val callback: ShouldBlockCallback?) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(any: Any) {
        val data = any as HttpResult<ShouldBlock>?
        if (data != null && data.code == 1) {
            callback?.onResult(data.data.ShouldBlock, data.message ?: "")
        } else {
            callback?.onResult(true, data!!.message ?: "")
        }
    }
}
