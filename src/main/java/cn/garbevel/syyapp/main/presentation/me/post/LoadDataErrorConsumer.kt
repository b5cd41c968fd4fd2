/*
 * RxJava error callback for loading the recommend list: it passes the throwable to the fragment's
 * errorHandler first, then hands the fragment to DimenUtils.processListError.
 */
package cn.garbevel.syyapp.main.presentation.me.post

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.library.net_lib.utils.etag.processListError

import io.reactivex.functions.Consumer

internal class LoadDataErrorConsumer<T>(private val fragment: RecommendFragment) : Consumer<Throwable> {
    override fun accept(th: Throwable) {
        val errorHandler = fragment.errorHandler
        errorHandler.onError(th)
        DimenUtils.processListError(fragment)
    }
}
