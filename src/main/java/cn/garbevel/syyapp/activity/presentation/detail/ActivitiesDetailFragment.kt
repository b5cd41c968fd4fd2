/*
 * Shows a detail page for a Tag passed in the fragment arguments. A WebView loads a page whose URL
 * is built from the base web URL, an id, and the current user's mid, group id and token, and a
 * bottom bar works as a publish button. onCreate subscribes to the view model's LiveData.
 * onViewPrepared then configures the WebView and either loads the URL at once or requests the
 * activity and tag details. The tag result fills tagData and loads the page through
 * loadTagSuccess. The bar's look and enabled state come first from the argument type and later
 * from the activity status; a tap opens the publish screen with tagData, or re-requests it if it
 * has not arrived.
 */
package cn.garbevel.syyapp.activity.presentation.detail

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import cn.garbevel.syyapp.activity.ActivityViewModule
import cn.garbevel.syyapp.activity.R
import cn.garbevel.syyapp.activity.data.TagData
import com.android.base.app.fragment.tools.nullableFragmentArgument
import com.android.base.data.Resource
import com.android.base.utils.android.views.Resources
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.android.base.utils.common.ifNonNull
import com.app.base.AppContext
import com.app.base.app.ErrorHandler
import com.app.base.data.DataContext
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.Tag
import com.app.base.router.RouterPath
import com.app.base.widget.dialog.TipsManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class ActivitiesDetailFragment : Hilt_ActivitiesDetailFragment() {
    @Inject
    lateinit var appDataSource: AppDataSource

    @Inject
    lateinit var errorHandler: ErrorHandler

    //ViewModel
    private val viewModel: ActivityViewModule by viewModels()

    //活动状态
    private var activityStatus: Int = 0

    //Tag
    private val idTag by nullableFragmentArgument<Tag>(TAG_KEY)

    /**
     * Starts empty and is replaced only by the tagData observer; the click handler checks its id
     * to tell whether the tag detail has arrived.
     */
    private var tagData: TagData = TagData()

    //web链接地址
    private var webUrl: String = ""

    //灵感ID或者活动ID
    private var ideaOrActivityId: String = ""

    override fun provideLayout(): Int? {
        return R.layout.activity_detail_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observers use the fragment, not its view, as lifecycle owner, so they are registered
        // once per fragment instance.
        subscribeModule()
    }


    private fun subscribeModule() {
        viewModel.activityDataState.observe(this, Observer {
            if (it.isError()) {
                errorHandler.handleError(it.error())
            }
            // Runs for every emission, error or not, and each one leaves the bar visible but
            // disabled.
            showBottomView(false)
        })

        viewModel.activityData.observe(this, Observer {
            // Status 4 hides the bar and 2 disables it. Status 1 enables it only while endAt, in
            // seconds, has not passed: with endAt 5000 and the clock at 4,999,000 ms, 4999 <= 5000
            // gives an enabled bar. Any other status disables it.
            if (it.status == 4) {
                requireView().findViewById<RelativeLayout>(R.id.activity_bottom_rel).gone()
            } else if (it.status == 2) {
                showBottomView(false)
            } else if (it.status == 1 && it.endAt >= System.currentTimeMillis() / 1000) {
                showBottomView(true)
            } else {
                showBottomView(false)
            }
        })

        viewModel.tagState.observe(this, Observer {
            // Each emission goes to the error handler without an isError check.
            errorHandler.handleError(it.error())
        })

        viewModel.tagData.observe(this, Observer {
            // Stored before loading, so both loadTagSuccess and the click handler read the new
            // data.
            this.tagData = it
            loadTagSuccess()
        })
    }


    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)

        // Reset to the bare base on each view preparation, so the path below is appended to a
        // fresh base and not to a previous URL.
        webUrl = DataContext.baseWebUrl()
        // Settings and clients are set before any loadUrl below, so they apply to the first load.
        initWebView()
        idTag.ifNonNull {
            ideaOrActivityId = this.activityId
            if (this.type == RouterPath.Admin.SKIP_DETAIL_ACTIVITY) {
                requireView().findViewById<RelativeLayout>(R.id.activity_bottom_rel).gone()
                //活动跳转过来的链接
                webUrl = webUrl + "tia/syy/app_detail/" + ideaOrActivityId + "/" + appDataSource.user().mid + "/" + appDataSource.group().groupId + "/" + appDataSource.user().token + "/1"
                // This branch ends the path with "/1" and uses the argument's activityId;
                // loadTagSuccess uses tagData.reId and has no suffix.
                requireView().findViewById<WebView>(R.id.activities_webview).loadUrl(webUrl)
            } else {
                activityStatus = this.type
                if (activityStatus == 101) {
                    // Type 101 fetches the detail by postId; its result later resets the bar
                    // through the activityData observer.
                    viewModel.getActivityDetail(this.postId)
                } else {
                    if (activityStatus == 4) {
                        requireView().findViewById<RelativeLayout>(R.id.activity_bottom_rel).gone()
                    }
                }
                // Type 2 shows the bar disabled, type 4 leaves it hidden, and every other type,
                // 101 included, shows it enabled until a later result changes it.
                if (activityStatus == 2) {
                    showBottomView(false)
                } else if (activityStatus != 4) {
                    showBottomView(true)
                }
                // The tag detail is requested by activityId for every type except
                // SKIP_DETAIL_ACTIVITY; its result drives the page load.
                viewModel.getTagDetail(ideaOrActivityId)
            }
        }
        // The click listener is set in both branches, and also when no Tag argument was given.
        initEvent()

    }


    /**
     * Always makes the bar visible first, so a later call shows it again even after it was hidden
     * with gone(); a disabled bar ignores taps.
     */
    private fun showBottomView(isPublish: Boolean) {
        requireView().findViewById<RelativeLayout>(R.id.activity_bottom_rel).visible()
        if (isPublish) {
            requireView().findViewById<RelativeLayout>(R.id.activity_bottom_rel)
                .setBackgroundResource(R.drawable.activity_publish_bg)
            requireView().findViewById<ImageView>(R.id.activity_bottom_iv)
                .setImageResource(R.drawable.activity_camera)
            requireView().findViewById<TextView>(R.id.tv_camera)
                .setTextColor(Resources.getColorCompat(this, R.color.white))
            requireView().findViewById<RelativeLayout>(R.id.activity_bottom_rel).isEnabled = true
        } else {
            requireView().findViewById<RelativeLayout>(R.id.activity_bottom_rel)
                .setBackgroundResource(R.drawable.activity_publish_bg_un)
            requireView().findViewById<ImageView>(R.id.activity_bottom_iv)
                .setImageResource(R.drawable.activity_camera_un)
            requireView().findViewById<TextView>(R.id.tv_camera)
                .setTextColor(Resources.getColorCompat(this, R.color.black))
            requireView().findViewById<RelativeLayout>(R.id.activity_bottom_rel).isEnabled = false
        }
    }


    //接口返回 加载web
    fun loadTagSuccess() {
        //灵感跳转过来的链接
        webUrl =
            DataContext.baseWebUrl() + "tia/syy/app_detail/" + tagData.reId + "/" + appDataSource.user().mid + "/" + appDataSource.group().groupId + "/" + appDataSource.user().token
        // Replaces whatever page was loaded before, including the one loaded directly in
        // onViewPrepared.
        requireView().findViewById<WebView>(R.id.activities_webview).loadUrl(webUrl)
        // the last path segment is the user token and stays out of the log
        Timber.d("weburl = ${webUrl.substringBeforeLast('/')}")
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val settings = requireView().findViewById<WebView>(R.id.activities_webview).settings
        // JavaScript and DOM storage are on for the page. Zoom is supported by gesture with the
        // on-screen controls hidden, and the wide viewport with overview mode fits the page to the
        // screen width.
        settings.javaScriptEnabled = true
        settings.setSupportZoom(true)
        settings.domStorageEnabled = true
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // mixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        val webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?, request: WebResourceRequest?
            ): Boolean {
                // 所有链接都在当前 WebView 中打开
                return false
            }
        }

        val webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // The bar is shown and updated on every progress step, then hidden once loading
                // reaches 100.
                if (requireView().findViewById<ProgressBar>(R.id.common_wb_pb) != null) {
                    requireView().findViewById<ProgressBar>(R.id.common_wb_pb).visible()
                    requireView().findViewById<ProgressBar>(R.id.common_wb_pb).progress =
                        newProgress
                    if (newProgress == 100) {
                        requireView().findViewById<ProgressBar>(R.id.common_wb_pb).gone()
                    }
                }
                super.onProgressChanged(view, newProgress)
            }

            // Only calls super; the title is not used.
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }
        }
        requireView().findViewById<WebView>(R.id.activities_webview).webChromeClient =
            webChromeClient
        requireView().findViewById<WebView>(R.id.activities_webview).webViewClient = webViewClient
    }


    private fun initEvent() {
        requireView().findViewById<RelativeLayout>(R.id.activity_bottom_rel).setOnClickListener {
            // An empty id means the tag detail has not arrived or failed. A message is shown and
            // the request is retried; on success the observer loads the page and the next tap can
            // publish.
            if (!TextUtils.isEmpty(tagData.id)) {
                Timber.tag("devuser").d("id " + tagData.id + "name " + tagData.name + tagData.reId)
                //路由跳转 Tag
                val tag = Tag(activityId = tagData.id, type = tagData.type, activityTitle = tagData.name, postId = tagData.reId)
                // The Tag is rebuilt from tagData, with id as activityId, name as activityTitle
                // and reId as postId. It is passed under "tag_key", which is not the TAG_KEY this
                // fragment reads.
                AppContext.appRouter().build("/app_publish/publish").withParcelable("tag_key", tag).
                navigation()
            } else {
                TipsManager.showMessage(getString(R.string.activity_get_data))
                viewModel.getTagDetail(ideaOrActivityId)
            }
        }
    }


    override fun handleBackPress(): Boolean {
        // Pops the host activity's fragment back stack when it has entries and consumes the press;
        // otherwise the default handling runs.
        return if (requireActivity().supportFragmentManager.backStackEntryCount > 0) {
            requireActivity().supportFragmentManager.popBackStack()
            return true
        } else {
            super.handleBackPress()
        }
    }


    override fun onDestroyView() {
        // Runs before super while the view still exists; the view?. check in clearWebView allows
        // for it being absent.
        clearWebView()
        super.onDestroyView()
    }


    private fun clearWebView() {
        // Loading is stopped and the chrome client detached, so no progress callback reaches the
        // view. History and cache, disk files included, are cleared, a blank page is loaded,
        // timers are paused, and only then is the WebView destroyed.
        if (view?.findViewById<WebView>(R.id.activities_webview) != null) {
            requireView().findViewById<WebView>(R.id.activities_webview).stopLoading()
            requireView().findViewById<WebView>(R.id.activities_webview).webChromeClient = null
            requireView().findViewById<WebView>(R.id.activities_webview).clearHistory()
            requireView().findViewById<WebView>(R.id.activities_webview).clearCache(true)
            requireView().findViewById<WebView>(R.id.activities_webview).loadUrl("about:blank")
            requireView().findViewById<WebView>(R.id.activities_webview).pauseTimers()
            requireView().findViewById<WebView>(R.id.activities_webview).destroy()
        }
    }
}

private const val TAG_KEY = "tag_id_key"

/**
 * Puts the tag under TAG_KEY, where idTag reads it. A fragment built without it has a null idTag,
 * so onViewPrepared loads no page and only sets the click listener.
 */
fun newActivityDetailFragment(tag: Tag): ActivitiesDetailFragment = ActivitiesDetailFragment().apply {
    arguments = bundleOf(TAG_KEY to tag)
}
