/*
 * Rx consumer that ignores the value it receives and reports true to the callback.
 */
package cn.garbevel.syyapp.main.presentation.feed

import io.reactivex.functions.Consumer

class BooleanSuccessConsumer(private val callback: (Boolean) -> Unit) : Consumer<Any> {
    override fun accept(it: Any) {
        callback(true)
    }
}
