/*
 * Shows a group web page inside an X5 web view and lets that page ask the app to remove a group
 * member. When the view is ready, the fragment reads the saved GroupTag and the current user's id
 * and token, builds a page URL chosen by the tag's type, sets up the web view, exposes itself to
 * page script and loads the URL. A removal request from the page is confirmed in a dialog and then
 * passed to the view model. Back handling, page name and collected data all branch on the same
 * tag, which the view model's tag live data can replace.
 */
package cn.garbevel.syyapp.module_group.presentation.groupweb

import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.library.net_lib.utils.etag.formatUrl
import cn.garbevel.syyapp.module_group.GroupViewModule
import cn.garbevel.syyapp.module_group.R
import cn.garbevel.syyapp.module_group.data.GroupEventCenter

import com.android.base.app.fragment.tools.SavedStateProperty
import com.android.base.utils.android.WebViewUtils
import com.app.base.app.AppNavigator
import com.app.base.data.DataContext
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.GroupTag
import com.app.base.widget.AppTitleLayout
import com.app.base.widget.dialog.DialogUtils
import com.welvilio.sdk.agent.engine.external.Instrumented
import com.welvilio.sdk.agent.engine.external.X5WebViewInstrumentation
import com.talmevo.jsbridge.X5WebView

import dagger.hilt.android.AndroidEntryPoint

import java.net.URLEncoder

import javax.inject.Inject

@AndroidEntryPoint
@Instrumented
class GroupWebFragment : Hilt_GroupWebFragment() {

    @Inject
    lateinit var appNavigator: AppNavigator

    @Inject
    lateinit var eventCenter: GroupEventCenter

    @Inject
    lateinit var appDataSource: AppDataSource

    private val viewModel: GroupViewModule by viewModels()

    private var nums = 0

    /**
     * If the back stack has entries, a tag with skipType 2 or type 4 closes the whole activity
     * instead of popping one fragment. An empty back stack also closes the activity. The method
     * always returns true, so the press counts as handled.
     */
    override fun onBackPressed(): Boolean {

        if (requireActivity().supportFragmentManager.backStackEntryCount > 0) {
            if (mTag?.skipType == 2 || mTag?.type == 4) {
                requireActivity().supportFinishAfterTransition()
            } else {
                requireActivity().supportFragmentManager.popBackStack()
            }
        } else {
            requireActivity().supportFinishAfterTransition()
        }
        return true
    }

    override fun getLayoutId(): Any {
        return R.layout.group_fragment_user
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {

        view.findViewById<AppTitleLayout>(R.id.group_user_titleLy).setNavigationClickListener(
            View.OnClickListener { onBackPressed() }
        )

        val userId = appDataSource.user().id
        val mToken = appDataSource.user().token
        // Inside the block, this is the tag. A null tag, or any type other than 6, 7 or 4, leaves
        // webUrl empty. For example, type 7 with nums 12 gives baseWebUrl +
        // app_member/manage/<encoded user id>/<encoded group id>/<token>/12. Only the user id and
        // group id are URL-encoded.
        DimenUtils.ifNotNull(mTag) {
            this@GroupWebFragment.nums = this.nums
            if (this.type == 6) {
                view.findViewById<AppTitleLayout>(R.id.group_user_titleLy).setTitle("群成员")
                webUrl = DataContext.baseWebUrl() + "app_member/" + URLEncoder.encode(userId, "utf-8") + "/" + URLEncoder.encode(this.groupId, "utf-8") + "/" + mToken
            } else if (this.type == 7) {
                view.findViewById<AppTitleLayout>(R.id.group_user_titleLy).setTitle("群成员")
                webUrl = DataContext.baseWebUrl() + "app_member/manage/" + URLEncoder.encode(userId, "utf-8") + "/" + URLEncoder.encode(this.groupId, "utf-8") + "/" + mToken + "/" + this.nums
            } else if (this.type == 4) {
                view.findViewById<AppTitleLayout>(R.id.group_user_titleLy).setTitle("申请加入的群")
                webUrl = DataContext.baseWebUrl() + "app_group/apply/" + URLEncoder.encode(userId, "utf-8") + "/" + mToken
            }
        }

        val webSettings = view.findViewById<X5WebView>(R.id.group_user_webview).settings
        webSettings.javaScriptEnabled = true
        webSettings.setSupportZoom(true)
        webSettings.domStorageEnabled = true
        //设置出现缩放工具 是否使用WebView内置的缩放组件，由浮动在窗口上的缩放控制和手势缩放控制组成，默认false
        webSettings.builtInZoomControls = true
        //隐藏原生的缩放控件
        webSettings.displayZoomControls = false
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        // Compatibility mode lets a secure page still load some insecure content.
        webSettings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        val client = GroupWebViewClient()
        val clientChrome = GroupWebChromeClient(this)
        view.findViewById<X5WebView>(R.id.group_user_webview).webChromeClient = clientChrome
        X5WebViewInstrumentation.setsetWebViewClient(view.findViewById<X5WebView>(R.id.group_user_webview), client)
        // Page script can call only the methods marked @JavascriptInterface, here
        // jsGroupMemberRemove, through the name Syy_Android_JS.
        view.findViewById<X5WebView>(R.id.group_user_webview).addJavascriptInterface(this, "Syy_Android_JS")
        // The url carries the user token, so it is not written to the log
        timber.log.Timber.d("loading group web page")
        view.findViewById<X5WebView>(R.id.group_user_webview).loadUrl(DimenUtils.formatUrl(webUrl))
    }

    override fun getPageName(): String? {
        // Returns a name only for the member management page (type 7), and an empty string
        // otherwise.
        return if (mTag != null && mTag?.type == 7) "groupMembersManage" else ""
    }

    /**
     * Called from page script. The member is removed only after the user confirms, and only if a
     * tag is present at that moment, since its groupId gives the group.
     */
    @JavascriptInterface
    fun jsGroupMemberRemove(userId: String, userName: String) {
        DialogUtils.showConfirmDialog(this) {
            title("移除用户${userName}？")
            message("用户${userName}将不再是小群成员")
            onConfirm {
                DimenUtils.ifNotNull(mTag) {
                    viewModel.removeGroupMember(this.groupId, userId)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to the fragment's lifecycle rather than the view's, so it is registered once per
        // fragment. Only a successful result with data replaces mTag. The new tag affects later
        // back presses and collected data, but not the URL that is already loaded.
        viewModel.groupTagLiveData().observe(this, Observer {
            it?.takeIf { it.isSuccess }?.data?.let { movedTag ->
                timber.log.Timber.d("moveTag -> $movedTag")
                mTag = movedTag
            }
        })
    }

    override fun onDestroyView() {
        // Runs before super, while the view can still be found, so the web view is destroyed along
        // with it.
        view?.findViewById<X5WebView>(R.id.group_user_webview)?.let {
            WebViewUtils.destroy(it)
        }
        super.onDestroyView()
    }

    private var webUrl = ""

    /**
     * Adds gid only for type 7 and from_page only when the transmit model has one. Otherwise it
     * returns an empty map, never null.
     */
    override fun setCollectData(): MutableMap<String, String>? {
        val map = hashMapOf<String, String>()
        DimenUtils.ifNotNull(mTag) {
            if (this.type == 7) {
                map["gid"] = this.groupId
            }
        }
        getTransmitModel()?.fromPage?.let {
            map["from_page"] = it
        }
        return map
    }

    /**
     * Backed by SavedStateProperty under group_tag_key, so the tag is read from the fragment's
     * saved state.
     */
    private var mTag: GroupTag? by SavedStateProperty("group_tag_key")
}
