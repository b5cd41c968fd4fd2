package cn.garbevel.syyapp.main.presentation.group

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.log.Logger
import cn.garbevel.syyapp.group.GroupFragmentNavigator
import cn.garbevel.syyapp.group.GroupSetViewModel
import cn.garbevel.syyapp.group.presentation.memberlist.MembersViewModel
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.ActivityEndBinder
import cn.garbevel.syyapp.main.common.ActivityStartBinder
import cn.garbevel.syyapp.main.common.FeedViewOperator
import cn.garbevel.syyapp.main.common.MainEventCenter
import cn.garbevel.syyapp.main.common.PostItemBinder
import cn.garbevel.syyapp.main.common.PostMapper
import cn.garbevel.syyapp.main.common.PostPublishViewModel
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.common.UnknownEventBinder
import cn.garbevel.syyapp.main.data.BulletinData
import cn.garbevel.syyapp.main.data.GroupAppEntryItemData
import cn.garbevel.syyapp.main.presentation.comment.CommentViewModel
import cn.garbevel.syyapp.main.presentation.feed.FeedViewModel
import cn.garbevel.syyapp.main.widget.StatisticsFeedRecycleView
import cn.garbevel.syyapp.main.widget.dialog.CommentInputController
import com.android.base.app.fragment.BaseListFragment
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.app.base.AppContext
import com.app.base.app.ErrorHandler
import com.app.base.article.PublishArticleViewModel
import com.app.base.data.api.FeedHasMoreResponse
import com.app.base.data.api.GroupInfoData
import com.app.base.data.api.StickLabel
import com.app.base.data.app.AppDataSource
import com.app.base.data.app.StorageManager
import com.app.base.data.models.BaseGroupInfo
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.GroupTag
import com.app.base.label.LabelDialogManager
import com.app.base.event.PostEventBus
import com.android.base.app.aac.observeNew
import com.app.base.livedata.base.ResourceBus
import com.app.base.router.PublishingPostInfo
import com.app.base.widget.AppNavigationBar
import cn.garbevel.syyapp.main.common.BlockedPostBinder
import cn.garbevel.syyapp.main.common.TagsTabBinder
import cn.garbevel.syyapp.main.data.RenderStatus
import com.app.base.data.api.RoleEnum
import com.app.base.data.models.Tag
import com.app.base.widget.tags.TagGroup
import com.app.base.widget.view.EmptyViewBinder
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.delay
import cn.garbevel.syyapp.main.data.PostDetail
import cn.garbevel.syyapp.main.events.ActivityLiveBus
import com.app.base.livedata.base.NetEventCenter
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The home of a group (GroupHomeFragment) or of a super group (SuperGroupHomeFragment): the
 * group's header, its bulletins and activities, the label tabs and the group's posts, 20 a page.
 * The group comes in the "group_tag_key" argument; its info is fetched on start and handed to
 * [onGroupInfoLoaded] / [bindGroupInfo], the posts to the feed adapter.
 */
abstract class GroupBaseFragment : BaseListFragment<Any>() {

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var mNavigator: MainNavigator

    @Inject
    lateinit var groupEventCenter: MainEventCenter

    @Inject
    lateinit var postMapper: PostMapper

    @Inject
    lateinit var viewOperator: FeedViewOperator

    @Inject
    lateinit var postItemBinder: PostItemBinder

    @Inject
    lateinit var appDataSource: AppDataSource

    @Inject
    lateinit var activityStartBinder: ActivityStartBinder

    @Inject
    lateinit var activityEndBinder: ActivityEndBinder

    @Inject
    lateinit var unknownEventBinder: UnknownEventBinder

    val navigator: MainNavigator get() = mNavigator

    abstract override fun getPageName(): String

    val storageManager: StorageManager get() = AppContext.storageManager()

    val mEduNavigator by lazy { cn.garbevel.syyapp.edu.PostNavigator(requireActivity()) }

