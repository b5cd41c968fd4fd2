/*
 * Reports each received error to Bugly as a caught exception, wrapped with a fixed message so the
 * original becomes the cause.
 */
package cn.garbevel.syyapp.main.presentation.feed

import com.tencent.bugly.crashreport.CrashReport
import io.reactivex.functions.Consumer

internal object CrashReportConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        CrashReport.postCatchedException(
            RuntimeException("获取通用配置出错", throwable)
        )
    }
}
