package com.talmevo.jsbridge.delegate

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.JsResult
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.blankj.utilcode.util.AppUtils
import com.talmevo.jsbridge.BridgeHost
import com.talmevo.jsbridge.utils.WebViewTitleBar

class WebViewDelegate(
    private val host: BridgeHost,
) {

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    fun applySettings(view: WebView) {

        view.settings.apply {
            setSaveFormData(true)
            setSupportZoom(true)
            setBuiltInZoomControls(true)
            setDisplayZoomControls(false)
            setAppCacheEnabled(true)
            setCacheMode(WebSettings.LOAD_DEFAULT)
            setLoadWithOverviewMode(true) //这两个方法一起使用
            setUseWideViewPort(true) //这两个方法一起使用
            setBlockNetworkImage(false)

            domStorageEnabled = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            textZoom = 100

        }

    }

    fun appendUserAgent(view: WebView?) {
        val appVer = AppUtils.getAppVersionName()
        val packageName = AppUtils.getAppPackageName()
        view!!.settings.apply {
            userAgentString += "/${appVer}/${packageName}"
        }
    }

    fun setChromeClient(
        view: WebView,
        bar: WebViewTitleBar? = null,
        showTitle: Boolean = false,
    ) {
        view.webChromeClient = ProgressTitleChromeClient(showTitle, bar)
    }

    fun setUrlClient(
        view: WebView,
        context: Context,
    ) {
        view.webViewClient = UrlOverrideClient(context)
    }

    inner class ProgressTitleChromeClient(
        private val overrideTitle: Boolean,
        private val titleBar: WebViewTitleBar?,
    ) : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            val visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            host.onProgress(visibility, newProgress)
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            if (overrideTitle) {
                titleBar?.setTitle(title)
            } else {
                val titleStr = titleBar?.titleView?.text
                if (titleStr.isNullOrEmpty()) titleBar?.setTitle(title)
            }
        }

        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            // android 通过 JsResult 通知js
            // result.confirm() js 执行确定事件的回调
            // result.cancel() js 执行取消事件的回调
            return super.onJsAlert(view, url, message, result)
        }

    }


    internal class UrlOverrideClient(private val context: Context) : WebViewClient() {

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean {
            if (request != null && request.url != null) {
                val url = request.url.toString()
                if (!URLUtil.isNetworkUrl(url)) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = request.url
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

}
