package cn.garbevel.syyapp.main.presentation.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import cn.garbevel.sysapp.web.JsBridgeImpl
import cn.garbevel.syyapp.group.presentation.memberlist.MembersViewModel
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.MainEventCenter
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.common.toAddBulletinData
import cn.garbevel.syyapp.main.data.CommentItemData
import cn.garbevel.syyapp.main.data.LptGroupData
import cn.garbevel.syyapp.main.events.ActivityLiveBus
import cn.garbevel.syyapp.main.events.PostPraiseBus
import cn.garbevel.syyapp.main.presentation.comment.CommentViewModel
import cn.garbevel.syyapp.main.presentation.feed.FeedViewModel
import cn.garbevel.syyapp.main.presentation.group.GroupInfoViewModel
import cn.garbevel.syyapp.main.widget.dialog.CommentInputController
import cn.lanvabex.lib.collect.AnalyticsCollector
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.app.base.AppContext
import com.app.base.app.ErrorHandler
import com.app.base.data.api.CommentBakItem
import com.app.base.data.api.FeedInfo
import com.app.base.data.api.JsToCommentData
import com.app.base.data.api.SimpleGroupInfo
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.ActivityData
import com.app.base.data.models.BaseGroupInfo
import com.app.base.data.models.PublishPostTag
import com.app.base.data.models.SimpleActivityData
import com.app.base.data.models.Tag
import com.app.base.data.utils.JsonUtils
import com.app.base.livedata.base.ResourceBus
import com.app.base.router.RouterPath
import com.app.base.widget.dialog.ShareBusinessOperation
import com.app.base.widget.dialog.ShareDialogConfig
import com.app.base.widget.dialog.ShareItem
import com.app.base.widget.dialog.ShareOperation
import com.app.base.widget.dialog.getSharePlatforms
import com.app.base.widget.dialog.showBottomSheetDialog
import com.talmevo.jsbridge.MainAppInjector
import com.talmevo.jsbridge.X5WebView
import com.talmevo.jsbridge.bean.BusinessCustomBean
import com.talmevo.jsbridge.bean.ShareBean
import com.talmevo.jsbridge.utils.WebViewTitleBar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.internal.Ref

/**
 * 活动详情: the activity's H5 page (the tag's h5Url, or the one the activity detail brings) with
 * the JS bridge. The page asks for comments and replies ("bus_comment"), shares through the
 * share sheet (sticky to the bulletin board, edit, cancel for the group's admins), and joins the
 * activity by publishing a post in the group.
 */
@AndroidEntryPoint
class ActivitiesDetailFragment : Hilt_ActivitiesDetailFragment() {

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var appDataSource: AppDataSource

    @Inject
    lateinit var mNavigator: MainNavigator

    @Inject
    lateinit var mainEventCenter: MainEventCenter

    // The delegated properties' own getters are renamed: getGroupTag()/getH5FromPlatform()/getDialogManager() below are the public ones.
    @get:JvmName("groupTagArgument")
    private val groupTag: Tag? by FragmentArgumentDelegate(RouterPath.Activity.TAG_ID_KEY)

    /** Set when the page was opened from an H5 platform page; back and join then go to the app's main page. */
    @get:JvmName("h5FromPlatformArgument")
    private val h5FromPlatform: String by FragmentArgumentDelegate(H5_FROM_PLATFORM_KEY, "")

    private val activityViewModule by viewModels<ActivityViewModule>()
    internal val activityViewModel by viewModels<ActivityViewModel>()
    val groupInfoViewModel by viewModels<GroupInfoViewModel>()
    private val membersViewModel by viewModels<MembersViewModel>()
    val commentViewModel by viewModels<CommentViewModel>()
    val feedViewModel by viewModels<FeedViewModel>()

    @get:JvmName("dialogManagerInstance")
    private val dialogManager by lazy { CommentInputController(mNavigator, requireActivity()) }

