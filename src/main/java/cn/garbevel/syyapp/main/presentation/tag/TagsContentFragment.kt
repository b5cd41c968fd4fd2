/*
 * Shows the posts carrying one tag inside one group as a paged feed, with the tag title, a
 * post-count subtitle and actions that add the tag to, or remove it from, the group bulletin.
 * onViewPrepared registers the item binders, attaches the load-more adapter to the list,
 * subscribes to the app's event buses and then starts the first refresh. Each load goes through
 * onStartLoad, which asks TagViewModel for a page at pageCursor and passes a
 * LoadTagFeedListHandler holding this fragment. Handlers receive the fragment and read or write
 * its shared state (postCount, pageCursor, role, mBoardID, titleChanged) through the companion
 * accessors. postOperationCallback calls requireView, so nothing may touch it before the view
 * exists.
 */
package cn.garbevel.syyapp.main.presentation.tag

import com.app.base.app.ErrorHandler
import cn.garbevel.library.net_lib.utils.etag.adjustRecyclerView
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.observe

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.group.GroupSetViewModel
import cn.garbevel.syyapp.group.presentation.memberlist.MembersViewModel
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.event.IMEventBus
import cn.garbevel.syyapp.main.MainNavigator
import cn.garbevel.syyapp.main.common.BlockedPostBinder
import cn.garbevel.syyapp.main.common.PostItemBinder
import cn.garbevel.syyapp.main.common.PostMapper
import cn.garbevel.syyapp.main.common.PostPublishViewModel
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.data.AddBulletinData
import cn.garbevel.syyapp.main.data.CommentItemData
import cn.garbevel.syyapp.main.events.PostLiveBus
import cn.garbevel.syyapp.main.events.PostPraiseBus
import cn.garbevel.syyapp.main.events.TagBus
import cn.garbevel.syyapp.main.presentation.comment.CommentViewModel
import cn.garbevel.syyapp.main.presentation.feed.FeedOperaSource
import cn.garbevel.syyapp.main.presentation.feed.FeedOperationBackImpl
import cn.garbevel.syyapp.main.presentation.feed.FeedPostAdapter
import cn.garbevel.syyapp.main.presentation.feed.FeedViewModel
import cn.garbevel.syyapp.main.presentation.group.GroupInfoViewModel
import cn.garbevel.syyapp.main.widget.StatisticsFeedRecycleView
import cn.garbevel.syyapp.main.widget.dialog.CommentInputController

import com.android.base.adapter.list.BaseLinearLayoutManager
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.utils.android.DisplayAdapter
import com.android.base.utils.android.views.ViewUtils
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.app.AppStateHolder
import com.app.base.audio.AudioPlaybackManager
import com.app.base.common.IntEventBus
import com.app.base.data.api.LabelBean
import com.app.base.data.models.PostBlockedInfo
import com.app.base.event.ListEventBus
import com.app.base.event.PostEventBus
import com.app.base.livedata.base.LiveBusHolder
import com.app.base.livedata.base.ResourceBus
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.view.FeedEmptyView
import com.android.base.utils.android.compat.SystemBarCompat

import dagger.hilt.android.AndroidEntryPoint

import app.log.Logger

import java.util.LinkedHashMap

import javax.inject.Inject

import kotlinx.coroutines.launch

@AndroidEntryPoint
class TagsContentFragment : Hilt_TagsContentFragment<Any>() {

    /**
     * Read from the fragment arguments under this key. Both this and mTagId must be non-empty, or
     * onStartLoad returns without fetching; a null group id also skips loading group info.
     */
    private val mGroupId: String? by FragmentArgumentDelegate("TAG_CONTENT_GROUPP_KEY")

    private val mTagId: String? by FragmentArgumentDelegate("TAG_CONTENT_TAG_KEY")

    /**
     * Mutable because tag-edit events and setTagName replace it. The title, the binder label and
     * the collect data all use it with a leading "#", and an empty name when it is null.
     */
    private var mTagName: String? by FragmentArgumentDelegate("TAG_CONTENT_NAME_KEY")

