/*
 * Unwraps an Optional UserPraiseWrapper, using a default-constructed one when it is empty, and
 * posts it on the ResourceBus channel named by the tag followed by the UserPraiseWrapper class
 * name.
 */
package cn.garbevel.syyapp.main.presentation.feed

import com.github.dmstocking.optional.java.util.Optional
import app.log.Logger
import com.app.base.data.api.UserPraiseWrapper
import com.app.base.livedata.base.ResourceBus
import io.reactivex.functions.Consumer

class UserPraiseEventConsumer(private val tag: String) : Consumer<Any> {
    override fun accept(it: Any) {
        val praise = (it as Optional<UserPraiseWrapper>).orElse(UserPraiseWrapper())
        // An empty tag posts nothing and only logs an error.
        if (tag.isEmpty()) {
            Logger.error("NetEventCenter.send : tag\u4e0d\u53ef\u4e3a\u7a7a")
        } else {
            // channel name is the tag followed by the event class name
            val eventName: String? = tag + UserPraiseWrapper::class.java.name
            ResourceBus.getChannel(eventName ?: UserPraiseWrapper::class.java.name).postValue(praise)
        }
    }
}
