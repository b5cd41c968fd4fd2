package cn.garbevel.syyapp.main.presentation.feed

import com.app.base.common.IntEventBus
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cn.garbevel.syyapp.group.GroupFragmentNavigator
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.ActivityEndBinder
import cn.garbevel.syyapp.main.common.BlockedPostBinder
import com.app.base.data.models.PostBlockedInfo
import com.app.base.event.PostEventBus
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.ActivityStartBinder
import cn.garbevel.syyapp.main.common.MainEventCenter
import cn.garbevel.syyapp.main.common.PostItemBinder
import cn.garbevel.syyapp.main.common.PostMapper
import cn.garbevel.syyapp.main.common.PostPublishViewModel
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.common.UnknownEventBinder
import cn.garbevel.syyapp.main.common.UnknownFeedEvent
import cn.garbevel.syyapp.main.common.fillRemarkNames
import cn.garbevel.syyapp.main.data.GroupListData
import com.app.base.data.api.HomeBannerData
import cn.garbevel.syyapp.main.data.PostDetail
import cn.garbevel.syyapp.main.events.CommonLiveBus
import cn.garbevel.syyapp.main.events.GroupLiveBus
import cn.garbevel.syyapp.main.events.PostLiveBus
import cn.garbevel.syyapp.main.events.PostPraiseBus
import cn.garbevel.syyapp.main.events.PublishBus
import cn.garbevel.syyapp.main.presentation.comment.CommentViewModel
import cn.garbevel.syyapp.main.widget.StatisticsFeedRecycleView
import cn.garbevel.syyapp.main.widget.dialog.CommentInputController
import com.android.base.rxutils.subscribeIgnoreError
import com.android.base.rx.autodispose.subscribeIgnoreError
import com.app.base.AppContext
import com.app.base.app.ErrorHandler
import com.app.base.data.api.FeedHasMoreResponse
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.Tag
import com.app.base.livedata.base.NetEventCenter
import com.android.base.app.aac.observeNew
import com.drakeet.multitype.KotlinClassLinker
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.reflect.KClass

/**
 * The feed tab: the groups strip at the top, then recommended and group posts, paged 20 at a
 * time, with the posts being published shown first.
 */
@AndroidEntryPoint
class FeedFragment : Hilt_FeedFragment<Any>() {

    @Inject
    lateinit var mainNavigator: MainNavigator

    @Inject
    lateinit var mainEventCenter: MainEventCenter

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var postMapper: PostMapper

    @Inject
    lateinit var postItemBinder: PostItemBinder

    @Inject
    lateinit var activityStartBinder: ActivityStartBinder

    @Inject
    lateinit var unknownEventBinder: UnknownEventBinder

    @Inject
    lateinit var activityEndBinder: ActivityEndBinder

    @Inject
    lateinit var groupItemBinder: GroupItemBinder

    var appDataSource: AppDataSource = AppContext.appDataSource()

    val mGroupMainNavigator by lazy { GroupFragmentNavigator(requireActivity(), AppContext.appRouter()) }

    val dialogManager by lazy { CommentInputController(mainNavigator, requireActivity()) }

    lateinit var feedAdapter: FeedAdapter

    val viewModel by viewModels<FeedViewModel>()

    val feedViewModel: FeedViewModel
        get() = viewModel

    val commentViewModel by viewModels<CommentViewModel>()

    private val postPublishViewModel by activityViewModels<PostPublishViewModel>()

    /** Likes, comments, shares and the menu of the feed's posts. */
    private val postOperationCallback by lazy {
        FeedOperationBackImpl(
            FeedOperaSource.FEED,
            "FEED_EVENT",
            viewModel,
            commentViewModel,
            mainNavigator,
            IntEventBus.instance,
            postPublishViewModel,
            this,
            requireView().findViewById<StatisticsFeedRecycleView>(R.id.feedRvList)
        ).setFeedAdapter(feedAdapter)
            .setPostItemBinder(postItemBinder)
            .setPostMapper(postMapper)
            .setCommentDialogManager(dialogManager)
            .setLabelDialogManager(FeedLabelDialogManagerFactory())
    }

    /** A published template post (type 7) is fetched once its detail arrives. */
    var isPostHandled = false

    /** 0 until the groups strip has been reloaded after a feed error. */
    var bannerIndex = 0

    var sessionId = ""

    private var homeBanner: HomeBannerData? = null
    private var rendering = false
    private var lastPublishTime = 0L

    override fun provideLayout(): Any = R.layout.main_fragment_feed