    val groupMainNavigator by lazy { GroupFragmentNavigator(requireActivity(), AppContext.appRouter()) }

    var groupTag: GroupTag? by FragmentArgumentDelegate("group_tag_key")

    @get:JvmName("feedAdapterValue")
    val feedAdapter: GroupFeedAdapter by lazy { GroupFeedAdapter(requireContext()) }

    val feedViewModel by viewModels<FeedViewModel>()
    val groupInfoViewModel by viewModels<GroupInfoViewModel>()
    val groupSetViewModel by viewModels<GroupSetViewModel>()
    val membersViewModel by viewModels<MembersViewModel>()
    val commentViewModel by viewModels<CommentViewModel>()
    val postPublishViewModel by activityViewModels<PostPublishViewModel>()
    val publishArticleViewModel by activityViewModels<PublishArticleViewModel>()

    val dialogManager by lazy { CommentInputController(mNavigator, requireActivity()) }
    val labelDialogManager by lazy(LabelDialogManagerFactory)
    val userPraiseListDialogManager by lazy(UserPraiseDialogManagerFactory)

    /** The header's callback (bulletin clicks, the group's name, invites...). */
    val newGroupCallback: GroupTopCallback by lazy { newGroupCallback() }

    /** The header binder, which holds the group's bulletins. */
    val groupCallback: BulletinCallback? get() = getFeedCallback() ?: getEventBinder() as? BulletinCallback

    val emptyItemBinder by lazy { EmptyViewBinder() }
    val tagTabBinder by lazy { TagsTabBinder(mNavigator, requireContext()) }
    val tagTabItemBinder: TagsTabBinder get() = tagTabBinder
    val blockedPostBinder by lazy { BlockedPostBinder(mNavigator) }

    /** Likes, comments, the menu and retries of the group's posts. */
    val postOperationCallback by lazy { GroupBasePostCallback(this) }

    /** Adds a post to the bulletin board or takes it off. */
    val bulletinOperateCallback by lazy { BulletinOperateCallback(this) }

    /** A label tab tapped: the feed reloads under that label. */
    val tagGroupCallback = object : TagGroup.OnTagClickListener {
        override fun onTagClick(position: Int, view: android.view.View, text: String?) {
            RefreshCurrTabDataCallback(this@GroupBaseFragment, position).invoke(feedAdapter.labels)
        }

        override fun onReset() {
            feedAdapter.selectedLabel = null
            reloadFeedList()
        }
    }

    /** The group's info once loaded. */
    @get:JvmName("groupInfoValue")
    @set:JvmName("groupInfoValue")
    var groupInfo: GroupInfo? = null
    val currentGroupInfo: GroupInfo? get() = groupInfo
    var baseGroupInfo: BaseGroupInfo? = null

    /** The user owns the group. */
    @get:JvmName("pageActive")
    @set:JvmName("pageActive")
    var isPageActive = false

    /** The user manages the group. */
    @get:JvmName("manager")
    @set:JvmName("manager")
    var isManager = false

    @get:JvmName("superGroup")
    @set:JvmName("superGroup")
    var isSuperGroup = false

    /** Rendering of a published post is being followed. */
    @set:JvmName("renderingValue")
    var rendering = false
    var isRendering: Boolean
        get() = rendering
        @JvmName("renderingFlag") set(value) { rendering = value }

    /** The media type of the post being published (7: a template video, rendered on the server). */
    var publishMediaType = 0
    var currentShowType: Int
        get() = publishMediaType
        set(value) { publishMediaType = value }

    /** 7 while a template video is being rendered for this group. */
    val pageRequestCode: Int get() = if (rendering) 7 else 0
    val state: Int get() = pageRequestCode

    /** The published template post's detail is shown once. */
    var momentShown = false
    val isMomentShown: Boolean get() = momentShown

    /** Delay before the homework messages are read again (0 the first time). */
    var lastLoadTime = 0L

    /** The page opens with an animation: the group is loaded after it (null waits too). */
    var isHasPageAnim: Boolean? = null

