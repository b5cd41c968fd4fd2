/*
 * Shows a web screen driven by routed intent fields: initContent turns the raw url into an
 * absolute address, packs it with the header, cache, interceptor and argument settings into a
 * Bundle, and hands that Bundle to the hosted fragment. With no fragment class name a
 * BaseWebFragment is used, otherwise the named class is instantiated by reflection. The fragment
 * is added only on first creation, because after recreation the fragment manager restores the
 * earlier one.
 */
package cn.garbevel.sysapp.web

import android.os.Bundle
import android.webkit.URLUtil

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.base.app.fragment.tools.FragmentSwitcher
import com.android.base.utils.android.StatusBarUtils
import com.app.base.R
import com.app.base.app.AppBaseActivity
import com.app.base.data.DataContext
import com.app.base.livedata.base.LiveBusHolder
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

import kotlin.jvm.JvmField

import app.log.Logger

@Route(path = "/app_browser/browser")
class BrowserActivity : AppBaseActivity() {

    @Autowired(name = "fragment_class_key")
    @JvmField
    var fragmentClass: String? = null

    @Autowired(name = "url_key")
    @JvmField
    var url: String? = null

    @Autowired(name = "arguments_key")
    @JvmField
    var arguments: Bundle? = null

    @Autowired(name = "js_call_interceptor_class_key")
    @JvmField
    var jsInterceptorClass: String? = null

    @Autowired(name = "cache_enable")
    @JvmField
    var cacheEnable: Boolean = false

    @Autowired(name = "show_header")
    @JvmField
    var showHeader: Boolean = true

    override fun getLayoutId(): Any = R.layout.app_base_web_activity

    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)
        StatusBarUtils.setLightStatusBar(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        Logger.d("fragmentClass = $fragmentClass")
        Logger.d("showHeader = $showHeader")
        Logger.d("targetUrl = $url")
        Logger.d("bundle = $arguments")
        Logger.d("customJsCallInterceptor = $jsInterceptorClass")
        Logger.d("cacheEnable = $cacheEnable")

        var finalUrl = url ?: ""
        if (finalUrl.startsWith("www")) {
            finalUrl = "https://$finalUrl"
        }
        if (!URLUtil.isValidUrl(finalUrl)) {
            if (finalUrl.startsWith("/")) {
                finalUrl = buildString {
                    append(WebUtils.removePath(DataContext.baseWebUrl()))
                    append(finalUrl)
                }
            } else {
                finalUrl = "${DataContext.baseWebUrl()}$finalUrl"
            }
        }
        Logger.d("final = $finalUrl")

        val bundle = Bundle().apply {
            putString("url_key", finalUrl)
            // A null interceptor class is sent as an empty string rather than left out, while
            // arguments below are put only when present.
            putString("js_call_interceptor_class_key", jsInterceptorClass ?: "")
            putBoolean("show_header", showHeader)
            putBoolean("cache_enable", cacheEnable)
            arguments?.also {
                putBundle("arguments_key", it)
            }
        }

        // On recreation the saved fragment is restored by the fragment manager, so adding another
        // here would stack a duplicate.
        if (null == savedInstanceState) {
            if (fragmentClass.isNullOrEmpty()) {
                supportFragmentManager.apply {
                    BaseWebFragment().apply {
                        // Inside this apply, arguments is the fragment's own property, not the
                        // activity's routed field.
                        arguments = bundle
                    }.also {
                        if (isDestroyed.not()) {
                            beginTransaction().also { transaction ->
                                FragmentSwitcher(this, transaction).switch(it)
                            }.commit()
                        }
                    }
                }
            } else {
                supportFragmentManager.apply {
                    // The non-null assertion holds because isNullOrEmpty was checked above; the
                    // named class must have a public no-argument constructor for instantiate to
                    // work.
                    Fragment.instantiate(this@BrowserActivity, fragmentClass!!, bundle).also {
                        if (isDestroyed.not()) {
                            beginTransaction().also { transaction ->
                                FragmentSwitcher(this, transaction).switch(it)
                            }.commit()
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posts 2 on the small-window play-state channel each time the activity is created,
        // including after recreation.
        LiveBusHolder.liveBus.channel<Int>("small_window_play_state_changed").postValue(2)
    }
}