    /** The activity as the detail request answered it. */
    var mActivityData: ActivityData? = null

    /** Page-view collecting, under the name the loaded-activity step sets it by. */
    @get:JvmName("openCollectValue")
    @set:JvmName("openCollectValue")
    var openCollect: Boolean
        get() = isOpenCollect
        set(value) = setOpenCollect(value)

    /** The page's callback id of its last "bus_comment" call; results go back to it. */
    @get:JvmName("callbackIdValue")
    @set:JvmName("callbackIdValue")
    var callbackId: String? = null

    /** The post the page shows comments of, as the page handed it. */
    var feedInfo: FeedInfo? = null

    private var postVO: PostVO? = null
    private var groupMember = false
    private var superActivity = false
    private var groupInfo: SimpleGroupInfo? = null
    private var webView: X5WebView? = null

    override fun provideLayout(): Any = R.layout.main_activities_detail

    override fun getWebView(): WebView? = webView

    override fun getPageName(): String = "activityDetail"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (MainAppInjector.getInstance().getJsBridge() == null) {
            MainAppInjector.getInstance().init(JsBridgeImpl())
        }
        (MainAppInjector.getInstance().getJsBridge() as? JsBridgeImpl)?.setShareListener(ShareBridgeListener(this))
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        isOpenCollect = false
        webView = view.findViewById(R.id.activities_webview)
        setupWebView(view.findViewById<WebViewTitleBar>(R.id.detail_titleLy))
        // 参与活动, share, help and back: ActionClickListener's kinds 0–3.
        listOf(R.id.activity_detail_join, R.id.activity_detail_share, R.id.activity_detail_help, R.id.activity_detail_back)
            .forEachIndexed { kind, id -> view.findViewById<View>(id).setOnClickListener(ActionClickListener(kind, this)) }
        subscribeEvents()
        groupTag?.h5Url?.takeIf { it.isNotEmpty() }?.let {
            webView?.loadUrl(it.appendUrlParams(h5FromPlatform))
        }
        refreshActivity()
    }

    private fun subscribeEvents() {
        activityViewModule.activityDetailLiveData.observe(this) { ActivityDetailResultHandler(this)(it) }
        ActivityLiveBus.observeUpdateInfo(null).observe(this, ActivityUpdateObserver(this))
        ResourceBus.channel<CommentItemData>("receiver_net_post_detail_add_comment" + CommentItemData::class.java.name)
            .observe(this, ActivitiesDetailUpdateObserver(5, this))
        ResourceBus.observeEvent("receiver_net_error_post_detail_add_comment").observe(this, ActivitiesDetailUpdateObserver(6, this))
        ResourceBus.channel<CommentItemData>("receiver_net_post_detail_replay_comment" + CommentItemData::class.java.name)
            .observe(this, ActivitiesDetailUpdateObserver(7, this))
        ResourceBus.observeEvent("receiver_net_error_activity_add_reply").observe(this, ActivitiesDetailUpdateObserver(8, this))
        PostPraiseBus.observeUpdatePostPraise().observe(this, ActivitiesDetailUpdateObserver(9, this))
        ResourceBus.channel<LptGroupData>("receiver_net_activity_detail_check_sub_group" + LptGroupData::class.java.simpleName)
            .observe(this, ActivitiesDetailUpdateObserver(10, this))
    }

    /** Fetches the activity again; the page reloads from its answer ([ActivityLoadedHandler]). */
    fun refreshActivity() {
        val tag = groupTag ?: return
        activityViewModule.fetchActivityDetail(tag.activityId, tag.groupId)
    }

    fun getGroupTag(): Tag? = groupTag

    /** The activity's tag, under the name the share steps read it by. */
    val currentTag: Tag? get() = groupTag

    fun getH5FromPlatform(): String = h5FromPlatform

    fun getActivityData(): ActivityData? = mActivityData

    fun getDialogManager(): CommentInputController = dialogManager

    fun getCallbackId(): String? = callbackId

    fun setCallbackId(id: String?) {
        callbackId = id
    }

    fun getPostId(): String = postVO?.id2 ?: feedInfo?.postId ?: ""

    fun getPostVO(): PostVO? = postVO

    fun setGroupMember(member: Boolean) {
        groupMember = member
    }

    fun setSuperActivity(superActivity: Boolean) {
        this.superActivity = superActivity
    }

    fun isSuperActivityOf(): Boolean = superActivity

    fun setGroupInfo(info: SimpleGroupInfo?) {
        groupInfo = info
    }

    /** Records the page view once the activity is known (the page opens with collecting off). */
    fun collectOnResume() {
        val data = mActivityData ?: return
        AnalyticsCollector.onEvent(
            "page_view",
            mapOf("page" to pageName, "gid" to data.groupId, "activity_id" to data.activityId)
        )
    }

    /** Hands the page the result of its call, through the JS bridge. */
    fun runJsCallback(result: String) {
        returnJsonResult(result)
    }

    /** The page's own calls: "bus_comment" comments on its post or replies to one of its comments. */
    override fun setCustomFunction(funcCommon: BusinessCustomBean?) {
        super.setCustomFunction(funcCommon)
        if (funcCommon?.handlerName != "bus_comment") return
        callbackId = funcCommon.callbackID
        val data = JsonUtils.fromJson(funcCommon.busData?.optString("data") ?: return, JsToCommentData::class.java) ?: return
        feedInfo = data.feedData
        dialogManager.currentComment = CommentBakItem(postId = data.feedData.postId, richContent = null,
            isActivity = true, commentId = data.commentId)
        dialogManager.showReplyDialog(data.canAt, emptyList(), false, false,
            CommentReplySubmitter(dialogManager.currentComment!!, data.feedData, this, data))
    }

    /** The share sheet of the page: platforms, and for the group's admins sticky/edit/cancel. */
    fun showShareSheet(shareData: ShareBean, configurer: (ShareDialogConfig) -> Unit) {
        val dialogConfig = ShareDialogConfig().apply(configurer)
        val items = mutableListOf<ShareItem>()
        items.addAll(getSharePlatforms())
        val line = Ref.IntRef()
        line.element = 1
        if (groupMember && isAdminOf(this)) {
            items.add(ShareBusinessOperation(R.drawable.main_share_sticky, getString(R.string.activity_share_sticky), 0, ShareOperation.TOP))
            items.add(ShareBusinessOperation(R.drawable.main_share_edit, getString(R.string.activity_share_edit), 0, ShareOperation.MODIFYTIME))
            items.add(ShareBusinessOperation(R.drawable.main_share_delete, getString(R.string.activity_share_cancel), 0, ShareOperation.DELETE))
            line.element = 2
        }
        showBottomSheetDialog(requireContext(), true) {
            ShareSheetConfigurator(this@ActivitiesDetailFragment, line, items, shareData, dialogConfig)(this)
        }
    }

    /** Joins with one group: publishes a post of this activity in it. */
    fun goPublish(group: BaseGroupInfo?) {
        val data = mActivityData ?: return
        JsGoPublishHandler(this, group)(data)
    }

    /** Joins from several groups: the publish page lets the user pick the group. */
    fun goPublishWithDefaults() {
        val data = mActivityData ?: return
        val tag = PublishPostTag(activityId = data.activityId, activityTitle = data.title, groupId = data.groupId,
            groupCanChange = true)
        AppContext.appLocator.appRouter.build("/app_publish/publish_mix").withParcelable("tag_key", tag).navigation()
    }

    override fun handleBackPress(): Boolean = handleGoBack()

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun getTag(fragment: ActivitiesDetailFragment): Tag? = fragment.groupTag

        @JvmStatic
        fun refreshActivity(fragment: ActivitiesDetailFragment) = fragment.refreshActivity()

        @JvmStatic
        fun getMembersViewModel(fragment: ActivitiesDetailFragment): MembersViewModel = fragment.membersViewModel

        @JvmStatic
        fun getGroupInfoViewModelOf(fragment: ActivitiesDetailFragment): GroupInfoViewModel = fragment.groupInfoViewModel

        @JvmStatic
        fun getCommentViewModel(fragment: ActivitiesDetailFragment): CommentViewModel = fragment.commentViewModel

        @JvmStatic
        fun getH5FromPlatform(fragment: ActivitiesDetailFragment): String = fragment.h5FromPlatform

        @JvmStatic
        fun isSuperActivityOf(fragment: ActivitiesDetailFragment): Boolean = fragment.superActivity

        /** 参与活动: a super activity first checks the user's membership of its super group. */
        @JvmStatic
        fun onParticipateClick(fragment: ActivitiesDetailFragment) {
            val data = fragment.mActivityData ?: return
            val superGroup = data.superGroupInfo
            if (fragment.superActivity && superGroup != null) {
                fragment.groupInfoViewModel.currUserOfGroup(superGroup.groupId, SuperGroupMemberStateCallback(superGroup, fragment))
            } else {
                fragment.goPublish(null)
            }
        }

        /** Asks the page to run one of its registered functions ("register_share", "register_help"). */
        @JvmStatic
        fun onRegisterAction(fragment: ActivitiesDetailFragment, name: String) {
            fragment.invokeFunction(name)
        }
    }
}

