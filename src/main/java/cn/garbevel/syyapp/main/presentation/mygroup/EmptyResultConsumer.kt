/*
 * Turns any error from a reactive stream into an empty list and false for onResult, so the error
 * itself is dropped.
 */
package cn.garbevel.syyapp.main.presentation.mygroup

import io.reactivex.functions.Consumer

/**
 * 空结果消费者
 * 说明：发生错误时回调一个空列表和 false，以简化 ViewModel 的错误处理流程。
 */
internal class EmptyResultConsumer<T>(private val onResult: (ArrayList<Any?>, Boolean) -> Unit) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // 出错时返回空列表，并传入 false
        onResult(ArrayList(), false)
    }
}
