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
import cn.garbevel.syyapp.main.widget.UserPraiseListDialogManager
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
import com.app.base.livedata.base.ResourceBus
import com.app.base.router.PublishingPostInfo
import com.app.base.widget.AppNavigationBar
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

    val groupMainNavigator by lazy { GroupFragmentNavigator(requireActivity(), AppContext.appRouter()) }

    var groupTag: GroupTag? by FragmentArgumentDelegate("group_tag_key")

    /** The same tag, under the name the decompiled helpers read it by. */
    val groupTag13: GroupTag? get() = groupTag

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

    val groupCallback: GroupTopCallback by lazy { newGroupCallback() }

    /** The group's info once loaded. */
    @get:JvmName("groupInfoValue")
    @set:JvmName("groupInfoValue")
    var groupInfo: GroupInfo? = null
    val groupInfo2: GroupInfo? get() = groupInfo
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

    /** An activity event that arrived before the list was ready. */
    var pendingActivityEvent: Any? = null

    val pendingHomeworkMessages = mutableListOf<Any>()
    var hasUnreadHomework = false
    var hasUnreadBadge = false

    private var lastPostId = ""
    var isHasNext = true

    val isGroupManager: Boolean get() = isManager
    val isGroupAdmin: Boolean get() = isPageActive || isManager

    fun getFeedAdapter(): GroupFeedAdapter = feedAdapter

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
        initView()
    }

    /** Fetches the group's info; the list loads after it (see [onStartLoad]). */
    open fun initView() {
        groupTag?.groupId?.let { refreshGroupInfo(it) }
    }

    fun refreshGroupInfo(groupId: String) {
        if (isSuperGroup) groupInfoViewModel.getSuperGroupInfo(groupId, pageName)
        else groupInfoViewModel.getGroupInfo(groupId, pageName)
    }

    fun refreshGroupInfo(group: GroupInfo) = refreshGroupInfo(group.id)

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
        ResourceBus.channel<GroupInfoData>(infoKey).observe(this, GroupInfoObserver(this))
    }

    /** Called with the new info once GroupInfoData arrives. */
    fun onGroupInfoChanged(info: GroupInfo?) {
        info?.let { GroupInfoUpdater(GroupInfoData(info = it), this).invoke(it) }
        updateShareInfo(info)
        showGroupUserCallback(info)
        onPageReady()
    }

    open fun onGroupInfoLoaded(info: GroupInfo) {
        bindGroupInfo(info)
        setGroupStateDialogObserve(info)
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
            when (item.Name) {
                "activity" -> GroupAppNavigatorGroupAction(fragment).invoke(group)
                "homework_review" -> GroupAppNavigatorPostAction(fragment, item).invoke(group)
            }
        }
    }
}
