/*
 * Consumer that does nothing with what it receives; deleteActivity uses its shared instance, so a
 * failed delete posts nothing to responseLiveData.
 */
package cn.garbevel.syyapp.main.presentation.activity

import io.reactivex.functions.Consumer

internal class DeleteErrorHandler<T>: Consumer<T> {
    override fun accept(t: T) {
        // errors on delete are ignored
    }

    companion object {
        val instance: DeleteErrorHandler<Any?> = DeleteErrorHandler()
    }

}
