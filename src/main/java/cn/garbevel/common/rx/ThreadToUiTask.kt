package cn.garbevel.common.rx

/** Work done off the main thread whose result is then handed to the main thread. */
interface ThreadToUiTask<T> {
    fun doOnThread(): T

    fun doOnUi(result: T)
}
