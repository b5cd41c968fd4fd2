/*
 * Error consumer for setActivitySticky that shows a short toast for any failure except
 * ApiErrorException. A single shared instance is kept in the companion.
 */
package cn.garbevel.syyapp.main.presentation.activity

import cn.garbevel.library.net.exception.ApiErrorException
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.functions.Consumer

internal class StickyErrorHandler<T> : Consumer<T> {
    override fun accept(t: T) {
        if (t !is ApiErrorException) {

            ToastUtils.showShort("置顶失败，请稍后重试")
        }
    }

    companion object {
        val instance: StickyErrorHandler<Any?> = StickyErrorHandler()
    }

}
