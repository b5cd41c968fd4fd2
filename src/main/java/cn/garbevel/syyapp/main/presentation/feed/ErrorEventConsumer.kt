/*
 * Handles a stream failure in two steps: it posts a new, empty HttpResult on the ResourceBus
 * channel keyed by the tag, then logs the received value as a Throwable.
 */
package cn.garbevel.syyapp.main.presentation.feed

import app.log.Logger
import com.app.base.data.api.HttpResult
import com.app.base.livedata.base.ResourceBus
import io.reactivex.functions.Consumer

class ErrorEventConsumer<T>(private val tag: String) : Consumer<T> {
    override fun accept(data: T) {
        val httpResult = HttpResult<Any?>()
        // An empty tag posts nothing and only logs an error, but the throwable below is still
        // logged.
        if (tag.isEmpty()) {
            Logger.error("NetEventCenter.send : tag\u4e0d\u53ef\u4e3a\u7a7a")
        } else {
            // channel name is the tag followed by the event class name
            val eventName: String? = tag + HttpResult::class.java.name
            ResourceBus.getChannel(eventName ?: HttpResult::class.java.name).postValue(httpResult)
        }
        Logger.printError(data as Throwable)
    }
}
