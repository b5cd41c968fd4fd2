/*
 * Maps an HttpResult to SimpleData for onResult. Code 1 gives success with an empty message; any
 * other code gives failure carrying the result's message.
 */
package cn.garbevel.syyapp.publish.common

import com.app.base.data.api.HttpResult
import io.reactivex.functions.Consumer

internal class SimpleResultConsumer<T : HttpResult<*>>(private val onResult: (SimpleData) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        kotlin.run {
            if (t.code == 1) {
                onResult.invoke(SimpleData("", true))
            } else {
                onResult.invoke(SimpleData(t.message, false))
            }
        }
    }
}
