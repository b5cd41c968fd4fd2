/*
 * Shows a long "publish failed, please try again later" toast for any publish error and ignores
 * the error value.
 */
package cn.garbevel.syyapp.publish.common

import com.blankj.utilcode.util.ToastUtils
import io.reactivex.functions.Consumer

internal object PublishErrorConsumer : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(o: Any) {
        ToastUtils.showLong("发布失败，请稍后重试")
    }
}
