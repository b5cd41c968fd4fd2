/*
 * Turns a failed request into an empty HttpResult. That result is posted on the resource bus
 * channel named by the tag plus the HttpResult class name, and then the error is logged.
 */
package cn.garbevel.syyapp.main.presentation.feed

import com.app.base.data.api.HttpResult
import com.app.base.livedata.base.ResourceBus
import io.reactivex.functions.Consumer
import app.log.Logger

internal class HttpErrorConsumer(private val tag: String) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        val result = HttpResult<Any>()
        // With an empty tag nothing is posted and only a message is logged. The error is still
        // logged afterwards.
        if (tag.isEmpty()) {
            Logger.logMessage("NetEventCenter.send : tag不可为空")
        } else {
            // 事件名由 tag 与类名拼接
            val eventName: String? = tag + HttpResult::class.java.name
            ResourceBus.channel(eventName ?: HttpResult::class.java.name).postValue(result)
        }
        Logger.logError(throwable)
    }
}
