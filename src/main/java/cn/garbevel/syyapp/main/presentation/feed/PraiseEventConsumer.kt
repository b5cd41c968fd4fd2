/*
 * Converts a failed praise request into a UserPraiseWrapper and posts it on the channel named by
 * the tag followed by the UserPraiseWrapper class name.
 */
package cn.garbevel.syyapp.main.presentation.feed

import com.app.base.data.api.UserPraiseWrapper
import com.app.base.livedata.base.ResourceBus
import io.reactivex.functions.Consumer
import app.log.Logger

internal class PraiseEventConsumer(private val tag: String) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // The same fixed arguments are used whatever the error is.
        val wrapper = UserPraiseWrapper(
            null,
            0,
            true
        )
        // An empty tag only logs a message. The throwable itself is never logged in this consumer.
        if (tag.isEmpty()) {
            Logger.logMessage("NetEventCenter.send : tag不可为空")
        } else {
            // 事件名由 tag 与类名拼接
            val eventName: String? = tag + UserPraiseWrapper::class.java.name
            ResourceBus.channel(eventName ?: UserPraiseWrapper::class.java.name).postValue(wrapper)
        }
    }
}
