/*
 * Shows a route the app cannot open natively as a web page inside a web view. onViewPrepared reads
 * the web_url argument and turns a "www" or relative value into an absolute URL based on
 * DataContext.baseWebUrl(). It then sets up the title bar and the web client and loads the URL.
 * While the view exists, the shared JS bridge holds this fragment's empty share listener, and
 * onDestroyView destroys the web view and clears that listener. JS messages are answered only with
 * a callback result, and back presses pop the activity's fragment back stack when it has entries.
 */
package cn.garbevel.syyapp.main.presentation.feed

import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import cn.garbevel.library.net_lib.utils.etag.buildCallbackResult
import cn.garbevel.library.net_lib.utils.etag.generateUrl
import cn.garbevel.syyapp.home.R
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.utils.android.WebViewUtils
import com.app.base.data.DataContext
import com.app.base.data.app.AppDataSource
import com.app.base.livedata.base.LiveBusHolder
import com.talmevo.jsbridge.MainAppInjector
import com.talmevo.jsbridge.WebPageOpener
import com.talmevo.jsbridge.X5WebView
import com.talmevo.jsbridge.bean.BusinessCustomBean
import com.talmevo.jsbridge.bean.ShareWebPageBean
import com.talmevo.jsbridge.utils.WebViewTitleBar
import cn.garbevel.sysapp.web.JsBridgeImpl
import dagger.hilt.android.AndroidEntryPoint
import app.log.Logger
import java.net.MalformedURLException
import java.net.URL
import javax.inject.Inject
import org.json.JSONObject

/**
 * 不支持的路由，使用 webView 打开对应页面
 */
@AndroidEntryPoint
class NotSupportRouteFragment : Hilt_NotSupportRouteFragment() {

    @Inject
    lateinit var appDataSource: AppDataSource

    /**
     * The value is read from the fragment arguments under "web_url" and defaults to an empty
     * string.
     */
    private var webUrl by FragmentArgumentDelegate("web_url", "")

    override fun handleJsMessage(data: JSONObject?) {
        // A null message yields empty ids, so no callback is sent. When a callbackID is present,
        // the page gets a result built from the handler name and id, and the message is logged in
        // every case.
        val callbackId = data?.optString("callbackID") ?: ""
        val handlerName = data?.optString("handlerName") ?: ""
        if (callbackId.isNotEmpty()) {
            callBackWeb(buildCallbackResult(handlerName, callbackId))
        }
        Logger.log("不支持的协议")
    }

    override fun handleBackPress(): Boolean {
        // This checks the activity's back stack, not the fragment's child stack. When that stack
        // has entries, the top one is popped and the press is consumed.
        return if (requireActivity().supportFragmentManager.backStackEntryCount > 0) {
            requireActivity().supportFragmentManager.popBackStack()
            true
        } else {
            super.handleBackPress()
        }
    }

    override fun provideLayout() = R.layout.main_detail_activity

    override fun getPageName() = "invite_h5"

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        (MainAppInjector.getInstance().getJsBridge() as? JsBridgeImpl)?.setShareListener(DismissShareListener)
        var webUrl = this@NotSupportRouteFragment.webUrl
        if (webUrl.startsWith("www")) {
            webUrl = "https://$webUrl"
        }
        if (!URLUtil.isValidUrl(webUrl)) {
            if (webUrl.startsWith("/")) {
                // 拼接在 base 地址的协议和主机后面
                val url = DataContext.baseWebUrl()
                val baseUrl = try {
                    val u = URL(url)
                    "${u.protocol}://${u.host}"
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                    ""
                }
                webUrl = "$baseUrl$webUrl"
            } else {
                webUrl = "${DataContext.baseWebUrl()}${webUrl}"
            }
        }
        val detail_titleLy = view.findViewById<WebViewTitleBar>(R.id.detail_titleLy)!!
        // The web view and its chrome client are bound to the title bar before loadUrl, so they
        // are in place for the first load.
        setupWebView(detail_titleLy)
        webViewConfig.setChromeClient(getWebView()!!, detail_titleLy, true)
        adjustAppNavBar(view.findViewById(R.id.detail_titleLy))
        getWebView()?.loadUrl(generateUrl(webUrl, ""))
        Logger.log(">>>>weburl = $webUrl")
        detail_titleLy?.setBackClickListener {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This posts 2 on the "small_window_play_state_changed" bus channel each time the fragment
        // is created.
        LiveBusHolder.liveBus.channel("small_window_play_state_changed").postValue(2)
    }

    /**
     * The override of onSharePlatFormClick has an empty body, so a platform click does nothing
     * further through this listener.
     */
    private object DismissShareListener : JsBridgeImpl.ShareActionListener() {

        override fun onSharePlatFormClick(
            jsonObject: JSONObject?,
            shareWebPageBean: ShareWebPageBean?
        ) {
        }
    }

    override fun onDestroyView() {
        // getWebView finds the web view through getView(). If there is no view, it returns null.
        WebViewUtils.destroy(getWebView())
        super.onDestroyView()
        // Clears the listener set in onViewPrepared, so the bridge stops routing shares here once the
        // view is gone.
        MainAppInjector.getInstance().getJsBridge()?.let {
            if (it is JsBridgeImpl) {
                it.setShareListener(null as JsBridgeImpl.ShareActionListener?)
            }
        }
    }

    override fun openWebPage(open: Boolean, url: String) {
        // With open set to true, the URL is opened by a new WebPageOpener. Otherwise this page is
        // popped from the activity's back stack.
        if (open) {
            WebPageOpener().apply {
                setContext(requireContext())
                setUrl(url)
                start()
            }
        } else
            activity?.supportFragmentManager?.popBackStack()
    }

    protected override fun getWebView() = getView()?.findViewById<X5WebView>(R.id.activities_webview)

    override fun onCommonFunc(data: BusinessCustomBean?) {

    }
}
