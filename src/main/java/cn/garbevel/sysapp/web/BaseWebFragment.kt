package cn.garbevel.sysapp.web

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.app.base.R
import com.talmevo.jsbridge.MainAppInjector
import com.talmevo.jsbridge.X5WebView
import com.talmevo.jsbridge.utils.WebViewTitleBar

/**
 * 默认的网页页面（BrowserActivity 打开）：加载 url_key，show_header 为 false 时不显示标题栏，
 * cache_enable 时使用网页缓存。页面通过 JS 桥调用的 App 能力（登录信息、分享、toast、loading）
 * 由 JsBridgeImpl 提供，在第一个网页页面创建时装入。
 */
open class BaseWebFragment : WebViewWithJSBridgeFragment() {

    private val url by FragmentArgumentDelegate("url_key", "")

    private val showHeader by FragmentArgumentDelegate("show_header", true)

    private val cacheEnable by FragmentArgumentDelegate("cache_enable", false)

    private var webView: X5WebView? = null

    override fun provideLayout() = R.layout.app_base_web_fragment

    override fun getWebView(): WebView? = webView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (MainAppInjector.getInstance().getJsBridge() == null) {
            MainAppInjector.getInstance().init(JsBridgeImpl())
        }
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        val titleBar = view.findViewById<WebViewTitleBar>(R.id.web_title_bar)
        titleBar.visibility = if (showHeader) View.VISIBLE else View.GONE
        val webView = view.findViewById<X5WebView>(R.id.web_view).also { webView = it }
        setupWebView(titleBar)
        webViewConfig.setChromeClient(webView, titleBar, true)
        webView.settings.cacheMode = if (cacheEnable) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_NO_CACHE
        (activity as? WebFragmentListener)?.onFragmentCreated(this, savedInstanceState)
        webView.loadUrl(url)
    }

    /** The page goes back in its own history first. */
    override fun handleBackPress(): Boolean = onBackPressed()

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
