/*
 * Shows one group's reviewed homework as a paged list, with the passed-in post or the user's
 * unread homework posts pinned above a "more" row, and keeps the list in step with IM homework
 * messages. onViewPrepared takes the group and teacher ids from the pinned post, registers the
 * binders and starts a refresh. onStartLoad then sends each load to loadAllUnReadHomework or
 * loadHomeworkList, depending on firstLoad, paging state and isFromGroupHome. loadHomeworkList
 * builds rows from homeworkList, postVO and the server feed, and moreItemRemoved decides whether
 * pinned rows or normal paging apply. Matching IM messages collect in allUnReadHomeworkPostIds and
 * unReadMessages, and they are marked read after the unread posts load.
 */
package cn.garbevel.syyapp.edu.presentation.homework

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.library.net_lib.utils.etag.applyRecyclerDefaults
import cn.garbevel.library.net_lib.utils.etag.bindListData
import cn.garbevel.library.net_lib.utils.etag.showLoadError
import cn.garbevel.library.net.exception.ApiErrorException
import cn.garbevel.syyapp.edu.EduViewModel
import cn.garbevel.syyapp.edu.binder.HomeworkCommentBinder
import cn.garbevel.syyapp.edu.binder.MoreHomeworkBinder
import cn.garbevel.syyapp.edu.livebus.AppLiveBus
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.IMManager
import cn.garbevel.syyapp.im.data.IMHomeworkMsgResp
import cn.garbevel.syyapp.im.event.IMEventBus
import cn.garbevel.syyapp.im.presentation.chat.IMMessageRepository
import cn.garbevel.syyapp.main.common.HomeWorkMoreVO
import cn.garbevel.syyapp.main.common.PostMapper
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.common.fillRemarkNames

import com.android.base.app.AppForegroundState
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.app.ui.LoadMoreController
import com.android.base.utils.android.views.visibleOrGone
import com.app.base.AppContext
import com.app.base.app.ApiErrorCode
import com.app.base.app.ErrorCallback
import com.app.base.data.DataContext
import com.app.base.data.api.FeedHasMoreResponse
import com.app.base.data.app.AppDataSource
import com.app.base.data.utils.JsonUtils
import com.app.base.player.cache.VideoPreloadManager
import com.app.base.widget.AppNavigationBar
import com.app.base.widget.view.FeedEmptyView
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import dagger.hilt.android.AndroidEntryPoint

import io.im.android.sdk.IMClient
import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.models.Message
import io.reactivex.functions.Consumer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.log.Logger

import javax.inject.Inject

/**
 * unReadMessages is read and written only inside synchronized blocks, because IM callbacks and an
 * IO coroutine touch it besides the main thread.
 */
@AndroidEntryPoint
class HomeworkListFragment : Hilt_HomeworkListFragment<Any>() {

    @Inject
    lateinit var appDataSource: AppDataSource

    @Inject
    lateinit var postMapper: PostMapper

    @Inject
    lateinit var errorHandler: ErrorCallback

    @Inject
    lateinit var homeworkItemBinder: HomeworkCommentBinder

    @Inject
    lateinit var moreHomeworkBinder: MoreHomeworkBinder

    /**
     * This is the pinned post passed as an argument. clearPostAndRemoveFirst sets it to null when
     * the server reports it missing or shielded, and later loads then build the list without it.
     */
    internal var postVO: PostVO? by FragmentArgumentDelegate("edu_homework_post")
    /**
     * loadAllUnReadHomework sends this list to the server, and onHomeworkMessage appends new post
     * ids to the list this property returns.
     */
    private var allUnReadHomeworkPostIds: MutableList<String>? by FragmentArgumentDelegate("all_UnRead_Homework_PostIds")
    /**
     * Checks read it as == true in some places and != false in others, so a missing argument
     * (null) counts as false in the first form and as true in the second.
     */
    private var isFromGroupHome: Boolean? by FragmentArgumentDelegate("is_from_group_home")

    /** The same flag and list, under the names the delete listener reads them by. */
    internal val fromGroupHome: Boolean? get() = isFromGroupHome
    internal val unReadPostIdList: MutableList<String>? get() = allUnReadHomeworkPostIds
    /**
     * When true, the title shows all students, the teacher filter is dropped and the unread lookup
     * is skipped.
     */
    private var isTeacher: Boolean? by FragmentArgumentDelegate("is_teacher_role")

