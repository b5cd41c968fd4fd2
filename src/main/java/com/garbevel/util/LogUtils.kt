package com.garbevel.util

import app.log.Logger

/**
 * The cut-same module's log calls: each call logs its contents, joined by spaces, through the app's one [Logger].
 */
object LogUtils {

    @JvmStatic
    fun d(vararg contents: Any?) = Logger.d(contents.joinToString(" "))

    @JvmStatic
    fun e(vararg contents: Any?) = Logger.e(contents.joinToString(" "))
}
