/*
 * Shows a web page inside this fragment and joins a group when the page asks for it. The
 * "tag_id_key" argument picks the title and the URL that onViewPrepared builds and loads. A JS
 * bridge callback named "bus_jumpGroupHome" leads into joinGroup. The invitation type also calls
 * joinGroup directly. joinGroup asks the view model about the group, and on a positive result
 * stores state 1 and posts the group info on GroupBulletinLiveBus. The bridge share listener is
 * set when the view is prepared and cleared when it is destroyed.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.library.net_lib.utils.etag.buildUrl
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.sysapp.web.JsBridgeImpl
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.events.CommonLiveBus
import cn.garbevel.syyapp.main.events.GroupBulletinLiveBus
import cn.garbevel.syyapp.main.presentation.group.GroupInfoViewModel
import com.android.base.app.fragment.tools.ArgumentDelegate
import com.android.base.app.fragment.tools.argument
import com.android.base.utils.android.WebViewUtils
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.common.SchemeArgument
import com.app.base.data.DataContext
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.BaseGroupInfo
import com.app.base.livedata.base.LiveBusHolder
import com.talmevo.jsbridge.MainAppInjector
import com.talmevo.jsbridge.WebPageLauncher
import com.talmevo.jsbridge.bean.BusinessCustomBean
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.main_detail_activity.*
import app.log.Logger
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

@AndroidEntryPoint
class InviteWebFragment : Hilt_InviteWebFragment() {

    /**
     * Chooses the branch in onViewPrepared: 20, 21, 23 or 24. Any other value loads the bare base
     * URL and sets no title.
     */
    private val mType: Int by argument("tag_id_key")

    /**
     * This and the next three arguments fall back to "" when the caller did not pass them.
     */
    private val mGroupId by ArgumentDelegate("group_id_key", "")
    private val inviteUserId by ArgumentDelegate("invite_id_key", "")
    private val commomWebUrl by ArgumentDelegate("common_webUrl", "")
    private val commomTitle by ArgumentDelegate("common_title", "")

    @Inject
    lateinit var appDataSource: AppDataSource

    /**
     * Starts as the base web URL and is then extended or replaced by the type branch before
     * loading.
     */
    private var webUrl: String = ""

    private val viewModel: GroupInfoViewModel by viewModels()

    override fun provideLayout(): Any {
        return R.layout.main_detail_activity
    }

    override fun getPageName(): String {
        return "invite_h5"
    }

    /**
     * Only the "bus_jumpGroupHome" handler is acted on, and it reads the group id from
     * busData.data.groupId. optString returns "" rather than null for a missing key, so the let
     * block still runs in that case. runCatching swallows any exception joinGroup throws
     * synchronously.
     */
    override fun onJsHandlerWorkDone(funcCommon: BusinessCustomBean?) {
        if (funcCommon != null && TextUtils.equals(
                funcCommon.handlerName,
                "bus_jumpGroupHome"
            )
        ) {

            val objSelf = funcCommon.busData?.optJSONObject("data")

            if (objSelf != null) {
                val groupId: String? = objSelf.optString("groupId")
                groupId?.let { gid ->
                    kotlin.runCatching {
                        joinGroup(gid, true)
                    }
                }
            }
        }
    }

    // No extra JSON handling is needed on this page.
    override fun onJsDataReceived(jsonObject: JSONObject?) {}

    /**
     * With openFlag the target URL opens through a new WebPageLauncher and this fragment stays.
     * Without it, the activity's fragment back stack is popped.
     */
    override fun closeX5WebView(openFlag: Boolean, toUrl: String) {

        if (openFlag) {
            val launcher = WebPageLauncher()
            launcher.setContext(requireContext())
            launcher.setUrl(toUrl)
            launcher.open()
        } else {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun getX5WebView(): WebView? {
        return activities_webview
    }

    /**
     * Consumes the back press by popping the back stack when it has entries. Otherwise it defers
     * to the base class.
     */
    override fun handleBackPress(): Boolean {
        return if (requireActivity().supportFragmentManager.backStackEntryCount > 0) {
            requireActivity().supportFragmentManager.popBackStack()

            true
        } else {
            super.handleBackPress()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posts 2 on the "small_window_play_state_changed" channel as soon as the fragment is
        // created, before its view exists.
        LiveBusHolder.channel("small_window_play_state_changed").postValue(2)
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        // The share listener set here is cleared again in onDestroyView.
        (MainAppInjector.getInstance().getJsBridge() as? JsBridgeImpl)?.setShareListener(EmptyShareListener)
        webUrl = DataContext.baseWebUrl()
        val titleBar = detail_titleLy
        setupWebView(titleBar)
        adaptTitleBarStatusView(titleBar)

        if (mType == 21) {
            titleBar.setTitleText(getString(R.string.main_cy_story))
            webUrl += "app_guide/story"
        } else if (mType == 20) {
            titleBar.setTitleText(getString(R.string.main_join_group))
            webUrl += "app_guide/join/group "
        } else if (mType == 23) {
            titleBar.setTitleText(commomTitle)
            // The user token is appended only when the URL's host and scheme match the base web
            // URL. A URL already holding "?a=1" gets "&Token=…", and one without a query gets
            // "?Token=…".
            webUrl = if (isAppWebUrl(commomWebUrl)) {
                "$commomWebUrl${if (commomWebUrl.contains('?')) "&" else "?"}Token=${appDataSource.user().token}"
            } else {
                commomWebUrl
            }
        } else if (mType == 24) {

            // The group id and the inviting user's id each pass through DimenUtils.encodeValue.
            // They are then URL-encoded before going into the query.
            val mgroupid = DimenUtils.encodeValue(mGroupId)
            Logger.debug("weburl  inviteUserId = $inviteUserId")
            val mgroupid1 = DimenUtils.encodeValue(inviteUserId)

            titleBar.setTitleText("入群申请")

            // The expiry value is the current time in milliseconds as a string, encoded the same
            // way as the ids.
            val timestamp = DimenUtils.encodeValue(System.currentTimeMillis().toString())

            webUrl += "app_invitation/$mgroupid?Expired=" + URLEncoder.encode(
                timestamp,
                "utf-8"
            ) + "&UserId=" + URLEncoder.encode(
                appDataSource.user().id,
                "utf-8"
            ) + "&Token=" + appDataSource.user().token + "&InviteUserId=" + URLEncoder.encode(
                mgroupid1,
                "utf-8"
            )

            // Called with fromJsbridge false, so no tip is shown. The group state is still updated
            // and posted on a positive result.
            joinGroup(mGroupId, false)
        }

        adjustAppNavBar(titleBar)
        activities_webview.loadUrl(DimenUtils.buildUrl(webUrl, ""))
        // The token is masked so it does not end up in the log.
        Logger.info(">>>>weburl = ${webUrl.replace(Regex("Token=[^&]*"), "Token=***")}")

        // The title bar's back button goes through the same onBackPressed path as the system back
        // key.
        titleBar.setBackClickListener {
            onBackPressed()
        }
    }

    /**
     * The port and path are not compared. A missing scheme counts as "" on both sides, and an
     * empty base host always gives false.
     */
    private fun isAppWebUrl(url: String): Boolean {
        val base = Uri.parse(DataContext.baseWebUrl())
        val target = Uri.parse(url)
        val baseHost = base.host
        return !baseHost.isNullOrEmpty() &&
                baseHost.equals(target.host, ignoreCase = true) &&
                (base.scheme ?: "").equals(target.scheme ?: "", ignoreCase = true)
    }

    /**
     * Only the JS bridge path shows tips or posts the feed event. Both paths post the group state
     * change on a positive check.
     */
    private fun joinGroup(groupId: String, fromJsbridge: Boolean) {
        viewModel.checkInGroup(
            SchemeArgument(
                groupId,
                "",
                toPage = 0
            )
        ) { response ->

            if (response.result) {

                viewModel.updateGroupState(groupId, 1) { groupInfo ->

                    if (fromJsbridge) {
                        BaseTipsManager.showMessage("加入成功")
                    }

                    // Posts on the main thread. When updateGroupState returns no info, a minimal
                    // BaseGroupInfo is posted with only the id and state 1.
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (groupInfo == null) {
                            GroupBulletinLiveBus.postGroupInfo(
                                BaseGroupInfo(groupId, state = 1),
                                "group_state_changed"
                            )
                        } else {
                            GroupBulletinLiveBus.postGroupInfo(
                                groupInfo,
                                "group_state_changed"
                            )
                        }
                    }
                }
            } else {
                // On a negative result, a bridge-triggered call tells the user the request awaits
                // approval and posts "FEED_GROUP_EVENT". A direct call does nothing.
                if (fromJsbridge) {
                    BaseTipsManager.showMessage("申请已发送，请等待群主审核")
                    CommonLiveBus.postStringValue("FEED_GROUP_EVENT")
                }

            }
        }
    }

    override fun onDestroyView() {
        // The WebView is destroyed together with the view that holds it.
        WebViewUtils.destroy(activities_webview)
        // The bridge share listener is reset to null after the base teardown, undoing the listener
        // set in onViewPrepared.
        super.onDestroyView()
        (MainAppInjector.getInstance().getJsBridge() as? JsBridgeImpl)?.setShareListener(null)
    }
}