    override fun getPageName(): String = "dynamicIndex"

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        setUpList()
        view.findViewById<ImageView>(R.id.ivMixPublish).setOnClickListener {
            // A new post from the feed: the publish page lets the group be chosen.
            mainNavigator.openPublishPost(tag = Tag(), page = "dynamicIndex")
        }
        observeEvents()
        // The cached first page shows at once; the network pages follow.
        viewModel.checkCache(pageName)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribeIgnoreError { if (it.feedList.isNotEmpty()) submitFeedList(it.feedList, null) }
        viewModel.loadFeedGroup("dynamicIndex")
        autoRefresh()
    }

    private fun setUpList() {
        feedAdapter = FeedAdapter(requireContext())
        feedAdapter.register(GroupListData::class.java, groupItemBinder)
        feedAdapter.register(PostVO::class.java, postItemBinder)
        feedAdapter.register(UnknownFeedEvent::class.java, unknownEventBinder)
        // a post blocked here stands as its notice, whose button opens the group's blocked posts
        @Suppress("UNCHECKED_CAST")
        feedAdapter.register(PostBlockedInfo::class.java as Class<Any>, BlockedPostBinder(mainNavigator))
        feedAdapter.register(ActivityEventVO::class).to(activityStartBinder, activityEndBinder)
            .withKotlinClassLinker(object : KotlinClassLinker<ActivityEventVO> {
                override fun index(position: Int, item: ActivityEventVO): KClass<out com.drakeet.multitype.ItemViewDelegate<ActivityEventVO, *>> =
                    if (item.isStarted) ActivityStartBinder::class else ActivityEndBinder::class
            })
        groupItemBinder.callback = FeedGroupActionHandler(this)
        postItemBinder.setPageName("dynamicIndex")
        postItemBinder.setOperationCallback(postOperationCallback.setFeedAdapter(feedAdapter))
        dataManager = feedAdapter
        requireView().findViewById<StatisticsFeedRecycleView>(R.id.feedRvList).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = setupLoadMore(feedAdapter)
            bindPageName("dynamicIndex")
        }
    }

    private fun observeEvents() {
        // The channels keep their last value, an earlier feed page's: this page loads its own groups, and a post
        // published before it opened is not sent again.
        NetEventCenter.channel("dynamicIndex" + GroupListData::class.java.simpleName)
            .observeNew(viewLifecycleOwner, FeedEventObserver<Any?>(3, this))
        NetEventCenter.channel("dynamicIndex" + PostDetail::class.java.simpleName)
            .observeNew(viewLifecycleOwner, PublishTplPostObserver<Any?>(this))
        PublishBus.observePost("receiver_publish_state_from_home").observe(viewLifecycleOwner, PostPublishObserver(this))
        PublishBus.observePublishingPost("receiver_publishing_from_home").observeNew(viewLifecycleOwner, PublishPostObserver(this))
        CommonLiveBus.observeText().observe(viewLifecycleOwner, FeedEventObserver(22, this))
        GroupLiveBus.observeGroupSignal().observe(viewLifecycleOwner, FeedEventObserver(1, this))
        GroupLiveBus.observeChangedGroup().observe(viewLifecycleOwner, FeedEventObserver(10, this))
        CommonLiveBus.observeText("receiver_post_deleted").observe(viewLifecycleOwner, FeedEventObserver(6, this))
        PostLiveBus.observeChangedPost().observe(viewLifecycleOwner, FeedEventObserver(0, this))
        PostPraiseBus.observeUpdatePostPraise().observe(viewLifecycleOwner, FeedEventObserver(5, this))
        PostPraiseBus.observeLikeState().observe(viewLifecycleOwner, LikeStateObserver(this))
        PostEventBus.postBlockedEvent.observeNew(viewLifecycleOwner, FeedEventObserver(15, this))
        PostEventBus.postUnblockedEvent.observeNew(viewLifecycleOwner, FeedEventObserver(17, this))
        PostEventBus.postLabelChangedEvent.observeNew(viewLifecycleOwner, FeedEventObserver(18, this))
    }

    /** Loads the first page on a refresh, the next page when the list asks for more. */
    override fun onStartLoad() {
        val first = !isLoadingMore()
        // The list asks for more once it shows a row (the groups strip may come first): while the first page is on its
        // way there is no next page to ask for; the first page's end lets the list ask again.
        if (!first && isRefreshing()) return
        viewModel.loadPostList("dynamicIndex", first, 20, 1)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ response ->
                if (first) {
                    refreshCompleted()
                    FeedResponseConsumer(this).accept(response)
                    loadMoreCompleted(response.hasNext)
                } else {
                    fillRemarkNames(response.feedList)
                    feedAdapter.addItems(response.feedList)
                    handleFeedList(response.feedList)
                    loadMoreCompleted(response.hasNext)
                    onFeedListChanged()
                }
            }, { error ->
                if (first) refreshCompleted() else loadMoreFailed()
                errorHandler.handleError(error)
            })
    }

    fun triggerLoadFeedList(refresh: Boolean) {
        if (refresh) autoRefresh() else onStartLoad()
    }

    /** Replaces the posts of the list (the groups strip and local posts stay ahead of them). */
    fun submitFeedList(list: List<Any>, afterSubmit: Runnable?) {
        feedAdapter.replaceAll(list)
        afterSubmit?.run()
    }

    /** Template posts still rendering on the server are polled until they are done. */
    fun handleFeedList(list: List<Any>) {
        list.filterIsInstance<PostVO>()
            .filter { it.state == 3 && it.postType == 7 }
            .forEach {
                rendering = true
                requestRenderStatus(this, it.id2)
            }
    }

    fun onFeedListChanged() {
        view?.post(FeedListRefresher(this))
    }

    fun refreshGroupItem() {
        if (this::feedAdapter.isInitialized && feedAdapter.list.isNotEmpty()) {
            feedAdapter.notifyItemChanged(0)
        }
    }

    fun showGroupList(data: GroupListData, refresh: Boolean) {
        feedAdapter.replaceHeaderAt(0, data)
        groupItemBinder.updateGroups(data)
        // the user's groups and the quick-entry ones among them: none of either shows the create/join view
        groupItemBinder.updateLayoutMode(groupItemBinder.getGroupList().size, data.infos?.count { it.isShortcut } ?: 0)
        if (refresh) refreshGroupItem()
    }

    fun updateGroupList(data: GroupListData) {
        showGroupList(data, true)
    }

    /** Runs [action] on the post of the given id that the list shows, if any. */
    fun removePost(postId: String?, action: PostVO.() -> Unit) {
        feedAdapter.list.filterIsInstance<PostVO>()
            .firstOrNull { postId != null && it.id2 == postId }
            ?.action()
    }

    fun removePostById(postId: String) {
        feedAdapter.removeIf { it is PostVO && it.id2 == postId }
        feedAdapter.posts.removeAll { it.id2 == postId }
        onFeedListChanged()
    }

    fun updateNoMoreFromFragment() {
        if (feedAdapter.list.none { it is PostVO || it is ActivityEventVO }) {
            loadMoreCompleted(false)
        }
    }

    fun handlePublishedPost(postId: String) {
        viewModel.getPostDetail(postId, "dynamicIndex")
    }

    fun setHomeBanner(value: HomeBannerData) {
        homeBanner = value
    }

    fun onBannerFetched() {
        bannerIndex = 1
    }

    /** Callbacks of a feed page load; [owner] is the fragment the page is for. */
    inner class FeedLoadCallback {
        val owner: FeedFragment
            get() = this@FeedFragment
    }

    companion object {

        @JvmStatic
        fun getFeedViewModelOf(fragment: FeedFragment): FeedViewModel = fragment.viewModel

        @JvmStatic
        fun feedAdapterOf(fragment: FeedFragment): FeedAdapter = fragment.feedAdapter

        @JvmStatic
        fun getPostMapper(fragment: FeedFragment): PostMapper = fragment.postMapper

        @JvmStatic
        fun getPostPublishViewModel(fragment: FeedFragment): PostPublishViewModel = fragment.postPublishViewModel

        @JvmStatic
        fun setRendering(fragment: FeedFragment, rendering: Boolean) {
            fragment.rendering = rendering
        }

        /** Asks the server how far the rendering of a template post is; the answer comes back as a RenderStatus. */
        @JvmStatic
        fun requestRenderStatus(fragment: FeedFragment, postId: String) {
            fragment.viewModel.requestPostStatus(postId, System.currentTimeMillis(), "dynamicIndex_render_status")
        }

        @JvmStatic
        fun showGroupList(fragment: FeedFragment, data: GroupListData, refresh: Boolean) {
            fragment.showGroupList(data, refresh)
        }

        @JvmStatic
        fun triggerLoadFeedList(fragment: FeedFragment, refresh: Boolean) {
            fragment.triggerLoadFeedList(refresh)
        }

        /** A publish event within 500 ms of the previous one is a repeat and is dropped. */
        @JvmStatic
        fun isRapidClick(fragment: FeedFragment): Boolean {
            val now = System.currentTimeMillis()
            val rapid = now - fragment.lastPublishTime < 500
            fragment.lastPublishTime = now
            return rapid
        }

        @JvmStatic
        fun refreshFeedItems(fragment: FeedFragment) {
            fragment.viewModel.loadFeedGroup("dynamicIndex")
            fragment.triggerLoadFeedList(true)
        }
    }
}
