package cn.garbevel.syyapp.publish.common

import cn.garbevel.syyapp.publish.data.AlbumWrapper
import com.app.base.livedata.base.ResourceBus
import app.log.Logger
import io.reactivex.functions.Consumer

internal class AlbumWrapperErrorSender<T : Throwable>(private val tag: String) : Consumer<T> {
    override fun accept(t: T) {
        // Any error becomes an AlbumWrapper with status -1, on the same channel
        // AlbumWrapperSender uses for that tag.
        val wrapper = AlbumWrapper(status = -1)
        if (tag.isEmpty()) {
            Logger.error("NetEventCenter.send : tag\u4e0d\u53ef\u4e3a\u7a7a")
        } else {
            // Event name is the tag followed by the payload's class name
            val eventName = tag + AlbumWrapper::class.java.name
            ResourceBus.channel<Any?>(eventName).postValue(wrapper)
        }
    }
}