    /** The sync and refresh controls of the activities strip show. */
    var syncVisible = true
    var refreshVisible = true
    var inBackground = false

    /** An activity event that arrived before the list was ready. */
    var pendingActivityEvent: cn.garbevel.syyapp.main.common.ActivityEventVO? = null

    val pendingHomeworkMessages = mutableListOf<io.im.android.sdk.models.Message>()
    val pendingHomeworkIds = mutableListOf<String>()
    var hasUnreadHomework = false
    var hasUnreadBadge = false

    private var lastPostId = ""
    var isHasNext = true

    val isGroupManager: Boolean get() = isManager
    val isGroupAdmin: Boolean get() = isPageActive || isManager

    fun getFeedAdapter(): GroupFeedAdapter = feedAdapter

    /** The feed holds no post. */
    val isFeedEmpty: Boolean get() = feedAdapter.list.none { it is PostVO }

    /** The list can be pulled to refresh (it is not showing a group that is gone). */
    val isRefreshEnabled: Boolean get() = refreshView()?.isRefreshEnabled ?: true
    val isLoadEnabled: Boolean get() = isRefreshEnabled

    val isOwner: Boolean get() = isPageActive

    fun getViewIfCreated(): View? = view

    /** The bulletins again, when the page was opened to show a changed board. */
    fun loadContent(view: View?) {
        if (view != null) loadBoardList()
    }

    /** A load-more footer that starts loading [preloadCount] items before the end. */
    fun setupLoadMore(adapter: RecyclerView.Adapter<*>, showNoMore: Boolean, footer: View? = null, preloadCount: Int = 0): RecyclerView.Adapter<*> =
        setupLoadMore(adapter, showNoMore)

    /** The publish page for this group. */
    fun openGroupDetail() {
        val groupId = groupTag?.groupId ?: return
        mNavigator.openPublishPost(tag = Tag(groupId = groupId), page = pageName)
    }

    fun showGroupAppEntry() = openGroupDetail()

    /** A new post goes to the top: the "all" label is shown and the list scrolled up. */
    fun prepareForNewPost() {
        if (feedAdapter.selectedLabel != null) {
            feedAdapter.selectedLabel = null
            reloadFeedList()
        }
        resetScrollTop()
    }

    /** A post being published shows at the top of the feed until the server has it. */
    fun addPublishingPost(info: PublishingPostInfo, upload: Boolean) {
        val user = appDataSource.user()
        val post = when (info.mediaType) {
            6, 7, 8 -> postMapper.buildLocalMediaPostVO("FEED_EVENT", info, user, info.mediaType)
            9 -> postMapper.buildLocalArticlePostVO("FEED_EVENT", info, user)
            else -> postMapper.buildLocalImagePostVO("FEED_EVENT", info, user)
        }
        if (info.mediaType == 7) post.templateId = info.template?.templateId ?: 0
        if (upload) {
            when (info.mediaType) {
                6, 7 -> postPublishViewModel.uploadMediaPost(info.groupId, post)
                8 -> postPublishViewModel.publishTextPost(info.groupId, post)
                9 -> postPublishViewModel.submitArticlePostPublish(post)
                else -> postPublishViewModel.uploadPhotoPost(info.groupId, post)
            }
        }
        feedAdapter.addPost(post)
        checkPostNumsState()
    }

    fun onPostPublished(info: PublishingPostInfo) = onPublishingPostEvent(info)

    /** The group's posts still being published (kept locally) show at the top. */
    fun loadPublishingPosts(groupId: String) {
        feedViewModel.getPublishingPost(groupId)?.forEach { feedAdapter.addPost(it) }
        checkPostNumsState()
    }

    /** A post's publishing state changed: its row shows it. */
    fun processAlbumPublishProgress(postId: String, state: Int) {
        feedAdapter.posts.firstOrNull { it.id2 == postId || it.localId == postId }?.let {
            it.state = state
            feedAdapter.notifyElementChanged(it)
        }
    }

