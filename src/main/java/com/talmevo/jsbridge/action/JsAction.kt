package com.talmevo.jsbridge.action

/**
 * One call from the page, ready to run.
 */
interface JsAction<T> {
    fun execute()
}
