/*
 * Walks the user through three rule pages shown in a WebView, one page at a time, before they can
 * apply to join a group. loadPactPage builds the URL for the current pageIndex and disables the
 * bottom button. When the page finishes loading, startReadCountdown runs a three-second countdown,
 * then enables the button with text that depends on the page. Clicking it moves to the next page,
 * or on the last page opens the guest book for the saved group tag.
 */
package cn.garbevel.syyapp.module_group.presentation.task

import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface

import cn.garbevel.syyapp.group.GroupFragmentNavigator
import cn.garbevel.syyapp.module_group.R
import cn.garbevel.sysapp.gallery.withCommonParams

import com.android.base.app.fragment.BaseFragment
import com.android.base.app.fragment.tools.SavedStateProperty
import com.android.base.utils.android.WebViewUtils
import com.android.base.utils.android.views.click
import com.android.base.utils.android.views.visible
import com.app.base.app.AppConfig
import com.app.base.data.DataContext
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.GroupTag
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.group_fragment_pact.*

import timber.log.Timber

/**
 * 新人公约WebView形式
 */
@AndroidEntryPoint
class GroupPactWebFragment : Hilt_GroupPactWebFragment() {
    @Inject
    lateinit var appConfig: AppConfig
    @Inject
    lateinit var mNavigator: GroupFragmentNavigator
    @Inject
    lateinit var appDataSource: AppDataSource
    /**
     * One-based index of the rule page being shown; only 1 to 3 map to a rule path.
     */
    private var pageIndex = 1
    /**
     * Also the page number on which the button opens the guest book instead of advancing.
     */
    private val maxReadCount = 3
    private var groupTag: GroupTag? by SavedStateProperty<GroupTag?>("group_tag_key")
    /**
     * Kept so onDestroyView can stop a countdown that is still running.
     */
    private var countdownDisposable: Disposable? = null
    private fun loadPactPage() {
        appDataSource.user().id
        appDataSource.user().token
        group_pact_bottom_tv.visible()
        // The button stays disabled until the countdown for the newly loaded page completes.
        group_pact_bottom_tv.isEnabled = false
        // For example, pageIndex 2 gives the base web URL plus "app_guide/rules?Index=2"; common
        // parameters are appended before loading.
        val webUrl =
            DataContext.baseWebUrl() + when (pageIndex) {
                1 -> {
                    "app_guide/rules?Index=1"
                }
                2 -> {
                    "app_guide/rules?Index=2"
                }
                3 -> {
                    "app_guide/rules?Index=3"
                }
                else -> {
                    ""
                }
            }
        group_pact_webview.loadUrl(webUrl.withCommonParams())
        Timber.d("webUrl = $webUrl")
    }

    /**
     * Time of the last accepted countdown start, used to ignore repeated full-progress reports
     * within 2 seconds.
     */
    private var lastTickTime = 0L
    override fun getLayoutId(): Any = R.layout.group_fragment_pact
    @JavascriptInterface
    fun jsGroupMemberRemove(userId: String, userName: String) {

    }

    /**
     * Pops this activity's fragment back stack when it has entries and consumes the press;
     * otherwise returns false.
     */
    override fun onBackPressed(): Boolean {
        return if (requireActivity().supportFragmentManager.backStackEntryCount <= 0) {
            false
        } else {
            requireActivity().supportFragmentManager.popBackStack()
            true
        }
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        group_pact_titleLy
            .setOnNavigationClickListener { requireActivity().finishAfterTransition() }

        group_pact_webview.settings.apply {
            javaScriptEnabled = true
            setSupportZoom(true)             //支持放大缩小
            domStorageEnabled = true
            builtInZoomControls = true      //设置显示缩放按钮
            displayZoomControls = false     //隐藏原生的缩放控件
            useWideViewPort = true          //支持各种分辨率
            loadWithOverviewMode = true     //设置此属性,可任意比例缩放。大视图模式
            setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)          //允许HTTPS页面加载HTTP资源
        }
        val webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Full progress can be reported more than once per page, so startReadCountdown
                // filters repeats itself.
                if (newProgress == 100) {
                    startReadCountdown()
                }
            }
        }
        val webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Cancelling refuses to load a page whose certificate failed.
                handler?.cancel()
            }

            // Every requested URL is loaded in this same WebView, and returning true stops any
            // other handling of the link.
            override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
                request?.url?.toString()?.let { webView?.loadUrl(it) }
                return true
            }
        }
        // Consuming long presses suppresses the WebView's default long-press behaviour.
        group_pact_webview.setOnLongClickListener { true }
        group_pact_webview.webChromeClient = webChromeClient
        group_pact_webview.setWebViewClient(webViewClient)
        // Page scripts reach this fragment's @JavascriptInterface methods through the name
        // "Syy_Android_JS".
        group_pact_webview.addJavascriptInterface(this, "Syy_Android_JS")
        loadPactPage()
    }

    override fun onDestroyView() {
        // The WebView is destroyed together with the view that holds it, and a running countdown
        // stops with it.
        countdownDisposable?.dispose()
        WebViewUtils.destroy(group_pact_webview)
        super.onDestroyView()
    }

    private fun startReadCountdown() {
        val webUrl = group_pact_webview.url
        // Only rule pages start a countdown, so pages reached through links do not.
        if (webUrl == null || webUrl.indexOf("app_guide/rules?Index") == -1) {
            return
        }
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastTickTime < 2000L) {
            return
        }
        lastTickTime = currentTime
        // Past the last page no countdown is started.
        if (pageIndex > maxReadCount) {
            return
        }
        // The listener is set again on each countdown and reads pageIndex only when clicked, so it
        // always acts on the current page.
        group_pact_bottom_tv.click {
            if (pageIndex == maxReadCount) {
                groupTag?.let  {
                    mNavigator.openPactGuestBook(it)
                }
            } else {
                pageIndex++
                loadPactPage()
            }
        }
        group_pact_bottom_tv.isEnabled = false
        val countdownSeconds = 3L
        // Ticks at 0, 1, 2 and 3 seconds become 3, 2, 1, 0; the button shows "3", "2", "1", then
        // its final text at 0, and is enabled when the sequence completes.
        countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .take(countdownSeconds + 1L)
            .map { aLong -> countdownSeconds - aLong }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                group_pact_bottom_tv.isEnabled = true
            }
            .subscribe {
                if (it > 0) {
                    group_pact_bottom_tv.text = "$it"
                } else {
                    // Page 3 gets the apply-to-join text, and pages 1 and 2 get the text for
                    // reading the next rule page.
                    when (pageIndex) {
                        0 -> {
                            "已读完公约,申请加入群聊".also {
                                group_pact_bottom_tv.text = it
                            }
                        }
                        maxReadCount -> {
                            "已读完公约,申请加入群聊".also {
                                group_pact_bottom_tv.text = it
                            }
                        }
                        else -> {
                            "已读完公约,去阅读下一篇公约".also {
                                group_pact_bottom_tv.text = it
                            }
                        }
                    }
                }
            }

    }
}