    /** A post was published (or a template video rendered): the feed is reloaded to show it. */
    fun processAlbumPublishSucceed(postId: String, showTask: Boolean) {
        rendering = false
        feedAdapter.posts.firstOrNull { it.id2 == postId || it.localId == postId }?.let { feedAdapter.remove(it) }
        autoRefresh()
    }

    fun processAlbumPublishSucceed(info: PublishingPostInfo, showTask: Boolean) {
        addPublishingPost(info, true)
    }

    /** The server's render state of a template video, asked for once rendering starts. */
    fun requestPostStatus(postId: String) {
        feedViewModel.requestPostStatus(postId, System.currentTimeMillis(), pageName + RenderStatus::class.java.name)
    }

    /** A render finished (0) or failed: the post's row is updated. */
    fun handleRenderStatus(status: RenderStatus) {
        if (status.status == 0) processAlbumPublishSucceed(status.postId, false)
        else processAlbumPublishProgress(status.postId, 2)
    }

    fun updateRenderStatus(status: RenderStatus) = handleRenderStatus(status)

    /** The header shows the group's current info. */
    fun updateGroupViews() {
        feedAdapter.notifyItemChanged(0)
    }

    /** After the header is bound: the bulletins, the app entries and the first page of posts. */
    fun onGroupInfoLoaded() {
        initView()
        loadBoardList()
    }

    /** Reads the homework messages not yet read, after [lastLoadTime]. */
    fun loadGroupAfterDelay() {
        lifecycleScope.launch { DelayedGroupLoad(this@GroupBaseFragment).invoke(this) }
    }

    fun loadHomeworkUnReadMessage() {
        lifecycleScope.launch { getHomeWorkUnReadMessage() }
    }

    /** A homework message counts when it is about this group. */
    fun checkHomeworkMessage(message: io.im.android.sdk.models.Message): Boolean {
        val groupId = groupTag?.groupId ?: return false
        return message.groupID == groupId
    }

    /** The homework entry's red dot follows the pending homework messages. */
    fun refreshGroupFeed() {
        getGroupAppEntryCallback()?.setEntryLoading(pendingHomeworkMessages.isNotEmpty(), "homework_review")
    }

    fun onHomeworkMessage(message: io.im.android.sdk.models.Message) {
        if (checkHomeworkMessage(message)) loadHomeworkUnReadMessage()
    }

    /** The pending homework messages are marked read with their sender. */
    /** The home tab's badge shows new join applications or new homework. */
    fun updateHomeItemBadge() {
        view?.findViewById<View>(R.id.homeItemBadge)?.visibility =
            if (hasUnreadBadge || hasUnreadHomework) View.VISIBLE else View.GONE
    }

    /** New applications arrived after the pop-up: the settings entry is pointed out. */
    fun showSetUpGroupGuideWindow() {
        updateHomeItemBadge()
    }

