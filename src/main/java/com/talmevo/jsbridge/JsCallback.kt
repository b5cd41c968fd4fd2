package com.talmevo.jsbridge

/**
 * The page's answer to a handler that native code called.
 */
interface JsCallback {
    fun onResult(result: String?)
}
