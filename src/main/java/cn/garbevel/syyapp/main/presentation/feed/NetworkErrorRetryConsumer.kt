/*
 * Posts DeleteFailToast to the network library's handler for any non-API error. An
 * ApiErrorException is ignored here.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.library.net.NetLibary
import cn.garbevel.library.net.exception.ApiErrorException
import io.reactivex.functions.Consumer

internal object NetworkErrorRetryConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (throwable !is ApiErrorException) {
            NetLibary.getInstance().getHandler().post(DeleteFailToast)
        }
    }
}