    /**
     * Overwritten by updateTagInfo from the server's boardID and by setBoardId.
     */
    private var mBoardID: String? by FragmentArgumentDelegate("TAG_CONTENT_STATUS_KEY")

    // 是否可以设置
    private val isCanSet: Boolean? by FragmentArgumentDelegate("TAG_CONTENT_TAG_SET")

    //导航
    @Inject
    lateinit var mainNavigator: MainNavigator

    /**
     * Only handed on to FeedOperationBackImpl.
     */
    @Inject
    lateinit var appEventCenter: IntEventBus

    // 主帖子绑定器
    @Inject
    lateinit var postItemBinder: PostItemBinder

    /**
     * Draws the PostBlockedInfo items that are registered on the adapter in onViewPrepared.
     */
    @Inject
    lateinit var blockedPostBinder: BlockedPostBinder

    /**
     * Passed to the operation callback through setCommentDialogManager.
     */
    @Inject
    lateinit var dialogManager: CommentInputController

    @Inject
    lateinit var errorHandler: ErrorHandler

    /**
     * Given to the operation callback through setPostMapper.
     */
    @Inject
    lateinit var postMapper: PostMapper

    @Inject
    lateinit var appStateHolder: AppStateHolder

    // 标签ViewModel
    private val tagViewModel: TagViewModel by activityViewModels()
    // 帖子ViewModel
    private val feedViewModel: FeedViewModel by activityViewModels()
    // 评论ViewModel
    private val commentViewModel: CommentViewModel by viewModels()
    // 成员ViewModel
    private val membersViewModel: MembersViewModel by viewModels()
    // 小组信息ViewModel
    private val groupInfoViewModel: GroupInfoViewModel by activityViewModels()
    // 帖子适配器
    private val feedAdapter by lazy { FeedPostAdapter(requireContext()) }
    // 小组设置ViewModel
    private val groupSetViewModel: GroupSetViewModel by viewModels()
    // 发布帖子ViewModel
    private val postPublishViewModel: PostPublishViewModel by activityViewModels()

    // 帖子操作回调
    private val postOperationCallback by lazy {
        // Lazy because it looks up the feed list with requireView(). Its first use is
        // postItemBinder.setOperationCallback in onViewPrepared, after the view exists.
        FeedOperationBackImpl(
            FeedOperaSource.TAG_CONTENT,
            "FEED_EVENT",
            feedViewModel,
            commentViewModel,
            mainNavigator,
            appEventCenter,
            postPublishViewModel,
            this,
            requireView().findViewById<StatisticsFeedRecycleView>(R.id.tagContentFeedRvList)
        ).apply {
            setCommentDialogManager(dialogManager)
            setPublishArticleViewModel(null)
            setTagAdapter(feedAdapter)
            setPostMapper(postMapper)
            setPostItemBinder(postItemBinder)
        }
    }

    /**
     * Local copy of the server's post total. Only doDeletePost lowers it, and it never goes below
     * zero.
     */
    private var postCount = 0

    /**
     * 添加到公告
     * @param data 数据
     */
    private fun onAdd2Bulletin(data: AddBulletinData) {
        // With no posts loaded, a tip is shown and no request is sent.
        if (feedAdapter.list.isEmpty()) {
            BaseTipsManager.show("标签无帖子，无法上公告")
            return
        } else {
            // The returned board id is kept (Add2BulletinHandler) so that a later removal can target it.
            groupInfoViewModel.addBoard(data, onResponse = Add2BulletinHandler(this))

        }
    }

    /**
     * 从公告中移除
     * @param targetBoardId 目标公告ID
     */
    private fun onRemoveFromBulletin(targetBoardId: String?) {
        // A null board id is sent as an empty string rather than being skipped.
        groupInfoViewModel.removeBoard(targetBoardId ?: "", onResponse = RemoveFromBulletinHandler(this))
    }

    /**
     * Read and written only through the companion accessors.
     */
    private var feedPosition = 0
    // 标签是否改变
    private var titleChanged = false
    // 来自哪个页面
    private var fromPage: String = ""

