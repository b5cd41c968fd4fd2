/*
 * Forwards each received HttpResult to a resource bus channel. For example, tag "feed" gives the
 * channel "feedcom.app.base.data.api.HttpResult".
 */
package cn.garbevel.syyapp.main.presentation.feed

import com.app.base.data.api.HttpResult
import com.app.base.livedata.base.ResourceBus
import io.reactivex.functions.Consumer
import app.log.Logger

internal class HttpResultConsumer(private val tag: String) : Consumer<HttpResult<*>> {
    override fun accept(result: HttpResult<*>) {
        // With an empty tag the result is dropped and only a message is logged.
        if (tag.isEmpty()) {
            Logger.logMessage("NetEventCenter.send : tag不可为空")
        } else {
            // 事件名由 tag 与类名拼接
            val eventName: String? = tag + HttpResult::class.java.name
            ResourceBus.channel(eventName ?: HttpResult::class.java.name).postValue(result)
        }
    }
}
