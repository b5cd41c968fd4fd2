package cn.garbevel.syyapp.main.presentation.me

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import cn.garbevel.syyapp.main.common.PostPublishViewModel
import cn.garbevel.syyapp.main.presentation.comment.CommentViewModel
import cn.garbevel.syyapp.main.presentation.feed.FeedOperaSource
import cn.garbevel.syyapp.main.presentation.feed.FeedOperationBackImpl
import cn.garbevel.syyapp.main.presentation.feed.FeedViewModel
import com.app.base.common.IntEventBus
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.PostItemBinder
import cn.garbevel.syyapp.main.common.PostMapper
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.widget.StatisticsFeedRecycleView
import cn.garbevel.syyapp.main.widget.dialog.CommentInputController
import com.app.base.app.ErrorHandler
import com.app.base.data.models.EmptyViewData
import com.app.base.data.models.User
import com.app.base.player.cache.VideoPreloadManager
import com.app.base.widget.view.EmptyViewBinder
import cn.garbevel.syyapp.main.MainNavigator
import com.app.base.data.app.StorageManager
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.FlowableSubscribeProxy
import io.reactivex.Flowable
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A user's posts as a list: "my posts" in Me, a friend's posts in a group (opened from IM with
 * the im_data arguments), and the base of the recommended, browsing-history and blocked lists,
 * which load their own pages.
 */
@AndroidEntryPoint
open class PostFragment : Hilt_PostFragment<Any>() {

    @Inject
    lateinit var postMapper: PostMapper

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var postItemBinder: PostItemBinder

    @Inject
    lateinit var storageManager: StorageManager

    @Inject
    lateinit var mainNavigator: MainNavigator

    lateinit var meAdapter: MeFeedAdapter

    val meViewModel by activityViewModels<MeViewModel>()

    private val feedViewModel by viewModels<FeedViewModel>()
    private val commentViewModel by viewModels<CommentViewModel>()
    private val postPublishViewModel by activityViewModels<PostPublishViewModel>()

    private var dialogManager: CommentInputController? = null

    private var blocked = false
    private var browseHistory = false
    private var recommended = false
    private var needsRefresh = false

    @JvmName("errorHandlerOf")
    fun getErrorHandler(): ErrorHandler = errorHandler

    @JvmName("meAdapterOrNull")
    fun getMeAdapter(): MeFeedAdapter? = if (this::meAdapter.isInitialized) meAdapter else null

    fun getDialogManager(): CommentInputController? = dialogManager

    fun setBlocked(blocked: Boolean) {
        this.blocked = blocked
    }

    fun setBrowseHistory(browseHistory: Boolean) {
        this.browseHistory = browseHistory
    }

    fun isBrowseHistory() = browseHistory

    fun setRecommended(recommended: Boolean) {
        this.recommended = recommended
    }

    /** True when opened from IM, to show a friend's posts in one group. */
    fun getIsFromIMOf(): Boolean? = arguments?.getBoolean("im_data_is_from_im", false)

    /** Subclasses that page on their own can stop the list asking for more. */
    open fun canLoadMore(): Boolean = true

    override fun provideLayout(): Any = R.layout.main_fragment_post_list

    override fun getPageName(): String = if (recommended) "recommendPosts" else "myPosts"

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        meAdapter = MeFeedAdapter(requireContext())
        meAdapter.register(PostVO::class.java, postItemBinder)
        meAdapter.register(EmptyViewData::class.java, EmptyViewBinder())
        postItemBinder.setPageName(pageName)
        dataManager = meAdapter
        // The adapter starts with a placeholder user row; the posts list shows posts only.
        meAdapter.clear()
        `_$_findCachedViewById`(R.id.meRvList)?.let { it as StatisticsFeedRecycleView }?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = setupLoadMore(meAdapter)
            bindPageName(pageName)
        }
        dialogManager = CommentInputController(mainNavigator, requireActivity())
        // the posts' taps and menus (like, comment, labels, restore a blocked post...) as on the other post lists
        postItemBinder.setOperationCallback(
            FeedOperationBackImpl(
                FeedOperaSource.TAG_CONTENT, "ME_EVENT", feedViewModel, commentViewModel, mainNavigator,
                IntEventBus.instance, postPublishViewModel, this, null
            ).setPostItemBinder(postItemBinder).setPostMapper(postMapper).setCommentDialogManager(dialogManager!!)
        )
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            needsRefresh = false
            autoRefresh()
        } else if (meAdapter.isEmpty()) {
            autoRefresh()
        }
    }

    /** The user's posts page by page; subclasses load their own lists instead. */
    override fun onStartLoad() {
        val refresh = !isLoadingMore()
        val user = arguments?.getParcelable<User>("im_data")
        meViewModel.startLoadPost(
            pageName,
            refresh,
            pager.pageSize(),
            user,
            getIsFromIMOf() == true,
            arguments?.getString("im_data_groupId") ?: ""
        )
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe(PostFeedResponseConsumer<Any>(this, refresh), PostFeedErrorConsumer<Any>(this))
    }

    /** The load is dropped when the page's view reaches [event]. */
    fun <R> Flowable<R>.autoDisposeOn(event: Lifecycle.Event): FlowableSubscribeProxy<R> =
        `as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, event)))

    /** The view of the list screen with the given id, or null before the view exists. */
    @JvmName("findCachedViewById")
    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    /** The first video of each video post of a page starts loading, so it plays at once. */
    fun preloadVideos(list: List<Any>) {
        list.filterIsInstance<PostVO>()
            .filter { it.resources.isNotEmpty() && it.resources[0].type == 0 && it.resources[0].videoURL.isNotEmpty() }
            .forEach {
                if (VideoPreloadManager.getInstance() == null) {
                    synchronized(VideoPreloadManager::class.java) {
                        if (VideoPreloadManager.getInstance() == null) VideoPreloadManager.setInstance(VideoPreloadManager())
                    }
                }
                VideoPreloadManager.getInstance()?.enqueuePreload(it.resources[0].videoURL)
            }
    }

    companion object {

        @JvmStatic
        fun getIsFromIMOf(fragment: PostFragment): Boolean? = fragment.getIsFromIMOf()

        @JvmStatic
        fun setNeedsRefreshOf(fragment: PostFragment, needsRefresh: Boolean) {
            fragment.needsRefresh = needsRefresh
        }

        /** Drops a deleted post from the list and reloads when the list is left empty. */
        @JvmStatic
        fun removePostAndRefresh(fragment: PostFragment, postId: String) {
            fragment.meAdapter.removeItems(fragment.meAdapter.getList().filter { (it is PostVO && it.id2 == postId) || (it is ActivityEventVO && it.postId == postId) })
            if (fragment.meAdapter.list.none { it is PostVO || it is ActivityEventVO }) {
                fragment.autoRefresh()
            }
        }

        /** Leaves the page shortly after, once the current event has been handled. */
        @JvmStatic
        fun popAfterDelay(fragment: PostFragment) {
            fragment.lifecycleScope.launch {
                delay(300)
                fragment.activity?.supportFragmentManager?.popBackStack()
            }
        }
    }
}