    // 是否已经恢复过
    private var hasResumed = false

    /**
     * 更新标签信息
     * @param totalCount 总数
     * @param info 标签信息
     */
    private fun updateTagInfo(totalCount: Int, info: LabelBean?) {
        // A positive total shows the subtitle, for example 12 gives "12个帖子". Zero or a negative
        // total hides it.
        if (totalCount > 0) {
            ViewUtils.show(requireView().findViewById<TextView>(R.id.tagContentSubTitleTv))
            requireView().findViewById<TextView>(R.id.tagContentSubTitleTv).text =
                "${totalCount}个帖子"
        } else {
            ViewUtils.hide(requireView().findViewById<TextView>(R.id.tagContentSubTitleTv))
        }
        if (null != info) {
            try {
                // Role and board id are copied from the server info before the title check, so
                // they update even if the title code below throws.
                role = info.role
                mBoardID = info.boardID
                // Titles set by this class all start with '#', so dropping index 0 leaves the bare
                // name to compare with the server's label name. An empty title skips the comparison
                // and is set below. The catch logs any other failure here.
                if (requireView().findViewById<TextView>(R.id.tagContentTitleTv).text.isNotEmpty() &&
                    requireView().findViewById<TextView>(R.id.tagContentTitleTv).text.subSequence(
                        1,
                        requireView().findViewById<TextView>(R.id.tagContentTitleTv).text.length
                    ).toString() != info.name
                ) {
                    // The title shown differs from the server name. For example, "#旧名" against
                    // info.name "新名" compares "旧名" with "新名" and flags a change. The integer event
                    // also comes back to this fragment's own TagBus.observeInteger observer.
                    titleChanged = true
                    TagBus.postInteger(1)
                }
                // Always rewritten from the server name, whether or not it changed.
                requireView().findViewById<TextView>(R.id.tagContentTitleTv).text = "#${info.name}"
            } catch (e: Exception) {
                Logger.e("error: $e")
            }
        }
    }

    // 用户角色
    private var role = 128

    /**
     * 删除帖子
     * @param postId 帖子ID
     */
    private fun doDeletePost(postId: String?) {
        // Only PostVO items are matched, by id2. If nothing matches, the method does nothing.
        val findItem: Any? = feedAdapter.list.firstOrNull { it is PostVO && it.id2 == postId }
        findItem?.apply {
            feedAdapter.remove(this)
            // Keeps the count in step with the removal, clamped at zero so repeated deletes cannot
            // make it negative.
            postCount--
            if (postCount < 0) {
                postCount = 0
            }
            if ((postCount) > 0) {
                ViewUtils.show(requireView().findViewById<TextView>(R.id.tagContentSubTitleTv))
                requireView().findViewById<TextView>(R.id.tagContentSubTitleTv).text =
                    "${postCount}个帖子"
                // While posts remain, checkShowNoMore gets the list and loadMoreController. Its
                // callback starts another load at the current pageCursor and returns false.
                checkShowNoMore(requireView().findViewById<StatisticsFeedRecycleView>(R.id.tagContentFeedRvList), loadMoreController) {
                    onStartLoad()
                    false
                }
            } else {
                ViewUtils.hide(requireView().findViewById<TextView>(R.id.tagContentSubTitleTv))
                // The empty view replaces the list only when the adapter holds no data. Items that
                // remain, such as blocked entries, keep the list visible.
                if (feedAdapter.dataSize <= 0) {
                    ViewUtils.show(requireView().findViewById<FeedEmptyView>(R.id.tagFeedEmptyView))
                    ViewUtils.hide(requireView().findViewById<StatisticsFeedRecycleView>(R.id.tagContentFeedRvList))
                }
            }
        }
    }

    /**
     * 适配大比例级别
     * @param scaleLevel 比例级别
     */
    override fun adaptationBigScaleLevel(scaleLevel: Float) {
        super.adaptationBigScaleLevel(scaleLevel)
        // The size comes from DisplayAdapter.isLargeScale(): 11sp on large scales, otherwise 14sp.
        // The scaleLevel value is not used here.
        val textSize = if (DisplayAdapter.isLargeScale()) {
            11f
        } else {
            14f
        }
        requireView().findViewById<TextView>(R.id.tagContentTitleTv).textSize = textSize
    }

