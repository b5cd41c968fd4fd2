package com.talmevo.jsbridge.action

import com.google.gson.Gson
import com.talmevo.jsbridge.JsBridge

/**
 * An action over the page's message text. By default it reads the message into its bean (parseBean)
 * and then performs; an action may instead read it with parse() and run its own execute().
 */
abstract class BaseAction<T>(protected val jsonStr: String?) : JsAction<T> {
    protected val gson = Gson()

    protected var data: T? = null

    protected val parsed: Any? by lazy { parse() }

    protected open fun parse(): Any? = parseBean()

    protected open fun parseBean(): T? = null

    protected open fun perform() {}

    override fun execute() {
        data = parseBean()
        perform()
    }

    /** The script that hands a result to the page's callback. */
    protected fun toJson(result: Any?): String = JsBridge.toScript(gson.toJson(result))
}
