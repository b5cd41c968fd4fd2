package cn.garbevel.syyapp.main

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.activity.viewModels
import androidx.fragment.app.FragmentManager
import cn.garbevel.syyapp.group.GroupFragmentNavigator
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.IMFragmentNavigator
import cn.garbevel.syyapp.im.IMManager
import cn.garbevel.syyapp.im.event.IMEventBus
import cn.garbevel.syyapp.main.data.GroupState
import cn.garbevel.syyapp.main.presentation.group.GroupInfoViewModel
import cn.garbevel.syyapp.main.data.MessagePuller
import cn.garbevel.syyapp.main.events.GroupLiveBus
import cn.garbevel.syyapp.main.common.MainEventCenter
import cn.garbevel.syyapp.main.data.SuperGroupOperatorInvitationInfo
import cn.garbevel.syyapp.main.presentation.message.CommentParams
import cn.garbevel.syyapp.main.presentation.message.MessageViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.base.app.AppForegroundState
import com.android.base.app.aac.observeNew
import com.app.base.clipcheck.ClipCheckInteractor
import com.app.base.common.SchemeArgument
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.BaseGroupInfo
import com.app.base.data.models.GroupTag
import com.app.base.data.models.GroupTypeEnum
import com.app.base.data.models.User
import com.app.base.data.models.Tag
import com.app.base.push.PushLiveBus
import com.app.base.push.RefreshMessageEvent
import com.app.base.router.PublishingPostInfo
import com.app.base.router.RouterPath
import com.app.base.livedata.base.LiveBusHolder
import com.app.base.livedata.base.ResourceBus
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.AutoDispose
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The home screen (route /app_main/main): hosts [MainFragment] with the bottom tabs, runs the
 * message puller and handles the action_key extras that other screens, push and links send here.
 */