    override fun handleBackPress(): Boolean {
        // Leaving with an empty feed posts true on "receiver_refresh_board" before the default
        // back handling runs.
        if (feedAdapter.list.isEmpty()) {
            PostEventBus.postBoolean(true, "receiver_refresh_board")
        }
        return super.handleBackPress()
    }

    override fun onPause() {
        super.onPause()
        // Any playing audio stops when the page leaves the foreground.
        AudioPlaybackManager.getInstance().stop()
    }

    // 分页游标
    private var pageCursor: String = ""

    override fun onRefresh() {
        // The cursor is cleared before super.onRefresh, so any load it starts fetches from the
        // first page.
        pageCursor = ""
        super.onRefresh()
    }

    override fun onResume() {
        super.onResume()
        // The first resume only sets the flag, because onViewPrepared already refreshes. Later
        // resumes pass the first PostBlockedInfo in the list, or null, to runIfNotNull with
        // onRefresh as the block.
        if (hasResumed) {
           DimenUtils.runIfNotNull(feedAdapter.list.firstOrNull { it is PostBlockedInfo }) { onRefresh() }
        } else {
            hasResumed = true
        }
    }

    public override fun onStartLoad() {
        super.onStartLoad()
        // Audio stops for a fresh load but keeps playing while more pages are appended.
        if (!isLoadingMore) {
            AudioPlaybackManager.getInstance().stop()
        }
        val localGroupId = mGroupId
        // super.onStartLoad has already run, so a missing group or tag id ends the load with no
        // request. Otherwise the fetch uses pageCursor and pager.pageSize.
        if (localGroupId.isNullOrEmpty()) return
        val localTagId = mTagId
        if (localTagId.isNullOrEmpty()) return
        // 获取标签内容帖子
        tagViewModel.fetchTagPosts(localGroupId, localTagId, pageCursor, pager.pageSize, LoadTagFeedListHandler(this))
    }

