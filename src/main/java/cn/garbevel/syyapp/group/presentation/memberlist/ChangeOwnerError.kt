/*
 * Error handler for an owner change: calls the callback with an empty string.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import io.reactivex.functions.Consumer

class ChangeOwnerError(private val onResult: (String) -> Unit) :
    Consumer<Throwable> {
    override fun accept(error: Throwable?) {
        onResult("")
    }
}
