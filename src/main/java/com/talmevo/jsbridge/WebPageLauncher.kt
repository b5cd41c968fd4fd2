package com.talmevo.jsbridge

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens a web page in the app's browser screen (route /app_browser/browser, the url under "url_key").
 */
open class WebPageLauncher {
    private var context: Context? = null
    private var url: String? = null

    fun setContext(context: Context) {
        this.context = context
    }

    fun setUrl(url: String?) {
        this.url = url
    }

    fun open() {
        val target = url?.takeIf { it.isNotEmpty() } ?: return
        ARouter.getInstance().build(BROWSER_PATH).withString("url_key", target).navigation(context)
    }

    companion object {
        const val BROWSER_PATH = "/app_browser/browser"
    }
}