@AndroidEntryPoint
@Route(path = RouterPath.Main.PATH)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var mainNavigator: MainNavigator

    @Inject
    lateinit var appDataSource: AppDataSource

    @Inject
    lateinit var mainEventCenter: MainEventCenter

    @Inject
    lateinit var messagePuller: MessagePuller

    @Inject
    lateinit var imNavigator: IMFragmentNavigator

    @Inject
    lateinit var groupNavigator: GroupFragmentNavigator

    val navigator: MainNavigator
        get() = mainNavigator

    lateinit var mainFragment: MainFragment

    var isImLoggingIn = false

    val isUserLoggedIn: Boolean
        get() = appDataSource.userLogined()

    private var appVisible = true

    private val groupInfoViewModel by viewModels<GroupInfoViewModel>()

    private val messageViewModel by viewModels<MessageViewModel>()

    fun setAppVisible(visible: Boolean) {
        appVisible = visible
    }

    override fun getLayoutId() = R.layout.app_base_activity

    override fun initData(savedInstanceState: Bundle?) {
        initViewsTask()
        GlobalScope.launch(Dispatchers.IO) { PinyinInitTask(this@MainActivity).run() }
        observeEvents()
        // Off the main thread: the group list request answers on the calling thread, and Room refuses the main thread.
        GlobalScope.launch(Dispatchers.IO) { messagePuller.checkAllGroups() }
        GlobalScope.launch { loadDeviceInfoLater() }
        if (savedInstanceState == null) {
            processIntent(intent)
        }
    }

    private fun observeEvents() {
        AppForegroundState.instance.networkStateObservable()
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(NetworkStateConsumer(this))
        AppForegroundState.observeAppState()
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(AppStateConsumer(this))
        PushLiveBus.getEvent<RefreshMessageEvent>("refresh_message_list").observe(this, PullMessageObserver(this))
        IMEventBus.friendApplicationChanged().observe(this, FriendApplicationObserver())
        // A copied group link (see ClipCheckInteractor) answers with the group's state, posted from now on: the bus keeps
        // the last one, and a state answered for an earlier main screen would open its activity again.
        ResourceBus.with("tag_click" + GroupState::class.java.simpleName).observeNew(this, StartupObserver<Any?>(1))
        GroupLiveBus.observeEventGroup().observe(this, MainEventObserver(2, this))
        LiveBusHolder.liveBus.getChannel(SchemeArgument::class.java.name).observe(this, MainEventObserver<Any>(3, this))
        // A super group operator's invitation (action_key 20) answers here.
        ResourceBus.getResourceLiveData<SuperGroupOperatorInvitationInfo>(javaClass.name + SuperGroupOperatorInvitationInfo::class.java.simpleName)
            .observeNew(this) { groupNavigator.openOperatorInvitation(it) }
    }

    override fun onResume() {
        super.onResume()
        ClipCheckInteractor.checkClipboard(groupInfoViewModel)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // getIntent() returns the new intent from here on, so the delayed handler reads it.
        setIntent(intent)
        processIntent(intent)
    }

    private fun processIntent(intent: Intent?) {
        val action = intent?.getIntExtra(RouterPath.Main.ACTION_KEY, 0) ?: 0
        if (action == 0) return
        lifecycleScope.launch {
            processIntentDelayTask(action, intent!!)
        }
    }

    /**
     * Runs the action_key of the current intent once the tabs are in place (see
     * [processIntentDelayTask]).
     */
    fun cachedViews(action: Int) {
        val intent = intent
        val groupId = intent.getStringExtra(RouterPath.Main.GROUP_ID_KEY) ?: ""
        val postId = intent.getStringExtra(RouterPath.Main.GROUP_PID_KEY) ?: ""
        val platform = intent.getStringExtra(RouterPath.Main.PLATFORM_KEY) ?: ""
        // A link names the user (user_id); a push names the chat's user (uid_id_key) and the inviter (invite_uid).
        val user = User(
            id = intent.getStringExtra(RouterPath.Main.USER_ID) ?: intent.getStringExtra(RouterPath.Main.UID_ID_KEY) ?: "",
            nick = intent.getStringExtra(RouterPath.Main.USER_NAME) ?: "", hurl = intent.getStringExtra(RouterPath.Main.USER_HURL) ?: ""
        )
        val inviteUserId = (intent.getStringExtra(RouterPath.Main.INVITE_USER_ID) ?: "").ifEmpty { intent.getStringExtra(RouterPath.Main.INVITE_UID) ?: "" }
        val superGroupId = intent.getStringExtra(RouterPath.Main.INVITE_SUPPER_GROUP_ID) ?: ""
        // The extra is consumed, so a recreated activity does not run it twice.
        intent.removeExtra(RouterPath.Main.ACTION_KEY)
        when (action) {
            RouterPath.Main.ACTION_PUBLISH -> {
                val info = intent.getParcelableExtra<PublishingPostInfo>(RouterPath.Main.POST_KEY) ?: return
                if (supportFragmentManager.backStackEntryCount == 0) {
                    // No page over the tabs: the post goes back to the feed, which sends it and shows it being sent,
                    // wherever it was written (the feed takes only posts that go back to it).
                    info.tag?.back2Page = "dynamicIndex"
                    mainFragment.selectTab(R.id.main_feed)
                    lifecycleScope.launch { publishFromHome(info) }
                } else {
                    lifecycleScope.launch { publishFromOtherAfter500(info) }
                }
            }
            RouterPath.Main.ACTION_NOTIFY_COMMENT,
            RouterPath.Main.ACTION_POST_DETAIL,
            RouterPath.Main.ACTION_FEED_DYNAMIC_INDEX -> {
                if (postId.isNotEmpty()) {
                    mainNavigator.openCommentPlatform(CommentParams(postId), platform)
                }
            }
            RouterPath.Main.ACTION_NOTIFY_MESSAGE -> mainFragment.selectTab(R.id.main_message)
            RouterPath.Main.ACTION_NOTIFY_MAIN_FEED -> mainFragment.selectTab(R.id.main_feed)
            RouterPath.Main.ACTION_NOTIFY_TAG -> mainNavigator.showTagsContent(
                groupId,
                intent.getStringExtra(RouterPath.Main.TAG_ID_KEY) ?: "",
                intent.getStringExtra(RouterPath.Main.TAG_NAME_KEY) ?: "",
                "",
                false
            )
            RouterPath.Main.ACTION_ARTICLE_DETAIL -> {
                if (postId.isNotEmpty()) mainNavigator.showArticleDetail(postId, groupId = groupId)
            }
            RouterPath.Main.ACTION_NOTIFY_GROUP_HOME, RouterPath.Main.ACTION_NOTIFY_SUP_GROUP_HOME -> if (groupId.isNotEmpty()) {
                // Back from a shared page or an activity's H5 page: the pages over the tabs close, the feed under the home.
                if (intent.getBooleanExtra(RouterPath.Main.CLEAR_FRAGMENT_STACK, false)) {
                    supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                if (intent.getBooleanExtra(RouterPath.Main.HOME_BACK_TO_FEED, false)) mainFragment.selectTab(R.id.main_feed)
                val type = if (action == RouterPath.Main.ACTION_NOTIFY_SUP_GROUP_HOME) GroupTypeEnum.SUPER.type
                else intent.getIntExtra(RouterPath.Main.TAG_BZ_GROUP_TYPE, GroupTypeEnum.NORMAL.type)
                mainNavigator.openGroupHome(BaseGroupInfo(id = groupId, BZGroupType = type))
            }
            RouterPath.Main.ACTION_NOTIFY_GROUP_APPLY -> {
                if (groupId.isNotEmpty()) mainNavigator.showGroupApplyMyPageForTask(GroupTag(groupId = groupId))
            }
            RouterPath.Main.ACTION_NOTIFY_GROUP_INVITE_H5 -> {
                if (groupId.isNotEmpty()) mainNavigator.showInviteWeb(RouterPath.Main.WEB_TYPE_APPLY, groupId, inviteUserId)
            }
            RouterPath.Main.ACTION_NOTIFY_GROUP_PAGE_GROUP_RELATE -> if (superGroupId.isNotEmpty()) {
                messageViewModel.superGroupRelationInvitation(groupId, superGroupId, inviteUserId) { groupNavigator.openRelationInvitation(it) }
            }
            RouterPath.Main.ACTION_NOTIFY_USER_SUPER_POST -> if (superGroupId.isNotEmpty()) {
                messageViewModel.superGroupOperatorInvitation(javaClass.name, superGroupId, inviteUserId)
            }
            RouterPath.Main.ACTION_IM_CHAT -> if (user.id.isNotEmpty()) {
                imNavigator.openChat(user.id, user.nick, "", user.hurl, intent.getParcelableExtra(RouterPath.Main.IM_PUSH_CHAT_DATA_KEY))
            }
            RouterPath.Main.ACTION_USER_HOME_PAGE -> if (user.id.isNotEmpty()) imNavigator.openFriendCard(user)
            RouterPath.Main.ACTION_ACTIVITY, RouterPath.Main.ACTION_CLIPBOARD -> {
                // An activity's link or a copied one (ClipCheckInteractor): the activity's page.
                val activityId = intent.getStringExtra(RouterPath.Main.ACTIVITY_ID_KEY) ?: ""
                if (activityId.isNotEmpty()) mainNavigator.openActivityTag(Tag(activityId = activityId, groupId = groupId))
            }
            RouterPath.Main.ACTION_HOME_WEBVIEW -> {
                val url = intent.getStringExtra(RouterPath.Main.SOURCE_URL) ?: ""
                if (url.isNotEmpty()) mainNavigator.openBrowser(url)
            }
            RouterPath.Main.ACTION_RE_LOGIN -> {
                IMManager.getInstance().logout()
                mainNavigator.openAccountAndFinish()
            }
            else -> mainFragment.selectTab(R.id.main_feed)
        }
    }

    override fun onDestroy() {
        messagePuller.destroy()
        super.onDestroy()
    }
}