    fun markHomeworkMessagesAsRead() {
        val message = pendingHomeworkMessages.firstOrNull() ?: return
        val friendId = kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = message.sendID }
        val ids = pendingHomeworkMessages.map { it.clientMsgID }
        lifecycleScope.launch { HomeworkReadMarker(this@GroupBaseFragment, friendId, ids).markRead() }
    }

    fun isPageActive(): Boolean = isPageActive

    fun isSuperGroup(): Boolean = isSuperGroup

    fun isManager(): Boolean = isManager

    fun setPageActive(active: Boolean) {
        isPageActive = active
    }

    fun setManager(manager: Boolean) {
        isManager = manager
        onManagerChanged(manager)
    }

    fun setSuperGroup(superGroup: Boolean) {
        isSuperGroup = superGroup
    }

    fun setSuperGroupMode(superGroup: Boolean) = setSuperGroup(superGroup)

    fun setRendering(value: Boolean) {
        rendering = value
    }

    fun setGroupInfo(info: GroupInfo) {
        groupInfo = info
        baseGroupInfo = info
        updateShareInfo(info)
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        setUpViews()
        setUpList()
        subscribeViewModel()
        groupTag?.groupId?.let { refreshGroupInfo(it) }
    }

    /** Loads the group's app entries (activities, homework) into the header once the info is there. */
    open fun initView() {
        val groupId = groupTag?.groupId ?: return
        groupInfoViewModel.loadGroupEntryApp(groupId) { data -> getGroupAppEntryCallback()?.setEntryData(data) }
    }

    fun refreshGroupInfo(groupId: String) {
        if (isSuperGroup) groupInfoViewModel.getSuperGroupInfo(groupId, pageName)
        else groupInfoViewModel.getGroupInfo(groupId, pageName)
    }

    /** The header's member count was tapped (NewGroupCallback.onGroupLoaded): the group's members, through its settings. */
    fun refreshGroupInfo(group: GroupInfo?) = showGroupUserCallback(group)

    override fun onStartLoad() {
        super.onStartLoad()
        groupTag?.groupId?.let { loadFeedPosts(it, "") }
    }

    fun reloadFeedList() {
        groupTag?.groupId?.let { loadFeedPosts(it, "") }
    }

    fun loadMoreFeed() {
        groupTag?.groupId?.let { loadFeedPosts(it, lastPostId) }
    }

    /** A page of the group's posts under the selected label, after [lastId] ("" for the first). */
    fun loadFeedPosts(groupId: String, lastId: String = "") {
        lifecycleScope.launch {
            feedViewModel.startLoadFeedPost(pageName, groupId, 20, lastId, feedAdapter.stickLabel, isSuperGroup)
                .subscribe({ onFeedLoaded(it, lastId.isEmpty()) }, {
                    Logger.error("group feed: $it")
                    if (lastId.isEmpty()) refreshCompleted() else loadMoreFailed()
                })
        }
    }

    private fun onFeedLoaded(response: FeedHasMoreResponse, refresh: Boolean) {
        val posts = response.feedList
        (posts.lastOrNull { it is PostVO } as PostVO?)?.let { lastPostId = it.id2 }
        isHasNext = response.hasNext
        if (refresh) {
            feedAdapter.replaceAll(posts)
            refreshCompleted()
        } else {
            feedAdapter.addItems(posts)
        }
        loadMoreCompleted(response.hasNext)
        checkPostNumsState()
    }

    /** Shows the empty view when the group has no posts. */
    fun checkPostNumsState() {
        setIsEmptyGroup(feedAdapter.posts.isEmpty())
    }

    open fun setIsEmptyGroup(empty: Boolean) {
        groupTag?.isEmptyGroup = empty
    }

    fun loadBoardList() {
        lifecycleScope.launch { ListBoardLoader(this@GroupBaseFragment).load() }
    }

    fun updateBulletinList(list: List<BulletinData>) {
        getFeedCallback()?.updateBulletins(list, isGroupAdmin)
    }

    /** The navigation bar turns opaque as the header scrolls away. */
    fun setNavigationBarAlpha(alpha: Int) {
        view?.findViewById<AppNavigationBar>(R.id.groupAtl)?.background?.mutate()?.alpha = alpha.coerceIn(0, 255)
    }

    fun refreshRecycleViewStatistics() {
        view?.findViewById<StatisticsFeedRecycleView>(R.id.groupFeedRvList)?.clearReported()
    }

    fun resetScrollTop() {
        view?.findViewById<StatisticsFeedRecycleView>(R.id.groupFeedRvList)?.scrollToPosition(0)
    }

    fun removePost(postId: String) {
        feedAdapter.posts.firstOrNull { it.id2 == postId }?.let { feedAdapter.remove(it) }
        checkPostNumsState()
    }

    fun doPostDelete(postId: String) {
        feedViewModel.deletePost(pageName, postId)
        removePost(postId)
    }

    /** The group info request's answer: flags, the header and the first page. */
    open fun subscribeViewModel() {
        val infoKey = pageName + GroupInfoData::class.java.name
        ResourceBus.bindLifecycle(infoKey, this)
        val infoObserver = GroupInfoObserver<GroupInfoData>(this)
        ResourceBus.channel<GroupInfoData>(infoKey).observe(this) {
            // All homes of a kind share the channel: a home kept beneath another group's takes only its own answer.
            if (!groupTag?.groupId.isNullOrEmpty() && it.info?.id.let { id -> id != null && id != groupTag?.groupId }) return@observe
            infoData = it; infoObserver.onChanged(it)
        }
        // A published template post's detail (state, media) replaces its row once rendered.
        NetEventCenter.channel(pageName + PostDetail::class.java.simpleName).observe(this, FeedPostDetailObserver<Any?>(this))
        // An activity deleted elsewhere leaves the feed and the bulletin board.
        ActivityLiveBus.observeEditContent("receiver_activity_del").observe(this, BulletinRemovedObserver(this))
        PostEventBus.postLabelChangedEvent.observeNew(this, GroupEventObserver(23, this))
    }

    /** The last GroupInfoData the group info request answered (its label tabs and count beside the info). */
    private var infoData: GroupInfoData? = null

    /** Called with the new info once GroupInfoData arrives. */
    fun onGroupInfoChanged(info: GroupInfo?) {
        info?.let { GroupInfoUpdater(infoData?.takeIf { data -> data.info === it } ?: GroupInfoData(info = it), this).invoke(it) }
        updateShareInfo(info)
        onPageReady()
    }

    open fun onGroupInfoLoaded(info: GroupInfo) {
        bindGroupInfo(info)
        autoRefresh()
    }

    /** A group that is gone or not joined shows its state instead of the feed. */
    open fun onSuperGroupInfoLoaded(info: GroupInfo) {
        setGroupInfo(info)
        setGroupStateDialogObserve(info)
    }

    fun newGroupCallback(): GroupTopCallback = NewGroupCallback(this)

    open fun setUpViews() {}
    open fun setUpList() {}
    open fun bindGroupInfo(info: GroupInfo) {}
    open fun onManagerChanged(isManager: Boolean) { setManagerMode(isManager) }
    open fun setManagerMode(isManager: Boolean) {}
    open fun onPageReady() {}
    open fun onBoardChanged(BoardId: String) { onBoardSelected(BoardId) }
    open fun onBoardSelected(BoardId: String) {}
    open fun onCountUpdated(count: Int) {}
    fun onCountChanged(count: Int) = onCountUpdated(count)
    open fun setGroupStateDialogObserve(info: GroupInfo) {}
    open fun updateShareInfo(info: GroupInfo?) {}
    open fun showGroupUserCallback(info: GroupInfo?) {}
    open fun postAlbumSucceed(it: PublishingPostInfo) {}
    open fun onPublishingPostEvent(it: PublishingPostInfo) { postAlbumSucceed(it) }
    open fun getFeedCallback(): BulletinCallback? = null
    open fun getAppEntryHost(): GroupAppEntryHost? = null
    open fun getEventBinder(): GroupEventHost? = null
    open fun getGroupAppEntryCallback(): GroupAppEntryHost? = getAppEntryHost()
    open fun getGroup(): GroupInfo? = groupInfo
    open fun getGroupInfo(): GroupInfo? = getGroup()

    companion object {
        @JvmStatic
        fun getCommentViewModel(fragment: GroupBaseFragment): CommentViewModel = fragment.commentViewModel

        /** "activity" opens the group's activities, "homework_review" the homework posts. */
        @JvmStatic
        fun handleGroupAppEntryClick(fragment: GroupBaseFragment, item: GroupAppEntryItemData) {
            val group = fragment.groupInfo ?: return
            when (item.name) {
                "activity" -> GroupAppNavigatorGroupAction(fragment).invoke(group)
                "homework_review" -> GroupAppNavigatorPostAction(fragment, item).invoke(group)
            }
        }
    }
}
