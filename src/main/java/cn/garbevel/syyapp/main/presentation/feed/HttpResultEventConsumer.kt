/*
 * Forwards a received HttpResult to the ResourceBus channel named by the tag followed directly by
 * the HttpResult class name, with no separator, so the tag "feed" gives "feed" plus that class
 * name.
 */
package cn.garbevel.syyapp.main.presentation.feed

import app.log.Logger
import com.app.base.data.api.HttpResult
import com.app.base.livedata.base.ResourceBus
import io.reactivex.functions.Consumer

class HttpResultEventConsumer<T>(private val tag: String) : Consumer<T> {
    override fun accept(data: T) {
        val result = data as HttpResult<*>
        // With an empty tag, nothing is posted and only an error is logged.
        if (tag.isEmpty()) {
            Logger.error("NetEventCenter.send : tag\u4e0d\u53ef\u4e3a\u7a7a")
        } else {
            // channel name is the tag followed by the event class name
            val eventName: String? = tag + HttpResult::class.java.name
            ResourceBus.getChannel(eventName ?: HttpResult::class.java.name).postValue(result)
        }
    }
}
