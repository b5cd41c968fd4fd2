/*
 * Turns any error into an LptGroupData with succeed false and posts it to the ResourceBus channel
 * named by the tag followed by the LptGroupData class name. The error itself is discarded, and an
 * empty tag only logs.
 */
package cn.garbevel.syyapp.publish.common

import cn.garbevel.syyapp.publish.data.LptGroupData
import com.app.base.livedata.base.ResourceBus
import app.log.Logger
import io.reactivex.functions.Consumer

internal class LptGroupDataConsumer<T : Any>(private val tag: String) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        val data = LptGroupData(succeed = false)
        if (tag.isEmpty()) {
            Logger.error("NetEventCenter.send : tag\u4e0d\u53ef\u4e3a\u7a7a")
        } else {
            // Event name is the tag followed by the payload's class name
            val eventName = tag + LptGroupData::class.java.name
            ResourceBus.channel<Any?>(eventName).postValue(data)
        }
    }
}