    /**
     * 视图准备
     * @param view 视图
     * @param savedInstanceState 保存实例状态
     */
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        // Captured once here for the companion getter. setCollectData calls getFromPage again
        // instead.
        fromPage = getFromPage()
        // Back on the navigation bar finishes the whole activity.
        requireView().findViewById<AppNavigationBar>(R.id.tagContentNa).setOnBackClickListener { requireActivity().finish() }
        // The argument name is shown first. updateTagInfo and tag-edit events replace it later.
        mTagName?.also {
            requireView().findViewById<TextView>(R.id.tagContentTitleTv).text = "#$it"
        }
        // Top padding equal to the status bar height keeps the content below the status bar.
        val padding = SystemBarCompat.getStatusBarHeight(requireContext())
        requireView().findViewById<ConstraintLayout>(R.id.tagContentRoot).setPadding(0 , padding, 0, 0)
        requireView().findViewById<FeedEmptyView>(R.id.tagFeedEmptyView).setContent("暂无帖子，敬请期待")
        mGroupId?.let {
            // Group info is requested only when a group id was given.
            groupInfoViewModel.getGroupInfoCallback(it, GroupInfoLoadedHandler(it, this))
        }
        // Binders are registered before setDataManager and before the adapter is attached, so
        // every item type has a binder at first bind.
        feedAdapter.register(
            PostVO::class.java,
            postItemBinder
        )
        // The unchecked cast lets PostBlockedInfo items go to blockedPostBinder through the same
        // register call.
        @Suppress("UNCHECKED_CAST")
        feedAdapter.register(PostBlockedInfo::class.java as Class<Any>, blockedPostBinder)
        // "labelContentPage" matches getPageName, the list's bindPageName and the ResourceBus
        // event names below.
        postItemBinder.setPageName("labelContentPage")
        postItemBinder.setOperationCallback(postOperationCallback)
        postItemBinder.setLabelName("#${mTagName ?: ""}")
        postItemBinder.setGroupSetViewModel(groupSetViewModel)
        postItemBinder.setFeedViewModel(feedViewModel)
        // The adapter is set as the data manager and then wrapped by setupLoadMore before it goes
        // on the list.
        setDataManager(feedAdapter)
        requireView().findViewById<StatisticsFeedRecycleView>(R.id.tagContentFeedRvList).layoutManager =
            BaseLinearLayoutManager(requireContext())
        requireView().findViewById<StatisticsFeedRecycleView>(R.id.tagContentFeedRvList).adapter =
            setupLoadMore(feedAdapter, false)
        // Reported items are cleared before the list is bound to this page name and tag source.
        requireView().findViewById<StatisticsFeedRecycleView>(R.id.tagContentFeedRvList).clearReported()
        requireView().findViewById<StatisticsFeedRecycleView>(R.id.tagContentFeedRvList)
            .bindPageName("labelContentPage")
        requireView().findViewById<StatisticsFeedRecycleView>(R.id.tagContentFeedRvList).sourcePage = mTagName ?: ""
        // Load-more is on but not automatic.
        loadMoreController.setLoadMoreEnabled(true)
        loadMoreController.setAutoLoadEnabled(false)
        // Starts the first load, from an empty cursor, once the view is wired.
        lifecycleScope.launch {
            onRefresh()
        }
        DimenUtils.adjustRecyclerView(requireView().findViewById<StatisticsFeedRecycleView>(R.id.tagContentFeedRvList))
        // A tag edit updates the stored name and the title.
        TagBus.observeTagEdit().observe(this, Observer { label ->
            mTagName = label.name
            requireView().findViewById<TextView>(R.id.tagContentTitleTv).text = "#${label.name}"
        })
        // Deleting the tag closes the activity.
        TagBus.observeTagDelete().observe(this, Observer {
            requireActivity().finish()
        })
        // Selecting another activity stops audio.
        LiveBusHolder.liveBus.of("receiver_activity_selected").observe(this, Observer {
            AudioPlaybackManager.getInstance().stop()
        })
        IMEventBus.observeRemarkChange().observe(this, Observer {
            // This event, and the like, changed-post, freezing and draft events below, only redraw
            // the existing items with no reload.
            feedAdapter.notifyDataSetChanged()
        })
        PostPraiseBus.observeLikeState().observe(this) {
            feedAdapter.notifyDataSetChanged()
        }
        // The channel name joins the page name with the CommentItemData class name, and it is
        // registered before it is observed.
        val commentEventName = "labelContentPage" + CommentItemData::class.java.name
        ResourceBus.register(commentEventName, this)
        ResourceBus.getChannel(commentEventName).observe(this, Observer {
            feedAdapter.notifyDataSetChanged()
        })
        ResourceBus.observeEvent(
            "labelContentPage" + "receiver_net_error_post_detail_comment_fail"
        ).observe(this, Observer { })
        PostLiveBus.observeChangedPost().observe(this, Observer {
            feedAdapter.notifyDataSetChanged()
        })
        // The event value is cast to a post id and removed locally through doDeletePost, with no
        // reload.
        PostEventBus.getEvent("receiver_post_del").observe(this, Observer {
            doDeletePost(it as String?)
        })
        // Blocking or unblocking a post, a list event or a label change reloads the feed from the
        // first page.
        PostEventBus.postBlockedEvent
            .observe(this, Observer {
                onRefresh()
            })
        PostEventBus.postUnblockedEvent
            .observe(this, Observer {
                onRefresh()
            })
        ListEventBus.getList<Any>().observe(this) {
            onRefresh()
        }
        // Any integer tag event marks the title as changed, including the event posted by
        // updateTagInfo.
        TagBus.observeInteger().observe(this, Observer {
            titleChanged = true
        })
        PostLiveBus.observeText("comment_data_post_freezing").observe(this, Observer {
            feedAdapter.notifyDataSetChanged()
        })
        LiveBusHolder.liveBus.of("save_draft").observe(this, Observer {
            feedAdapter.notifyDataSetChanged()
        })
        PostEventBus.postLabelChangedEvent
            .observe(this, Observer {
                onRefresh()
            })
    }

    override fun provideLayout() = R.layout.main_fragment_tags_feed_content

    override fun setCollectData(): MutableMap<String, String?>? {
        // A LinkedHashMap keeps the keys in the order gid, agg_label, from_page. A null group id
        // or tag name becomes "".
        return LinkedHashMap<String, String?>().apply {
            put("gid", mGroupId ?: "")
            put("agg_label", "#${mTagName ?: ""}")
            put("from_page", getFromPage())
        }
    }

    /**
     * The same page name used by the binder, the list and the ResourceBus events.
     */
    override fun getPageName() = "labelContentPage"

    /** The page's state for its extracted observers and handlers. */
    companion object {
        /**
         * The handlers read and change the fragment's private state only through these static
         * accessors.
         */
        @JvmStatic fun getFeedAdapterOf(fragment: TagsContentFragment) = fragment.feedAdapter
        @JvmStatic fun getCommentViewModelOf(fragment: TagsContentFragment) = fragment.commentViewModel
        @JvmStatic fun getGroupIdOf(fragment: TagsContentFragment) = fragment.mGroupId
        @JvmStatic fun getTagIdOf(fragment: TagsContentFragment) = fragment.mTagId
        @JvmStatic fun getTagNameOf(fragment: TagsContentFragment) = fragment.mTagName
        @JvmStatic fun setTagName(fragment: TagsContentFragment, name: String?) { fragment.mTagName = name }
        @JvmStatic fun getBoardId(fragment: TagsContentFragment) = fragment.mBoardID
        @JvmStatic fun setBoardId(fragment: TagsContentFragment, boardId: String?) { fragment.mBoardID = boardId }
        @JvmStatic fun getCanSet(fragment: TagsContentFragment) = fragment.isCanSet
        @JvmStatic fun getRole(fragment: TagsContentFragment) = fragment.role
        @JvmStatic fun setRole(fragment: TagsContentFragment, role: Int) { fragment.role = role }
        @JvmStatic fun getPostCount(fragment: TagsContentFragment) = fragment.postCount
        @JvmStatic fun setPostCount(fragment: TagsContentFragment, count: Int) { fragment.postCount = count }
        @JvmStatic fun getPageCursor(fragment: TagsContentFragment) = fragment.pageCursor
        @JvmStatic fun setPageCursor(fragment: TagsContentFragment, cursor: String) { fragment.pageCursor = cursor }
        /**
         * Lets a handler pass the server total and label info into the private updateTagInfo.
         */
        @JvmStatic fun updateTagInfo(fragment: TagsContentFragment, total: Int, info: LabelBean?) = fragment.updateTagInfo(total, info)
        @JvmStatic fun getFeedPosition(fragment: TagsContentFragment) = fragment.feedPosition
        @JvmStatic fun setFeedPosition(fragment: TagsContentFragment, position: Int) { fragment.feedPosition = position }
        @JvmStatic fun getMembersViewModel(fragment: TagsContentFragment) = fragment.membersViewModel
        @JvmStatic fun getFromPageValue(fragment: TagsContentFragment) = fragment.fromPage
        @JvmStatic fun isTitleChanged(fragment: TagsContentFragment) = fragment.titleChanged
        @JvmStatic fun setTitleChanged(fragment: TagsContentFragment, changed: Boolean) { fragment.titleChanged = changed }
        /**
         * Handlers remove a post through the same path as the delete event.
         */
        @JvmStatic fun deletePost(fragment: TagsContentFragment, postId: String?) = fragment.doDeletePost(postId)
        /**
         * Handlers reach the bulletin actions through these two calls: adding refuses an empty
         * feed, and removing turns a null board id into "".
         */
        @JvmStatic fun addToBulletin(fragment: TagsContentFragment, data: AddBulletinData) = fragment.onAdd2Bulletin(data)
        @JvmStatic fun removeFromBulletin(fragment: TagsContentFragment, boardId: String?) = fragment.onRemoveFromBulletin(boardId)
    }
}
