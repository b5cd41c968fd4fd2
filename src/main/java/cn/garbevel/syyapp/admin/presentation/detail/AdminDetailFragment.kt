/*
 * Shows one activity's detail page in an embedded X5WebView. When the view is ready, it configures
 * the web view settings, attaches the chrome and web clients, then builds a URL from the web base,
 * the tag's activityId and the current user's id and token, and loads that URL. The tag is read
 * under the same key that newAdminDetailFragment writes into the arguments. The web view is torn
 * down before the fragment's view is destroyed.
 */
package cn.garbevel.syyapp.admin.presentation.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import cn.garbevel.library.net_lib.utils.etag.DimenUtils as CommonUtils
import cn.garbevel.syyapp.admin.R
import com.android.base.app.fragment.tools.SavedStateProperty
import com.android.base.utils.android.WebViewUtils
import com.app.base.app.AppConfig
import com.app.base.data.DataContext
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.Tag
import com.welvilio.sdk.agent.engine.external.Instrumented
import com.welvilio.sdk.agent.engine.external.X5WebViewInstrumentation
import com.talmevo.jsbridge.X5WebView
import dagger.hilt.android.AndroidEntryPoint
import java.net.URLEncoder
import javax.inject.Inject

@AndroidEntryPoint
@Instrumented
class AdminDetailFragment : Hilt_AdminDetailFragment() {
    @Inject
    lateinit var appConfig: AppConfig
    @Inject
    lateinit var appDataSource: AppDataSource

    /**
     * Key "tag_id_key" must match the one newAdminDetailFragment puts in the arguments, or idTag
     * will not find the tag.
     */
    private val idTagDelegate = SavedStateProperty<Tag?>("tag_id_key")
    private var idTag: Tag? by idTagDelegate
    /**
     * Rebuilt on every onViewPrepared call, so recreating the view starts again from the bare base
     * and segments do not pile up.
     */
    private var baseWebUrl: String = ""
    private var activityId: String = ""

    override fun getLayoutId(): Any = R.layout.admin_fragment_detail

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        // Resetting from DataContext here discards any path appended during an earlier view setup.
        baseWebUrl = DataContext.baseWebUrl()
        requireView().findViewById<X5WebView>(R.id.activities_webview).settings.run {
            javaScriptEnabled = true
            setSupportZoom(true)
            domStorageEnabled = true
            builtInZoomControls = true
            setMixedContentMode(0)

            displayZoomControls = false

            useWideViewPort = true                         // support viewport
            loadWithOverviewMode = true                    //content scale
        }
        val webClient = WebClient()
        val chromeClient = ChromeClient(this@AdminDetailFragment)
        // Both clients are attached before loadUrl below, so they also handle the first page load.
        requireView().findViewById<X5WebView>(R.id.activities_webview).setWebChromeClient(chromeClient)
        X5WebViewInstrumentation.setsetWebViewClient(requireView().findViewById<X5WebView>(R.id.activities_webview), webClient)

        // All URL building and loading happens inside this block, with the tag passed in as it.
        CommonUtils.withValue(idTag) {
            // Kept in a field as well as used in the URL, so the id stays available to the rest of
            // the fragment.
            this@AdminDetailFragment.activityId = it.activityId

            // <base>app_detail/<activityId>/<userId>/<token>/1
            baseWebUrl = StringBuilder(baseWebUrl).append("app_detail/")
                    .append(URLEncoder.encode(this@AdminDetailFragment.activityId, "utf-8")).append('/')
                    .append(URLEncoder.encode(appDataSource.user().id, "utf-8")).append('/')
                    .append(appDataSource.user().token).append('/').append("1").toString()

            // The request goes out through processUrl, while the log line below shows the raw
            // built URL.
            requireView().findViewById<X5WebView>(R.id.activities_webview).loadUrl(CommonUtils.processUrl(baseWebUrl))
            // the token segment is masked in the log
            timber.log.Timber.d("weburl = " + baseWebUrl.substringBeforeLast('/').substringBeforeLast('/') + "/***/1")

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView so the web view can still be found; a missing view
        // passes null.
        WebViewUtils.destroy(view?.findViewById<X5WebView>(R.id.activities_webview))
        super.onDestroyView()
    }

    override fun handleBackPress(): Boolean {
        // Returns true only when a back stack entry was popped, and false when the stack is empty.
        return if (requireActivity().supportFragmentManager.backStackEntryCount > 0) {
            requireActivity().supportFragmentManager.popBackStack()
            true
        } else {
            false
        }
    }

}

/** The detail page of the activity (or idea) the tag names. */
fun newAdminDetailFragment(tag: Tag): AdminDetailFragment = AdminDetailFragment().apply {
    // The argument key must stay the same as idTagDelegate's key in the fragment.
    arguments = androidx.core.os.bundleOf("tag_id_key" to tag)
}