private const val H5_FROM_PLATFORM_KEY = "h5_from_platform"

fun newActivitiesDetailFragment(tag: Tag?, h5FromPlatform: String = ""): ActivitiesDetailFragment =
    ActivitiesDetailFragment().apply {
        arguments = bundleOf(RouterPath.Activity.TAG_ID_KEY to tag, H5_FROM_PLATFORM_KEY to h5FromPlatform)
    }

/** The url with the platform marker appended as a query parameter (unchanged when there is none). */
internal fun String.appendUrlParams(fromPlatform: String): String {
    if (fromPlatform.isEmpty()) return this
    return this + (if (contains('?')) "&" else "?") + "from=" + fromPlatform
}

internal fun getTag(fragment: ActivitiesDetailFragment): Tag? = ActivitiesDetailFragment.getTag(fragment)

internal fun getActivityData(fragment: ActivitiesDetailFragment): ActivityData? = fragment.mActivityData

internal fun getGroupInfo(fragment: ActivitiesDetailFragment): SimpleGroupInfo? = fragment.getActivityData()?.groupInfo

internal fun getActivityViewModel(fragment: ActivitiesDetailFragment): ActivityViewModel = fragment.activityViewModel

/** The share sheet is cancellable for members of the activity's group. */
internal fun isGroupMemberOf(fragment: ActivitiesDetailFragment): Boolean =
    fragment.getActivityData()?.groupInfo != null

/** The group's owner or a manager may stick, edit and cancel the activity. */
internal fun isAdminOf(fragment: ActivitiesDetailFragment): Boolean {
    val role = fragment.getGroupTag()?.role
    return role == com.app.base.data.api.RoleEnum.GROUPOWNER || role == com.app.base.data.api.RoleEnum.MANAGER
}

/** 上公告: puts the activity on its group's bulletin board. */
internal fun addToBulletin(fragment: ActivitiesDetailFragment, data: SimpleActivityData) {
    fragment.groupInfoViewModel.addBoard(data.toAddBulletinData(), true, BulletinAddResultHandler(fragment))
}

/** 移除公告 */
internal fun removeFromBulletin(fragment: ActivitiesDetailFragment, data: SimpleActivityData) {
    fragment.groupInfoViewModel.removeBoard(data.boardID, true, BulletinRemovedHandler(fragment))
}