    /**
     * It is scoped to the host activity, so this view model is shared with the activity's other
     * fragments.
     */
    internal val eduViewModel by activityViewModels<EduViewModel>()

    /**
     * It is lazy because requireContext only works once the fragment is attached.
     */
    private val homeworkAdapter by lazy {
        HomeworkListAdapter(requireContext())
    }

    /**
     * It is copied from postVO in onViewPrepared, and while it is null loadHomeworkList sends no
     * request.
     */
    private var groupId: String? = null
    /**
     * It is set to the pinned post's author only when isTeacher is not true.
     */
    private var teacherId: String? = null
    /**
     * It is the paging cursor. It is reset on refresh and advanced only by pageable responses in
     * loadHomeworkList.
     */
    private var startId: String = ""
    /**
     * It is cleared by the first onStartLoad. Until then, a return to foreground does not fetch IM
     * messages.
     */
    private var firstLoad = true
    /**
     * While false, pinned rows and a more row stand in for paging. Once true, loadHomeworkList
     * appends the feed and pages normally.
     */
    internal var moreItemRemoved = false
    /**
     * It keeps the hasNext of the last pageable response, so delAfter can redraw the footer
     * without a request.
     */
    private var hasNext = false
    /**
     * It holds the unread posts mapped from loadUnReadHomework, which are pinned above the more
     * row on the group-home path.
     */
    internal var homeworkList = arrayListOf<PostVO>()
    /**
     * These are IM messages waiting to be marked read. onHomeworkMessage adds them and
     * markHomeworkMessageAsRead drains them.
     */
    private val unReadMessages = arrayListOf<Message>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are registered here with the fragment as lifecycle owner, so they are added
        // once per instance rather than per view.
        subscribeViewModel()
    }

    /**
     * This serves both refresh and load-more. Example: when opened from group home, the first call
     * runs loadAllUnReadHomework, a later load-more runs loadHomeworkList with the saved startId,
     * and outside group home a later refresh with a pinned post first re-checks that post.
     */
    override fun onStartLoad() {
        // Without network, both the refresh and the load-more indicators end at once and nothing
        // is requested.
        if (!AppContext.appLocator.context.isNetworkAvailable(true)) {
            this.refreshCompleted()
            this.loadMoreCompleted(true)
            return
        }
        if (this.isRefreshing) {
            startId = ""
        }
        // 首次加载
        if (firstLoad) {
            firstLoad = false
            if (isFromGroupHome == true) {
                loadAllUnReadHomework()
            } else {
                loadHomeworkList()
            }
        } else {
            // 分页获取或无改变，刷新获取
            if (this.isLoadingMore) {
                loadHomeworkList()
            } else {
                // 清理新作业列表数据 - 作业点评
                if (isFromGroupHome == true) {
                    loadAllUnReadHomework()
                } else if (postVO == null) {
                    loadHomeworkList()
                } else {// 如果查询的作业不存在了，清空本地作业信息，重新从最新获取列表数据
                    postVO?.let { post ->
                        eduViewModel.loadOneHomework(post.groupId, post.postId) { detail, resource ->
                            if (resource != null) {
                                if (resource.isError()) {
                                    (resource.error() as? ApiErrorException)?.let {
                                        // Only the not-exist and shielded codes drop the pinned
                                        // post. Other errors keep it.
                                        if (it.code == ApiErrorCode.EQ_PostNotExist.code()) {
                                            clearPostAndRemoveFirst()
                                        } else if (it.code == ApiErrorCode.EQ_PostShielding_18056.code()) {
                                            clearPostAndRemoveFirst()
                                        }
                                    }
                                }
                            } else {
                                // The replies are replaced in place on the pinned post, so the
                                // rebuilt list shows the current comments.
                                detail.info?.commentReplies?.let {
                                    post.allCommentReplies.clear()
                                    post.allCommentReplies.addAll(it)
                                }
                            }
                            // This runs after the check, so loadHomeworkList sees postVO as null
                            // when the post was just removed.
                            loadHomeworkList()
                        }
                    }
                }
            }
        }
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        val navHomework = requireView().findViewById<AppNavigationBar>(R.id.navHomework)
        // Without a pinned post groupId stays null, so no list request is ever made.
        postVO?.let {
            if (isTeacher == true) {
                navHomework.setTitleText("所有学员作业")
            } else {
                navHomework.setTitleText("${DataContext.getInstance()
                    .getRemarkName(it.user.id, it.user.nick)}的作业")
                teacherId = it.user.id
            }
            groupId = it.groupId
            // The pinned post is shown unblocked. loadHomeworkList blocks unread posts, all except
            // the last.
            it.blocked = false
        }
        navHomework.showRightAction(true)
        navHomework.setOnRightActionClickListener(RefreshClickListener(this))
        requireView().findViewById<FeedEmptyView>(R.id.emptyViewNoHomework).setEmptyText("没有已点评的作业了…")

        // PostVO rows use homeworkItemBinder and HomeWorkMoreVO rows use moreHomeworkBinder. These
        // are the two row types loadHomeworkList mixes.
        homeworkAdapter.register(PostVO::class.java, homeworkItemBinder)
        homeworkAdapter.register(HomeWorkMoreVO::class.java, moreHomeworkBinder)
        moreHomeworkBinder.setClickListener(RetryClickListener(this))
        homeworkItemBinder.setPageName("homework_list")
        homeworkItemBinder.setViewModel(eduViewModel)
        // Comments show for teachers and also when the role argument is missing.
        homeworkItemBinder.setShowComment(isTeacher != false)
        homeworkItemBinder.registerCallback(HomeworkDeleteListener(this))

        setDataManager(homeworkAdapter)
        val rvHomework = requireView().findViewById<RecyclerView>(R.id.rvHomework)
        rvHomework.layoutManager = LinearLayoutManager(requireContext())
        // The adapter is handed to setDataManager first, then wrapped by setupLoadMore, and the
        // wrapper is set on the RecyclerView.
        rvHomework.adapter = setupLoadMore(homeworkAdapter, false)
        loadMoreController.setAutoHiddenWhenNoMore(true)
        loadMoreController.setShowNoMoreEnable(false)
        rvHomework.applyRecyclerDefaults()

        // The refresh starts 200 ms later on the fragment's lifecycleScope, which drops it if the
        // fragment is destroyed first.
        lifecycleScope.launch {
            delay(200)
            autoRefresh()
        }
    }

    override fun provideLayout(): Any {
        return R.layout.main_fragment_homework
    }

    override fun getPageName(): String {
        return "homework_list"
    }

    //从作业消息中判断当前群是否还有新作业，再加载作业列表
    private fun loadAllHomeworkList() {
        lifecycleScope.launch(Dispatchers.IO) {

            IMClient.getInstance().messageManager.getHomeWorkMessageList(object : OnBase<List<Message>> {
                override fun onError(code: Int, error: String) {
                    Logger.log("error: $code $error")
                    lifecycleScope.launch(Dispatchers.Main) {
                        this@HomeworkListFragment.showLoadError()
                    }
                }

                override fun onSuccess(data: List<Message>) {
                    var isHasCurGroupHomeWorkMsg = false
                    if (data.isNotEmpty()) {
                        for (message in data) {
                            val response = JsonUtils.fromJson(
                                message.content,
                                IMHomeworkMsgResp::class.java
                            )
                            // Messages whose content does not parse to an info are skipped.
                            val item = response?.info ?: continue
                            if (item.groupId == postVO?.groupId) {
                                // Each match in this group overwrites the flag, and the loop stops
                                // at the first true, so a later message cannot clear it.
                                isHasCurGroupHomeWorkMsg =
                                    IMManager.getInstance().isCurrentUser(message.recvID) && allUnReadHomeworkPostIds?.contains(
                                        item.postId
                                    ) == false
                                if (isHasCurGroupHomeWorkMsg) {
                                    break
                                }
                            }
                        }
                    }

                    // Rows and views are changed only after switching to Main.
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (isHasCurGroupHomeWorkMsg.not()) {
                            if (homeworkList.isNotEmpty()) {
                                //还原首页列表数据
                                this@HomeworkListFragment.preloadVideos(homeworkList)
                                fillRemarkNames(homeworkList)
                                // hasNext is passed as false, so no paging follows the restored
                                // pinned list.
                                this@HomeworkListFragment.bindListData(homeworkList) { false }
                                requireView().findViewById<RecyclerView>(R.id.rvHomework)
                                    .checkShowNoMore(loadMoreController) { false }
                            } else {//没有作业，直接显示空页面
                                this@HomeworkListFragment.updateEmptyView()
                                this@HomeworkListFragment.refreshCompleted()
                            }
                        } else {
                            loadHomeworkList()
                        }
                    }

                }
            }, AppContext.appLocator.appDataSource().user().id, true)
        }
    }

    //作业点评 新作业 加载数据
    private fun loadAllUnReadHomework() {
        postVO?.let { postVO ->
            if (isTeacher == true) {
                loadHomeworkList()
            } else {
                val stringList = allUnReadHomeworkPostIds
                if (stringList.isNullOrEmpty()) {
                    loadAllHomeworkList()
                } else {
                    eduViewModel.loadUnReadHomework(
                        postVO.groupId, allUnReadHomeworkPostIds!!
                    ) { data, resource ->
                        if (resource == null && data.items != null) {
                            //标记消息已读
                            if (unReadMessages.isNotEmpty()) {
                                // Messages are marked read only once the unread posts loaded
                                // without error.
                                markHomeworkMessageAsRead()
                            }

                            // homeworkList is rebuilt only on success. On error it keeps its old
                            // contents, and loadAllHomeworkList still runs.
                            homeworkList.clear()
                            for (feedInfo in data.items!!) {
                                val postVO = postMapper.buildFeedPostVO("", "", feedInfo, 0)
                                homeworkList.add(postVO)
                            }
                        }
                        loadAllHomeworkList()
                    }
                }
            }
        }
    }

    //加载已点评作业列表，老师id为空时查所有学员的已点评作业
    internal fun loadHomeworkList() {
        groupId?.let { groupId ->
            eduViewModel.loadHomeworkList(
                "homework_list", groupId,
                startId, pager.pageSize(),
                if (isTeacher == true || teacherId.isNullOrEmpty()) "" else teacherId!!
            ).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(Consumer<FeedHasMoreResponse> { response ->
                    var items = arrayListOf<Any>()
                    postVO?.expanded = true
                    if (moreItemRemoved.not()) {
                        if (isFromGroupHome == true) {
                            if (homeworkList.isNotEmpty()) {
                                // items starts empty, so adding at index is the same as appending.
                                // For three unread posts, blocked comes out true, true, false.
                                homeworkList.forEachIndexed { index, post ->
                                    post.apply {
                                        expanded = true
                                        blocked = index != homeworkList.size - 1
                                    }
                                    items.add(index, post)
                                }
                                items.add(HomeWorkMoreVO())
                            } else {
                                // With no unread posts, the more row is given up for good and the
                                // feed is shown directly, with paging on.
                                moreItemRemoved = true
                                items.addAll(response.feedList)
                            }
                        } else {
                            postVO?.apply {
                                items.add(this)
                            }
                            // Here the feed posts are not added. They only decide whether the more
                            // row appears, which needs more than one post.
                            if (response.feedList.size > 1) {
                                items.add(HomeWorkMoreVO())
                            }
                        }
                    } else {
                        // On refresh the pinned rows are rebuilt before the feed, followed by
                        // HomeWorkMoreVO(true). On load-more only feed posts are sent.
                        if (isLoadingMore.not()) {
                            if (isFromGroupHome == true) {
                                if (homeworkList.isNotEmpty()) {
                                    homeworkList.forEachIndexed { index, post ->
                                        post.apply {
                                            expanded = true
                                            blocked = index != homeworkList.size - 1
                                        }
                                        items.add(index, post)
                                    }
                                    items.add(HomeWorkMoreVO(true))
                                }
                            } else {
                                postVO?.let {
                                    items.add(it)
                                    items.add(HomeWorkMoreVO(true))
                                }
                            }
                        }
                        items.addAll(response.feedList)
                    }
                    preloadVideos(items)
                    fillRemarkNames(items)

                    // 是否按分页处理
                    var pageable = true
                    // Paging is off exactly when the feed was left out above: always outside group
                    // home, and in group home only while unread posts are pinned.
                    if (moreItemRemoved.not()) {
                        if (isFromGroupHome == true) {
                            if (homeworkList.isNotEmpty()) {
                                pageable = false
                            }
                        } else {
                            pageable = false
                        }
                    }
                    val hasNext = if (pageable) response.hasNext else false

                    bindListData(items) { hasNext }

                    // startId and hasNext advance only for pageable responses, so the cursor does
                    // not move while the more row is shown.
                    if (pageable) {
                        requireView().findViewById<RecyclerView>(R.id.rvHomework)
                            .checkShowNoMore(loadMoreController) { hasNext }
                        this@HomeworkListFragment.startId = response.startId
                        this@HomeworkListFragment.hasNext = response.hasNext
                    }

                    updateEmptyView()
                }, Consumer<Throwable> {
                    // Errors go to the shared handler, and the list shows its load-error state.
                    errorHandler.onError(it)
                    showLoadError()
                })
        }
    }

    /** The footer's "no more" for this list (BaseListFragment.checkShowNoMore). */
    @JvmName("checkListShowNoMore") // the JVM signature of BaseListFragment.checkShowNoMore otherwise
    private fun RecyclerView.checkShowNoMore(controller: LoadMoreController, hideNoMore: () -> Boolean) =
        checkShowNoMore(this, controller, hideNoMore)

    /**
     * This looks at adapter rows, not at the response, so a list holding only a more row counts as
     * empty.
     */
    private fun updateEmptyView() {
        val containPost = homeworkAdapter.list.firstOrNull {
            it is PostVO
        }
        requireView().findViewById<RecyclerView>(R.id.rvHomework)
            .visibleOrGone(containPost != null)
        requireView().findViewById<FeedEmptyView>(R.id.emptyViewNoHomework)
            .visibleOrGone(containPost == null)
    }

    // 清除作业信息，移除列表第一项
    private fun clearPostAndRemoveFirst() {
        // This path runs only outside group home, where loadHomeworkList puts postVO at index 0.
        postVO = null
        homeworkAdapter.removeAt(0)
    }

    // 延迟拉取作业点评新消息
    private fun getHomeWorkUnReadMessage(delayTime: Long) {
        // The fetch is skipped only when the flag is explicitly false. After delayTime ms on IO,
        // each message goes to onHomeworkMessage, which filters it. Exceptions from the call are
        // logged, and callback errors are ignored.
        if (isFromGroupHome == false) return
        lifecycleScope.launch(Dispatchers.IO) {
            delay(delayTime)
            try {
                IMClient.getInstance().messageManager.getHomeWorkMessageList(
                    object : OnBase<List<Message>> {
                        override fun onSuccess(data: List<Message>) {
                            for (message in data) {
                                onHomeworkMessage(message)
                            }
                        }

                        override fun onError(code: Int, error: String) {}
                    }, AppContext.appLocator.appDataSource().user().id, false
                )
            } catch (e: Exception) {
                Logger.log("error: $e")
            }
        }
    }

    private fun subscribeViewModel() {
        //作业删除事件
        AppLiveBus.channel<String>("receiver_homework_del")
            .observe(this, Observer {
                // Every post whose id2 equals the event value is removed.
                homeworkAdapter.removeIf { item ->
                    item is PostVO && TextUtils.equals(item.id2, it)
                }
                delAfter()
            })

        //接收作业相关推送消息
        IMEventBus.homeworkMessages().observe(this, Observer<Message> {
            onHomeworkMessage(it)
        })

        AppForegroundState.observeAppState()
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe(Consumer<Boolean> {
                Logger.log("appStateCheck 后台切到前台：$it")
                // Only a switch back to foreground after the first load triggers a fetch, 500 ms
                // later.
                if (it && !firstLoad) {
                    getHomeWorkUnReadMessage(500)
                }
            })
    }

    // 删除作业后，列表中已没有作业时重新加载
    private fun delAfter() {
        val containPost = homeworkAdapter.list.firstOrNull {
            it is PostVO
        }
        if (containPost == null) {
            // The more row is removed so the reload below builds a plain, pageable list.
            if (moreItemRemoved.not()) {
                homeworkAdapter.removeIf { item -> item is HomeWorkMoreVO }
                moreItemRemoved = true
            }
            if (isFromGroupHome == true) {
                loadAllUnReadHomework()
            } else {
                loadHomeworkList()
            }
        }

        // The footer is redrawn on every delete, using the last known hasNext.
        requireView().findViewById<RecyclerView>(R.id.rvHomework)
            .checkShowNoMore(loadMoreController) { hasNext }
    }

    /**
     * This only records. It requires group home not to be false, the homework content type, this
     * group and the current user as receiver. Nothing reloads here, so the new data shows on the
     * next load.
     */
    private fun onHomeworkMessage(message: Message) {
        try {
            // 116: 作业消息类型
            if (isFromGroupHome != false && message.contentType == 116) {
                val homeworkResponse =
                    JsonUtils.fromJson(message.content, IMHomeworkMsgResp::class.java)
                homeworkResponse?.info?.let {
                    val feedInfo = postMapper.buildFeedPostVO("", "", it, 0)
                    //不是当前查询的群的作业，不处理
                    if (feedInfo.groupId != postVO?.groupId) return
                    //不是当前用户接收的消息，不处理
                    if (IMManager.getInstance().isCurrentUser(message.recvID).not()) return
                    // Post ids are added once, and nothing is added when the list is null. The
                    // message is queued every time, and duplicate client ids are dropped in
                    // markHomeworkMessageAsRead.
                    if (allUnReadHomeworkPostIds?.contains(feedInfo.postId) == false) {
                        allUnReadHomeworkPostIds?.add(feedInfo.postId)
                    }
                    synchronized(unReadMessages) { unReadMessages.add(message) }
                }
            }
        } catch (e: Exception) {
            Logger.log("error: $e")
        }
    }

    /**
     * It takes a snapshot under the lock, collects distinct clientMsgIDs and uses the last
     * message's sendID as friendId. Example: two messages from s1 with id m1 mark [m1] for s1.
     * Only the snapshot is removed, so messages that arrive meanwhile stay queued.
     */
    private fun markHomeworkMessageAsRead() {
        var friendId = ""
        var clientMsgIDs = mutableListOf<String>()
        val marked = synchronized(unReadMessages) { unReadMessages.toList() }
        for (item in marked) {
            friendId = item.sendID
            if (clientMsgIDs.contains(item.clientMsgID).not()) {
                clientMsgIDs.add(item.clientMsgID)
            }
        }
        // An empty queue leaves friendId empty, so nothing is marked or notified.
        if (friendId.isNotEmpty()) lifecycleScope.launch(Dispatchers.IO) {
            IMMessageRepository.getInstance().markC2CAsRead(friendId, clientMsgIDs.toMutableList())
            synchronized(unReadMessages) { unReadMessages.removeAll(marked) }
            //同步已读消息
            delay(500)
            IMEventBus.notifyHomeworkRead(true)
        }
    }

    /**
     * Only posts whose first resource has type 0 and a non-empty videoURL are queued. Other rows
     * and later resources are skipped. The shared VideoPreloadManager is created on first need,
     * with a second null check under a class lock so two threads cannot both create it.
     */
    private fun preloadVideos(items: List<*>?) {
        items?.let {
            if (it.isNotEmpty()) {
                for (item in it) {
                    if (item is PostVO) {
                        if (item.resources.isEmpty() || item.resources[0].type != 0 ||
                            item.resources[0].videoURL.length <= 0
                        ) continue
                        if (VideoPreloadManager.getInstance() == null) {
                            synchronized(VideoPreloadManager::class.java) {
                                if (VideoPreloadManager.getInstance() == null)
                                    VideoPreloadManager.setInstance(VideoPreloadManager())
                            }
                        }
                        VideoPreloadManager.getInstance()
                            ?.enqueuePreload(item.resources[0].videoURL)
                    }
                }
            }
        }
    }
}

/**
 * The homework list of [post]'s group: [unReadPostIds] are the homework posts not read yet,
 * [isFromGroupHome] whether the group's home opened it, [isTeacher] whether the user reviews.
 */
fun newHomeworkListFragment(
    post: PostVO,
    unReadPostIds: MutableList<String>?,
    isFromGroupHome: Boolean,
    isTeacher: Boolean
): HomeworkListFragment = HomeworkListFragment().apply {
    // The unread ids are copied into an ArrayList, which bundleOf stores as Serializable, so the
    // argument is separate from the caller's list.
    arguments = androidx.core.os.bundleOf(
        "edu_homework_post" to post,
        "all_UnRead_Homework_PostIds" to unReadPostIds?.let { ArrayList(it) },
        "is_from_group_home" to isFromGroupHome,
        "is_teacher_role" to isTeacher
    )
}
