/*
 * Error consumer that prints the stack trace of the received Throwable to standard error.
 */
package cn.garbevel.syyapp.main.presentation.feed

import io.reactivex.functions.Consumer

object PrintStackTraceConsumer : Consumer<Any> {
    override fun accept(t: Any) {
        (t as Throwable).printStackTrace()
    }
}
