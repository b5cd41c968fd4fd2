/*
 * Prints the error's stack trace, then reports a failed SimpleData with an empty message to
 * onError.
 */
package cn.garbevel.syyapp.publish.common

import io.reactivex.functions.Consumer

internal class ErrorCallbackConsumer<T : Throwable>(private val onError: (SimpleData) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        t.printStackTrace()
        onError.invoke(SimpleData("", false))
    }
}
