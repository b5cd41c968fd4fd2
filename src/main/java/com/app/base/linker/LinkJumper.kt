/*
 * Parses a link string into ExtraInfo and hands it to handExtraInfo with an empty second argument.
 * Null or empty input stops early, and so does a null result from JsonUtils.
 */
package com.app.base.linker

import android.content.Context
import com.app.base.data.utils.JsonUtils

object LinkJumper {
    /**
     * 跳转
     */
    @JvmStatic
    fun jump(appContext: Context, jumpInfo: String?) {
        if (jumpInfo.isNullOrEmpty()) return
        timber.log.Timber.d(">>>>>jumpInfo:$jumpInfo")
        JsonUtils.fromJson(jumpInfo, ExtraInfo::class.java)?.apply {
            handExtraInfo(this, "")
        }
    }
}
