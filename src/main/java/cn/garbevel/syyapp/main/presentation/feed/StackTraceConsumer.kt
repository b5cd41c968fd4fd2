/*
 * Prints the stack trace of each error it receives and does nothing else.
 */
package cn.garbevel.syyapp.main.presentation.feed

import io.reactivex.functions.Consumer

internal object StackTraceConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
