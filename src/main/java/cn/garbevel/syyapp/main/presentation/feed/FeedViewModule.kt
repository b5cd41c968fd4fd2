/*
 * Android view model for the feed and group screens. Each call takes the current user's id from
 * AppDataSource, sends the request through MainDataSource, and hands the result back in one of
 * three ways: through LiveData fields exposed by getters, as a Flowable returned to the caller, or
 * through an optional callback. Several loaders first read a per-user JSON cache from user storage
 * and later write server data back under the same key. Group lists, common config and comment
 * placeholders are kept in memory, and plain getters return whatever the latest successful load
 * left there. Order matters in two places: the feed cache is read only before the first
 * fetchMoreFeed, and the cached group list is shown only on the first loadGroupList.
 */
package cn.garbevel.syyapp.main.presentation.feed

import com.github.dmstocking.optional.java.util.Optional
import timber.log.Timber
import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.garbevel.library.net.NetLibary
import cn.garbevel.library.net.exception.ApiErrorException
import cn.garbevel.library.net.rxjava.combineRemoteAndLocal
import cn.garbevel.syyapp.main.common.GroupActivityInfo
import cn.garbevel.syyapp.main.common.GroupEventCenter
import cn.garbevel.syyapp.main.common.LocalPostVO
import cn.garbevel.syyapp.main.common.PostMapper
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.data.ActivityMainRequest
import cn.garbevel.syyapp.main.data.AddCommentRequest
import cn.garbevel.syyapp.main.data.AddReplayCommentRequest
import cn.garbevel.syyapp.main.data.AllGroupUserWrapper
import cn.garbevel.syyapp.main.data.CommentItemData
import cn.garbevel.syyapp.main.data.CompleteData
import cn.garbevel.syyapp.main.data.FeedGroupsRequest
import cn.garbevel.syyapp.main.data.FeedListRequest
import com.app.base.data.models.GroupApplyCount
import cn.garbevel.syyapp.main.data.GroupApplyMineRequest
import cn.garbevel.syyapp.main.data.ReFeedListRequest
import com.app.base.data.api.GroupInfoData
import cn.garbevel.syyapp.main.data.GroupListData
import cn.garbevel.syyapp.main.data.UserGroupListData
import cn.garbevel.syyapp.main.data.GroupState
import cn.garbevel.syyapp.main.data.GroupUserData
import cn.garbevel.syyapp.main.data.GroupUserRequest
import cn.garbevel.syyapp.main.data.HomeBannerReq
import cn.garbevel.syyapp.main.data.IntroActivityList
import cn.garbevel.syyapp.main.data.LikeState
import cn.garbevel.syyapp.main.data.LptGroupData
import cn.garbevel.syyapp.main.data.MainDataSource
import cn.garbevel.syyapp.main.data.MoreFeedListRequest
import cn.garbevel.syyapp.main.data.MultiFeedListData
import cn.garbevel.syyapp.main.data.PostDetail
import cn.garbevel.syyapp.main.data.PostStatusRequest
import cn.garbevel.syyapp.main.data.RenderRetryRequest
import cn.garbevel.syyapp.main.data.RenderRetryStatus
import cn.garbevel.syyapp.main.data.RenderStatus
import cn.garbevel.syyapp.main.data.TopResult
import cn.garbevel.syyapp.main.utils.PinyinComparator
import cn.garbevel.syyapp.module_group.data.StickLabel
import com.android.base.app.mvvm.RxViewModel
import com.android.base.concurrent.SchedulerProvider
import com.android.base.data.Resource
import com.android.base.data.SingleMutableLiveData
import com.android.base.rx.subscribeCompletableWithLiveData
import com.android.base.rx.subscribeWithLiveData
import com.android.base.utils.common.ifNotEmpty
import com.android.sdk.cache.TypeToken2
import com.app.base.AppContext
import com.app.base.common.SchemeArgument
import com.app.base.data.api.FeedHasMoreResponse
import com.app.base.data.api.HomeBannerData
import com.app.base.data.api.HttpResult
import com.app.base.data.api.InMemberResponse
import com.app.base.data.api.LabelBean
import com.app.base.data.api.SimpleResponse
import com.app.base.data.api.UserPraiseWrapper
import com.app.base.data.app.AppDataSource
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.SimpleGroupUser
import com.app.base.data.models.TextTag
import com.app.base.livedata.SingleLiveData
import com.blankj.utilcode.util.GsonUtils
import com.welvilio.sdk.agent.engine.external.GsonInstrumentation
import com.welvilio.sdk.agent.engine.external.Instrumented
import com.github.promeg.pinyinhelper.Pinyin
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.tencent.bugly.crashreport.CrashReport
import io.reactivex.Flowable
import java.util.Collections
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.random.Random

@Instrumented
class FeedViewModule @ViewModelInject constructor(
    private val appDataSource: AppDataSource,
    private val mainDataSource: MainDataSource,
    private val postMapper: PostMapper,
    private val schedulerProvider:SchedulerProvider,
    private val mainEventCenter: GroupEventCenter)
    : RxViewModel() {
    /**
     * Counts loadGroupList calls. Only the first call (count 1) shows the cached group list; later
     * calls go straight to the network.
     */
    private var groupLoadCount = 0
    /**
     * fetchMoreFeed increments this before every request. loadFeedFromCache reads the stored feed
     * only while it is still 0.
     */
    private var feedPageCount = 0
    private val pinyinComparator: PinyinComparator by lazy { PinyinComparator() }

    @Volatile
    internal var lastFeedId: String = ""

    /**
     * fetchGroupFeed sends this cursor whenever its lastId is non-empty. That lastId is only
     * tested for emptiness and is never sent itself.
     */
    internal var feedStartId:String = ""

    private val topResult = SingleMutableLiveData<HttpResult<TopResult>>()
    private val operationStatus = SingleMutableLiveData<Resource<Any>>()
    private val textResult = SingleMutableLiveData<Resource<String>>()
    private val postList = MutableLiveData<MultiFeedListData>()
    private val groupListData = MutableLiveData<GroupListData>()
    private val commentResult = SingleMutableLiveData<Resource<CommentItemData>>()
    private val generalStatus = SingleMutableLiveData<Resource<Any>>()
    private val groupApplyCount = SingleMutableLiveData<GroupApplyCount>()
    private val sendStatus = SingleMutableLiveData<Resource<Any>>()
    private val memberActionStatus = SingleMutableLiveData<Resource<Any>>()
    private val inMemberResult = SingleLiveData<InMemberResponse>()
    /**
     * Null values are allowed here. likePost posts its failures here, while its successes go to
     * likeStateData.
     */
    private val likeResult = UnPeekLiveData.Builder<Resource<Any>>().setAllowNullValue(true).create()
    private val likeStateData = MutableLiveData<LikeState>()
    private val activityList = SingleMutableLiveData<IntroActivityList>()
    private val groupInfoData = SingleMutableLiveData<GroupInfoData>()
    private val groupStatus = SingleMutableLiveData<Resource<Any>>()
    private val lptGroupData = SingleMutableLiveData<LptGroupData>()
    private val applyStatus = SingleMutableLiveData<Resource<Any>>()
    internal val groupUserData = SingleMutableLiveData<GroupUserData>()
    private val myGroupList = MutableLiveData<GroupListData>()
    private val allGroupList = MutableLiveData<UserGroupListData>()
    private val shortcutResult = SingleLiveData<SimpleResponse>()
    private val simpleResult = SingleLiveData<SimpleResponse>()
    /**
     * Read-only view of simpleResult, which setShortcutGroups fills when fromActivity is false.
     */
    val simpleResponseData: LiveData<SimpleResponse> = simpleResult
    private val groupState = MutableLiveData<GroupState>()
    private val applyMineUsers = MutableLiveData<GroupUserData>()
    private val completeData = MutableLiveData<CompleteData>()
    private val postDetail = MutableLiveData<PostDetail>()
    private val renderStatus = MutableLiveData<RenderStatus>()
    private val renderRetryStatus = MutableLiveData<RenderRetryStatus>()
    private val allGroupUsers = SingleLiveData<AllGroupUserWrapper>()
    private val groupOperationStatus = SingleMutableLiveData<Resource<Any>>()
    private val selectedMembers = UnPeekLiveData.Builder<List<SimpleGroupUser>>().setAllowNullValue(false).create()
    /**
     * loadAllGroups fills this in pinyin order. It is replaced only when a load returns a
     * non-empty list.
     */
    private val allGroups = mutableListOf<GroupInfo>()
    /**
     * Holds the isShortcut subset from loadShortcutGroups. setShortcutGroups sends the ids in this
     * list, so the list must be loaded before it is saved back.
     */
    private val shortcutGroups = mutableListOf<GroupInfo>()
    /**
     * Subset of allGroups, rebuilt in the same load: groups the user owns or whose role is 30.
     */
    private val joinedGroups = mutableListOf<GroupInfo>()
    /**
     * Accumulates entries from checkCommonConfig. putAll overwrites keys that arrive again and
     * keeps keys missing from later responses.
     */
    private val commonConfig = mutableMapOf<String, String>()
    /**
     * Texts used by pickPlaceholder. loadPlaceholders fills them, and leaves a list unchanged when
     * its tip is missing or parses to an empty array.
     */
    private val commentPlaceholders = mutableListOf<String>()
    private val noCommentPlaceholders = mutableListOf<String>()
    private val deleteActivityResult = SingleLiveData<SimpleResponse>()

    private val deleteActivityFeedResult = SingleLiveData<SimpleResponse>()
    /**
     * Set by setSelectedItem, and also by deleteActivity before its request is sent.
     */
    private var selectedItem: GroupActivityInfo? = null

    private val praiseList = SingleLiveData<UserPraiseWrapper>()

    private val hasMorePost = MutableLiveData<Boolean>()


    /**
     * Returns a new LiveData on each call. doOnComplete runs before completion reaches that
     * LiveData, so the FEED_EVENT and post-deleted notifications are sent first. Neither is sent
     * if the deletion fails.
     */
    fun deletePost(postId: String, groupId: String): LiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        val user = appDataSource.user()
        mainDataSource.deletePost(user.id, postId, groupId)
            .doOnComplete {
                mainEventCenter.notifyEvent("FEED_EVENT")
                mainEventCenter.notifyPostDeleted(postId)
            }
            .subscribeCompletableWithLiveData(data)
        return data
    }

    fun getAppDataSource(): AppDataSource = appDataSource
    fun getGetGroupInfoData(): LiveData<GroupInfoData> = groupInfoData

    /**
     * Same as loadGroupInfo: the result goes to groupInfoData and errors go to groupStatus.
     */
    fun getGroupInfo(GroupId:String){
        loadGroupInfo(GroupId)
    }

    // 获取群成员
    fun loadGroupUsers(groupId: String, pageSize: Int, startId:String = "") {
        // Requests one page of members starting at startId, which is empty for the first page. The
        // two consumers receive this view model and handle success and failure; groupUserData is
        // internal.
        val user = appDataSource.user()
        val request = GroupUserRequest(user.id, groupId, startId, pageSize, true)
        autoDispose(
            mainDataSource.getGroupUserList(request)
        )
            .subscribe(GroupUserListConsumer(this), GroupUserListErrorConsumer(this))
    }

    fun getRenderStatus(): LiveData<RenderStatus> = renderStatus

    fun getOperationStatus(): LiveData<Resource<Any>> = operationStatus

    fun getRenderRetryStatus(): LiveData<RenderRetryStatus> = renderRetryStatus

    fun getSelectedMembers(): LiveData<List<SimpleGroupUser>> = selectedMembers

    fun getMyGroupList(): LiveData<GroupListData> = myGroupList

    fun getLptGroupData(): LiveData<LptGroupData> = lptGroupData

    fun getTopResult(): LiveData<HttpResult<TopResult>> = topResult

    fun getActivityList(): LiveData<IntroActivityList> = activityList

    fun getAllGroupList(): LiveData<UserGroupListData> = allGroupList

    // 加载群列表
    fun loadGroupList(callback:((data:GroupListData)->Unit)? = null) {
        //load main group list
        val user = appDataSource.user()
        // The counter rises on every call, so for calls 1, 2, 3 the cache is read only at 1. The
        // cached copy is marked fromCache and posted before the network answer arrives.
        ++groupLoadCount
        if(groupLoadCount == 1){
            // 首次加载时先展示缓存的群列表
            val cachedGroupList = AppContext.appComponent().lazyStorageManager().get()
                .userStorage()
                .getObject<GroupListData>("main_group_cache_" + user.id, object : TypeToken2<GroupListData>() {}.type)
            cachedGroupList?.let {
                it.fromCache = true
                this.groupListData.postValue(it)
            }
        }

        // The copy under main_group_cache_<uid> is overwritten only when infos is non-empty, so an
        // empty answer leaves the cache intact. With a callback the data goes only to the
        // callback; without one it is posted. An empty Optional becomes a default GroupListData.
        val request = FeedGroupsRequest(user.id, true)
        autoDispose(
            mainDataSource.groupList(request)
        ).subscribe({ groupListData ->
            val data = groupListData.get()
            if(data != null){
                if (!data.infos.isNullOrEmpty()) {
                    AppContext.appComponent().lazyStorageManager().get().userStorage().putObject("main_group_cache_" + user.id, groupListData.get())
                }
            }
            callback?.let {
                val gld = groupListData.orElse(GroupListData())
                it(gld)
            } ?: run {
                groupListData.orElse(GroupListData()).let {
                    this.groupListData.postValue(it)
                }
            }
        }, {
            // Failures never reach the callback; they only appear on generalStatus.
            generalStatus.postValue(Resource.error(it))
        })
    }


    /** 本地所有群组列表 */
    fun getAllGroups(): List<GroupInfo> {
        // Returns the backing list itself, not a copy, so later loads and clearGroupData change
        // what the caller holds.
        return allGroups
    }

    fun getAllGroupUsers(): LiveData<AllGroupUserWrapper> {
        return allGroupUsers
    }

    fun getGroupOperationStatus(): LiveData<Resource<Any>> {
        return groupOperationStatus
    }

    fun getTextResult(): LiveData<Resource<String>> = textResult

    fun loadPostDetail(postId: String) {
        // The third argument goes to the data source unchanged. An empty response posts a default
        // PostDetail, and a failure posts null, so observers must accept null.
        autoDispose(mainDataSource.getPostDetail(postId, appDataSource.user().id, "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg")
        ).subscribe({ detailData ->
            postDetail.postValue(detailData.orElse(PostDetail()))
        }, {
            postDetail.postValue(null)
        })
    }

    /**
     * 从本地获取帖子列表的方法
     */
    @SuppressLint("CheckResult")
    fun getPublishingPosts(groupId: String): List<PostVO>? {
        // Reads the entries stored under the group id in post storage, skips those with status 1
        // and maps the rest with mapLocalPost. The result is the list built here, which is empty
        // when no entry passes.
        val posts = ArrayList<PostVO>()
        AppContext.storage().postStorage()
            .getObject<List<LocalPostVO>>(groupId, object : TypeToken2<List<LocalPostVO>>() {}.type)
            .ifNotEmpty {
                forEach { localPostVO ->
                    if(localPostVO.status != 1){
                        posts.add(postMapper.mapLocalPost(localPostVO))
                    }
                }
            }
        return posts
    }

    fun loadGroupInfo(GroupId:String){
        val user = appDataSource.user()
        // An empty response becomes a default GroupInfoData, which is passed to applyGroupInfo and
        // posted to groupInfoData. Failures go to groupStatus, which loadGroupApplyCount and
        // completeTask also use.
        autoDispose(mainDataSource.getGroupInfo2(user.id, GroupId))
            .subscribe({
                applyGroupInfo(it.orElse(GroupInfoData()))
                groupInfoData.postValue(it.orElse(GroupInfoData()))
            }, { throwable ->
                groupStatus.postValue(Resource.error(throwable))
            })
    }

    private fun applyGroupInfo(data: GroupInfoData){

    }

    fun retryRender(postId: String) {
        val uid = appDataSource.user().id
        val request = RenderRetryRequest(postId, uid)
            // The RenderRetryStatus built here is filled and posted on every path. On success the
            // status is info.status, or -1 when info is null. An ApiErrorException with code 18037
            // keeps that code as the status; any other code, or any other throwable, gives -1. For
            // example, code 500 posts -1.
            val b = RenderRetryStatus(postId = postId)
            autoDispose(
                mainDataSource.requestRenderRetry(request)
            ).subscribe({
                it.info?.let { info ->
                    b.status = info.status
                } ?: run {
                    b.status = -1
                }

                renderRetryStatus.postValue(b)
            },{
                if(it is ApiErrorException){
                    when(it.code){
                        18037 -> {
                            b.status = 18037
                        }
                        else -> {
                            b.status = -1
                        }
                    }
                    renderRetryStatus.postValue(b)
                }
                if(it !is ApiErrorException){
                    b.status = -1
                    renderRetryStatus.postValue(b)
                }
            })
    }

    fun getSelectedItem(): GroupActivityInfo? = selectedItem

    fun getDeleteActivityResult(): LiveData<SimpleResponse> = deleteActivityResult

    fun getCommonConfig(): Map<String, String> = commonConfig

    // 加载快捷群，远端数据与本地缓存合并
    fun loadShortcutGroups(callback:((shortcutGroups:List<GroupInfo>)->Unit)? = null) {
        // Reads the cached JSON under shortcut_cache_<uid>. A read or parse exception is reported
        // to CrashReport and treated as no cache, and no cache becomes an empty GroupListData.
        val uid = appDataSource.user().id
        val user = appDataSource.user()
        var cacheData: GroupListData? = null
        try {
            val dataStr = AppContext.appComponent().lazyStorageManager().get()
                .userStorage()
                .getString("shortcut_cache_" + user.id)
            if (!TextUtils.isEmpty(dataStr)) {
                cacheData = GsonInstrumentation.fromJson(Gson(), dataStr, GroupListData::class.java)
            }
        } catch (e: Exception) {
            CrashReport.postCatchedException(RuntimeException("READ FEED CACHE ERROR:", e))
            e.printStackTrace()
        }
        // The cache is wrapped in a Flowable on the computation scheduler and combined with the
        // server call. The predicate always returns true, and the last lambda writes each result
        // it receives back as JSON under shortcut_cache_<uid>.
        val groupCache = Flowable.just(Optional.ofNullable(cacheData ?: GroupListData()))
            .subscribeOn(schedulerProvider.computation())
        autoDispose(mainDataSource.shortcut(uid)
            .combineRemoteAndLocal(groupCache, { _, _ -> true }) { result ->
                AppContext.appComponent().lazyStorageManager().get()
                    .userStorage()
                    .putString("shortcut_cache_" + appDataSource.user().id, GsonUtils.toJson(result))
            })
            .subscribe({
                // shortcutGroups is replaced by the isShortcut subset only when infos is
                // non-empty; an empty result keeps the previous list. A callback receives that
                // list; otherwise the whole data is posted to myGroupList.
                val data =it.orElse(GroupListData())

                val infos = data.infos
                if (!infos.isNullOrEmpty()) {
                    shortcutGroups.clear()
                    shortcutGroups.addAll(infos.filter { it.isShortcut})
                }

                callback?.let {
                    it(shortcutGroups)
                }?:run{
                    myGroupList.postValue(data)
                }
            }, {
                // On failure the callback receives the current, unchanged shortcutGroups. Without
                // a callback, an empty GroupListData is posted.
                callback?.let {
                    it(shortcutGroups)
                }?:run{
                    myGroupList.postValue(GroupListData())
                }
            })
    }

    fun loadAllMembers(groupId: String?) {
        val uid = appDataSource.user().id
        // A null or empty groupId returns before any request is made, which is why the !! below
        // holds.
        if (TextUtils.isEmpty(groupId)) {
            return
        }
        autoDispose(mainDataSource.allMembers(groupId!!, true)
        ).subscribe({ allGroupUserWrapper ->
            allGroupUserWrapper.members?.run {
            } ?: run {
                // A missing members list is replaced by an empty mutable list before posting, so
                // observers always see a non-null list. Errors go to groupOperationStatus.
                allGroupUserWrapper.members = mutableListOf()
            }
            allGroupUsers.postValue(allGroupUserWrapper)
        }, {
            groupOperationStatus.postValue(Resource.error(it))
        })
    }

    fun getGroupStatus(): SingleMutableLiveData<Resource<Any>> {
        return groupStatus
    }

    fun getGroupApplyCount(): LiveData<GroupApplyCount> {
        return groupApplyCount
    }

    fun getGroupListLiveData(): LiveData<GroupListData> {
        return groupListData
    }

    fun getGeneralStatus(): LiveData<Resource<Any>> {
        return generalStatus
    }

    fun getGroupState(): LiveData<GroupState> {
        return groupState
    }

    fun getGroupUserData(): LiveData<GroupUserData> {
        return groupUserData
    }

    fun getDeleteActivityFeedResult(): LiveData<SimpleResponse> {
        return deleteActivityFeedResult
    }

    fun getInMemberResult(): SingleLiveData<InMemberResponse> {
        return inMemberResult
    }

    fun getLikeStateData(): LiveData<LikeState> {
        return likeStateData
    }

    fun getLikeResult(): LiveData<Resource<Any>> {
        return likeResult
    }

    fun getMemberActionStatus(): LiveData<Resource<Any>> {
        return memberActionStatus
    }

    fun getApplyMineUsers(): LiveData<GroupUserData> {
        return applyMineUsers
    }

    fun getCompleteData(): LiveData<CompleteData> {
        return completeData
    }

    /*
     * The newcomer task pages' answers (invite, invitation text): each carries errorCode, 0 once
     * the call went through, else the server's code (-1 when the failure has none).
     */
    val mApplyMinList = MutableLiveData<GroupUserData>()
    /**
     * Read-only view of completeData, the same LiveData that completeTask fills and
     * getCompleteData returns.
     */
    val mCompleteData: LiveData<CompleteData> get() = completeData
    val recommendList = MutableLiveData<MultiFeedListData>()

    private fun Throwable.errorCode(): Int = (this as? ApiErrorException)?.code ?: -1

    fun getGroupApplyMineList(pageSize: Int, groupId: String, startId: Long, isM: Boolean) {
        // Same request as loadGroupApplyMine, except that startId is a Long sent as its decimal
        // text. Results go to mApplyMinList instead of applyMineUsers.
        val request = GroupApplyMineRequest(appDataSource.user().id, groupId, startId.toString(), pageSize, isM)
        autoDispose(mainDataSource.getGroupApplyMineList(request)).subscribe({ response ->
            mApplyMinList.postValue(response.orElse(GroupUserData()))
        }, {
            mApplyMinList.postValue(GroupUserData(errorCode = it.errorCode()))
        })
    }

    /** Recommended posts from [startId] on (0: the first page). */
    fun loadRecommendPostList(startId: Long) {
        // A startId of 0 becomes an empty cursor; any other value is sent as its decimal text, so
        // 1024 sends "1024". The page size is fixed at 20.
        val request = ReFeedListRequest(appDataSource.user().id, if (startId == 0L) "" else startId.toString(), 20, true, true)
        autoDispose(mainDataSource.postListOfRecommend(request)).subscribe({ response ->
            recommendList.postValue(response.orElse(MultiFeedListData()))
        }, {
            recommendList.postValue(MultiFeedListData(errorCode = it.errorCode()))
        })
    }

    fun getJoinedGroups(): List<GroupInfo> {
        return joinedGroups
    }

    fun getPostDetail(): LiveData<PostDetail> {
        return postDetail
    }

    fun getShortcutGroups(): List<GroupInfo> {
        return shortcutGroups
    }

    fun loadGroupState(groupId: String) {
        val user = appDataSource.user()
        // An empty response posts a default GroupState. A failure posts nothing and is only
        // reported to CrashReport.
        autoDispose(mainDataSource.getGroupState(user.id, groupId)
        ).subscribe({
            groupState.postValue(it.orElse(GroupState()))
        }, {
            CrashReport.postCatchedException(RuntimeException("剪切板解析失败", it))
        })
    }

    fun checkSubGroups(groupId: String) {
        val id = appDataSource.user().id
        // The third argument is always empty here. An empty response posts succeed = true and a
        // failure posts succeed = false, so observers always get an answer.
        autoDispose(mainDataSource.checkSubGroups(id, groupId, "")
        ).subscribe({
            lptGroupData.postValue(it.orElse(LptGroupData(succeed = true)))
        }, {
            lptGroupData.postValue(LptGroupData(succeed = false))
        })
    }

    fun loadFeedFromCache(pageName:String): Flowable<FeedHasMoreResponse> {
        // 首次加载时，将缓存的数据读出并显示
        val user = appDataSource.user()
        // Call this before the first fetchMoreFeed; after that, feedPageCount is no longer 0 and
        // the stored feed is skipped. The stored JSON is the last retry response that
        // fetchMoreFeed saved under main_feed_cache_<uid>. Read or parse exceptions are reported
        // and fall through to the empty result.
        if(feedPageCount == 0){
            try {
                val dataStr = AppContext.appComponent().lazyStorageManager().get()
                    .userStorage()
                    .getString("main_feed_cache_" + user.id)
                if(!TextUtils.isEmpty(dataStr)){
                    val multiFeedListData = GsonInstrumentation.fromJson(Gson(), dataStr, MultiFeedListData::class.java)
                    if (multiFeedListData != null) {
                        val posts = postMapper.mapFeedList(pageName, "FEED_EVENT", multiFeedListData)
                        if(posts.isNotEmpty()){
                            return Flowable.just(FeedHasMoreResponse(posts, true)).observeOn(schedulerProvider.ui())
                        }
                    }
                }
            } catch (e: Exception) {
                CrashReport.postCatchedException(RuntimeException("READ FEED CACHE ERROR:", e))
                e.printStackTrace()
            }
        }
        // This fallback also reports hasMore as true, with no posts. Like the cached branch, it
        // delivers on the UI scheduler.
        return Flowable.just(FeedHasMoreResponse(emptyList(), true)).observeOn(schedulerProvider.ui())
    }

    fun fetchGroupFeed(pageName: String, groupId: String, pageSize: Int, lastId: String,
                       label: StickLabel?): Flowable<FeedHasMoreResponse> {
        val id = appDataSource.user().id
        // 没有 lastId 时从头加载
        val startId = if (lastId.isEmpty()) "" else feedStartId
        // For example, lastId "" sends an empty start id, while lastId "p9" sends whatever
        // feedStartId holds, not "p9".
        val request = FeedListRequest(id, groupId, startId, pageSize, true, true)
        // When isLabelValid accepts the label, its Name and ID are copied onto the request; label
        // must then be non-null for the !!.
        if (isLabelValid(label)) {
            request.LabelName = label!!.Name
            request.LabelID = label.ID
        }
        return mainDataSource.postFeedList(request)
            .map { listResponse ->
                val hasMore = Ref.BooleanRef()
                hasMore.element = false
                val labelRef = Ref.ObjectRef<LabelBean?>()
                labelRef.element = null
                listResponse.ifPresent(FeedListCallback(this, hasMore, labelRef))
                FeedHasMoreResponse(postMapper.mapGroupFeedList(pageName, "FEED_EVENT", listResponse.orElse(null as MultiFeedListData?)),
                    hasMore.element, labelRef.element)
            }
            .observeOn(schedulerProvider.ui())
    }

    fun topPost(userId: String, postId: String, groupId: String) {
        // Success posts the server's HttpResult. Failure posts a default HttpResult to the same
        // topResult that cancelTopPost uses, and logs the throwable at verbose level.
        autoDispose(mainDataSource.topPost(userId, postId, groupId)
        ).subscribe({ topResult.postValue(it) }) {
            topResult.postValue(HttpResult())
            Timber.v(it)
        }
    }

    fun loadPostStatus(postId: String,localPostId:Long) {
        val uid = appDataSource.user().id
        val request = PostStatusRequest(postId, uid)
        // The RenderStatus carries both the local and the server id. Success copies the server
        // status; failure sets the status to 4.
        val b = RenderStatus(localPostId = localPostId, postId = postId)
        autoDispose(mainDataSource.requestPostStatus(request)
        ).subscribe({ postStatusResponse ->
            b.status = postStatusResponse.status
            renderStatus.postValue(b)
        },{
            b.status = 4
            renderStatus.postValue(b)
        })
    }

    fun setSelectedMembers(members:List<SimpleGroupUser>){
        // postValue allows calls from any thread. This UnPeekLiveData was built to refuse null
        // values.
        selectedMembers.postValue(members)
    }

    // 加载评论占位内容
    fun loadPlaceholders(commentTip:String?, noCommentTip:String?){
        // Each tip is a JSON array of strings, such as ["a","b"]. A null or empty tip, or an empty
        // parsed array, leaves the matching list as it was; otherwise the list is replaced.
        val type =  object : TypeToken<ArrayList<String>>() {}.type
        commentTip?.let {
            if(!TextUtils.isEmpty(it)){
                var list = GsonUtils.fromJson<List<String>>(it, type)
                if(list.isNotEmpty()){
                    commentPlaceholders.clear()
                    commentPlaceholders.addAll(list)
                }
            }
        }

        noCommentTip?.let {
            if(!TextUtils.isEmpty(it)){
                var list = GsonUtils.fromJson<List<String>>(it, type)
                if(list.isNotEmpty()){
                    noCommentPlaceholders.clear()
                    noCommentPlaceholders.addAll(list)
                }
            }
        }
    }

    fun fetchMoreFeed(pageName:String, isRetry:Boolean, pageSize: Int): Flowable<FeedHasMoreResponse> {
        // A non-retry request continues from lastFeedId, while a retry restarts with an empty
        // cursor. MoreFeedListCallback receives this view model and the hasMore holder, and runs
        // only when the response is present.
        feedPageCount++
        val user = appDataSource.user()
        val request = MoreFeedListRequest(
            user.id,

            if (isRetry) "" else lastFeedId,
            pageSize,true, true, true)
        //获取服务器返回的数据
        val resultFlowable = mainDataSource.postMoreList(request)
                .map { listResponse ->
                    val hasMore = Ref.BooleanRef()
                    hasMore.element = false
                    listResponse.ifPresent(MoreFeedListCallback(this, hasMore))
                    val multiFeedListData = listResponse.get()
                    // Only retry responses are written to main_feed_cache_<uid>, the key
                    // loadFeedFromCache reads, so the stored feed always starts from the top.
                    if(isRetry && multiFeedListData != null){
                        AppContext.appComponent().lazyStorageManager().get().userStorage().putString("main_feed_cache_" + user.id, GsonUtils.toJson(multiFeedListData))
                    }
                    FeedHasMoreResponse(postMapper.mapFeedList(pageName, "FEED_EVENT", listResponse.orElse(null as MultiFeedListData?)), hasMore.element)
                }
                .observeOn(schedulerProvider.ui())
        return resultFlowable
    }

    fun setSelectedItem(item: GroupActivityInfo?) {
        selectedItem = item
    }

    /**
     * 顶置取消
     */
    fun cancelTopPost(userId: String, postId: String, groupId: String) {
        // Mirror of topPost using the cancel call. Both post to topResult, and failure posts a
        // default HttpResult.
        autoDispose(mainDataSource.topCanclePost(userId, postId, groupId)
        ).subscribe({ topResult.postValue(it) }) {
            topResult.postValue(HttpResult())
            Timber.v(it)
        }
    }

    fun deleteLocalPost(groupId: String, localId: String) {
        AppContext.storage().postStorage().getObject<List<LocalPostVO>>(groupId,
                object : TypeToken2<List<LocalPostVO>>() {}.type
        ).ifNotEmpty {
                // The loop indexes the original list but removes from a mutable copy, which stays
                // correct because it stops after the first match. For example, [a, b, c] with b's
                // localId stores [a, c]; with no match, the same entries are stored again.
                val needPostList = toMutableList()
                for (deleteIndex in 0 until size) {
                    if (this[deleteIndex].localId == localId) {
                        needPostList.removeAt(deleteIndex)
                        break
                    }
                }

                AppContext.storage().postStorage().putObject(groupId, needPostList)
        }

    }

    fun likePost(like: Boolean, postId: String, postUserId: String) {
        // Success posts the server's LikeState, or a default one, with likeOrDislike set to the
        // negation of like and the post and author ids taken from the arguments. Failures go to
        // likeResult instead.
        val uid = appDataSource.user().id
        autoDispose(
                mainDataSource.likePost(like, postId, uid, postUserId)
        ).subscribe({ postVoResponse ->
            val likeState = postVoResponse.orElse(LikeState())
            likeState.likeOrDislike = !like
            likeState.postId = postId
            likeState.postUserId = postUserId
            likeStateData.postValue(likeState)
        }, {
            likeResult.postValue(Resource.error(it))
        })
    }

    /**
     * 加载活动列表
     */
    fun loadActivityList(groupId: String, withMemberActivity: Boolean = false) {
        val user = appDataSource.user()
        // Asks for up to 20 activities, with null as the fourth request argument. Results go to
        // activityList and failures to memberActionStatus.
        val request = ActivityMainRequest(user.id, groupId, 20, null, withMemberActivity)
        autoDispose(
                mainDataSource.postActivityMainList(request)
        ).subscribe({
            val activities = it.orElse(IntroActivityList())
            activityList.postValue(activities)
        }) {
            memberActionStatus.postValue(Resource.error(it))
        }
    }

    /**
     * 加载所有的群列表
     */

    fun loadAllGroups(callback:((groupList: List<GroupInfo>) -> Unit)? = null) {
        val user = appDataSource.user()
        var cacheData: UserGroupListData? = null
        // Reads group_cache_<uid> the same way loadShortcutGroups reads its cache; parse failures
        // are reported and then ignored.
        try {
            val dataStr = AppContext.appComponent().lazyStorageManager().get()
                .userStorage()
                .getString("group_cache_" + user.id)
            if (!TextUtils.isEmpty(dataStr)) {
                cacheData = GsonInstrumentation.fromJson(Gson(), dataStr, UserGroupListData::class.java)
            }
        } catch (e: Exception) {
            CrashReport.postCatchedException(RuntimeException("READ FEED CACHE ERROR:", e))
            e.printStackTrace()
        }
        // A missing or unreadable group_cache_ entry falls back to an empty UserGroupListData.
        val cachedGroup = Flowable.just(Optional.ofNullable(cacheData ?: UserGroupListData()))
            .subscribeOn(schedulerProvider.computation())

        // The server call is combined with the cached copy. The predicate always returns true, and
        // the last lambda saves each result it receives as JSON under group_cache_<uid>.
        autoDispose(
                mainDataSource.allUserGroups(user.id, true)
                .combineRemoteAndLocal(cachedGroup, {_,_-> true}) {
                        AppContext.appComponent().lazyStorageManager().get().userStorage()
                            .putString("group_cache_" + appDataSource.user().id, GsonUtils.toJson(it))
                    }
        )
        .subscribe({
                    val allGroupListData = it.orElse(UserGroupListData())
                        val infos = allGroupListData.infos
                        if (!infos.isNullOrEmpty()) {
                            val groupInfoList = ArrayList<GroupInfo>()

                            // Each wrapper's role is copied onto its groupInfo before sorting so
                            // that joinedGroups can filter on it. allGroups and joinedGroups are
                            // replaced only when infos is non-empty.
                            for(index in 0 until infos.size){
                                val groupInfo = infos[index].groupInfo
                                groupInfo.role = infos[index].role
                                groupInfoList.add(groupInfo)
                            }
                            val allGroupsData = sortByPinyin(groupInfoList)
                            allGroups.clear()
                            joinedGroups.clear()
                            allGroups.addAll(allGroupsData)
                            // 自己创建的群或担任管理员(role 为 30)的群
                            joinedGroups.addAll(
                                    allGroups.filter { group ->
                                        group.ownerId == user.id || group.role == 30
                                    }
                            )
                        }

                        // The callback receives the allGroups list itself. Without a callback, the
                        // UserGroupListData is posted with infos in server order, though its
                        // groupInfo objects now carry role and sortLetters.
                        callback?.let {
                            it(allGroups)
                        }?:run {
                            allGroupList.postValue(allGroupListData)
                        }

            }) {
                // On error the callback gets the current allGroups. Without a callback, an empty
                // UserGroupListData is posted.
                callback?.let {
                    it(allGroups)
                }?:run { allGroupList.postValue(UserGroupListData()) }

            }
    }

    fun setShortcutGroups(fromActivity: Boolean) {
        val uid = appDataSource.user().id
        val groupIds = ArrayList<String>()
        // Sends the ids of shortcutGroups in list order. fromActivity selects shortcutResult,
        // otherwise simpleResult, and an empty response becomes a default SimpleResponse. Only
        // errors that are not ApiErrorException post ToastRunnable.instance to NetLibary's
        // handler; API errors post nothing.
        shortcutGroups.forEach { info -> groupIds.add(info.id) }
        autoDispose(
                mainDataSource.setShortcutGroups(
                uid, groupIds)
        ).subscribe ({
            if(fromActivity){
                shortcutResult.postValue(it.orElse(SimpleResponse()))
            }else{
                simpleResult.postValue(it.orElse(SimpleResponse()))
            }
        }, {
            if(it !is ApiErrorException){
                NetLibary.getInstance().handler.post(ToastRunnable.instance)
            }
        })
    }

    fun loadGroupApplyCount(GroupId: String, startTime: Long){
        val user = appDataSource.user()
        // An empty response posts a default GroupApplyCount; errors go to groupStatus.
        autoDispose(mainDataSource.getGroupApplyCount(user.id, GroupId, startTime)
        ).subscribe({
            groupApplyCount.postValue(it.orElse(GroupApplyCount()))
        }, {
            groupStatus.postValue(Resource.error(it))
        })
    }

    /**
     * 回复评论
     * @param replyCommentData 评论结果回调
     */
    fun replyComment(commentId: String, text: CharSequence,
                     postId: String, members: List<SimpleGroupUser>,
                     imgUrl: String, isActivity: Boolean,
                     replyCommentData:SingleMutableLiveData<Resource<CommentItemData>>) {
        val user = appDataSource.user()
        // Tags are parsed from the text against the given members and sent with the reply.
        // isActivity is only ever set to true on the result. Both success and error go to the
        // caller's LiveData.
        val textTags = com.app.base.utils.TextTagUtils.parseTextTags(text, members)
        val request = AddReplayCommentRequest(postId,user.id,commentId,imgUrl, textTags)
        autoDispose(mainDataSource.addReplayCommentRequest(request)
        ).subscribe({
            val result = it.orElse(CommentItemData())

            if(isActivity){
                result.isActivity = isActivity
            }
            replyCommentData.postValue(Resource.success(result))
        },{
            replyCommentData.postValue(Resource.error(it))
        })
    }

    fun addComment(postId:String, text: CharSequence, localTags:List<TextTag>?,
                   members: List<SimpleGroupUser>, imgUrl: String, replyUid: String,
                   addCommentData: SingleMutableLiveData<Resource<CommentItemData>>){
        // Unlike replyComment, this sends the caller's localTags and replyUid, and hands the
        // stream straight to subscribeWithLiveData without autoDispose.
        Timber.i(">>>>>liveData.hashCode=${addCommentData.hashCode()}")
        val user = appDataSource.user()
        val textTags = com.app.base.utils.TextTagUtils.parseTextTags(text, members)
        val request = AddCommentRequest(postId,user.id,replyUid,imgUrl, textTags, localTags)
        mainDataSource.addComment(request).subscribeWithLiveData(addCommentData)
    }

    fun loadGroupApplyMine(pageSize: Int, groupId: String, startId: String, isM: Boolean) {
        val user = appDataSource.user()
        // Results go to applyMineUsers and failures to sendStatus; startId is sent as given.
        val request = GroupApplyMineRequest(user.id, groupId, startId, pageSize, isM)
        autoDispose(mainDataSource.getGroupApplyMineList(request)
        ).subscribe({ response ->
            applyMineUsers.postValue(response.orElse(GroupUserData()))
        }, {
            sendStatus.postValue(Resource.error(it))
        })
    }


    fun completeTask(GroupId: String, type: Int) {
        val user = appDataSource.user()
        // An empty response posts a default CompleteData; errors go to groupStatus.
        autoDispose(mainDataSource.completeTask(user.id, GroupId, type)
        ).subscribe({ completeDataResponse ->
            completeData.postValue(completeDataResponse.orElse(CompleteData()))
        }, {
            groupStatus.postValue(Resource.error(it))
        })
    }


    /** 清理群数据  */

    fun clearGroupData() {
        // Clears the three lists in place, so lists already handed out by the getters become empty
        // too, then posts empty data to both group LiveData. Stored caches are left as they are.
        allGroups.clear()
        shortcutGroups.clear()
        joinedGroups.clear()
        allGroupList.postValue(UserGroupListData())
        myGroupList.postValue(GroupListData())
    }

    fun checkCommonConfig(keys: List<String>) {
        autoDispose(mainDataSource.requestCommonData(keys)
        ).subscribe({
            // Non-empty dynamic entries are merged into commonConfig. If any config exists at all,
            // both comment tips are parsed again from it. Failures are only reported to
            // CrashReport.
            val dynamic = it.get().dynamic
            if(!dynamic.isNullOrEmpty()){
                commonConfig.putAll(it.get().dynamic!!)
            }

            if(commonConfig.isNotEmpty()){
                loadPlaceholders(commonConfig["comment_input_tip"], commonConfig["nocomment_input_tip"])
            }
        }, {
            CrashReport.postCatchedException(
                    RuntimeException("获取通用配置出错", it)) })
    }

    // 获取评论占位符，有评论时从评论占位列表中随机取，否则从无评论占位列表中取
    fun pickPlaceholder(pageCount:Int, isComment:Boolean):String{
        // Returns "" when isComment is false. A pageCount above 0 uses commentPlaceholders,
        // otherwise noCommentPlaceholders. A single entry is returned as is. With more entries, a
        // Random seeded with the current time modulo 100000000 picks the index, so three entries
        // give 0, 1 or 2. An empty pick yields the fixed prompt.
        if (!isComment) return ""
        val list: List<String>
        val phList = if(pageCount > 0){
            list = commentPlaceholders
            commentPlaceholders
        }else{
            list = noCommentPlaceholders
            noCommentPlaceholders
        }
        var text = ""
        when(list.size ){
            0 -> text = ""
            1 -> text = list[0]
            else -> {
                val index = Random((System.currentTimeMillis() % 100000000).toInt()).nextInt(phList.size)
                text = phList[index]
            }
        }
        return if(TextUtils.isEmpty(text) && isComment) "点击右侧@符号，提醒成员参与" else text
    }

    fun deleteActivity(item: GroupActivityInfo) {
        selectedItem = item
        // Success posts the same response to deleteActivityResult and deleteActivityFeedResult.
        // Failures that are not ApiErrorException post NetErrorRunnable.instance to NetLibary's
        // handler; API failures post nothing.
        autoDispose(mainDataSource.deleteActivity(item.activityId, item.groupInfo.id)
        ).subscribe({
            deleteActivityResult.postValue(it.get())
            deleteActivityFeedResult.postValue(it.get())
        },{
            if(it !is ApiErrorException){
                NetLibary.getInstance().handler.post(NetErrorRunnable.instance)
            }
        })
    }

    fun loadPraiseList(PostId: String, StartID: String, pageSize: Int) {
        // An empty response posts a default UserPraiseWrapper; a failure posts
        // UserPraiseWrapper(null, 0, true).
        autoDispose(
                mainDataSource.reqUserPraiseList(PostId, StartID, pageSize)
        ).subscribe ({
            praiseList.postValue(it.orElse(UserPraiseWrapper()))
        },{
            praiseList.postValue(UserPraiseWrapper(null, 0, true))
        })
    }

    fun getPraiseList(): LiveData<UserPraiseWrapper> {
        return praiseList
    }

    fun checkInMember(item: SchemeArgument) {
        // postId is always overwritten with the scheme's postId. A failure posts a response with
        // false as its first value, built from the scheme's postId and bzGroupType, and logs the
        // error.
        autoDispose(
                mainDataSource.reqInMember(item.groupId)
        ).subscribe({
            val response = it.orElse(InMemberResponse(false, item.postId, item.bzGroupType))
            response.postId = item.postId
            inMemberResult.postValue(response)

        },{
            inMemberResult.postValue(InMemberResponse(false, item.postId, item.bzGroupType))

            Timber.v("error:$it")
        })
    }

    // 根据拼音对群列表排序
    private fun sortByPinyin(data: MutableList<GroupInfo>): MutableList<GroupInfo> {
        // Sets sortLetters on each group, then sorts the given list in place with PinyinComparator
        // and returns that same list; an empty input returns a new empty list. If the converted
        // name is empty, starts with '?', or its first character uppercased under Locale.CHINA is
        // not A to Z, the group gets '#'. For example, "abc" gives A and "3x" gives #.
        if(data.isEmpty()) return ArrayList()
        for(index in 0 until data.size){
            val groupName = data[index].name

            val len = groupName.length
            // "靓"字开头的群名按 LIANG 排序
            val pinyin = if(groupName.startsWith("靓")){
                if(len > 1) "LIANG${Pinyin.toPinyin(groupName.substring(1), "")}" else "LIANG"
            }else Pinyin.toPinyin(groupName, "")

            if(TextUtils.isEmpty(pinyin) || pinyin.startsWith("?")){
                data[index].sortLetters = "#"
            }else{
                val sortString = pinyin.substring(0, 1).toUpperCase(Locale.CHINA)
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]".toRegex())) {
                    data[index].sortLetters = sortString
                } else {
                    data[index].sortLetters = "#"
                }
            }
        }

        Collections.sort(data, pinyinComparator)

        return data
    }

    /**
     * 获取首页顶部banner
     */
    fun loadHomeBanner(homeBannerReq: HomeBannerReq, callback: ((homeBannerData:HomeBannerData) -> Unit)? = null){
        // Without a callback the result is dropped. An empty response and a failure both give the
        // callback HomeBannerData(null, ""); failures are also logged at verbose level.
        autoDispose(
                mainDataSource.reqHomeBanner(homeBannerReq)
        ).subscribe({
            val homeBannerData = it.orElse(HomeBannerData(null, ""))
            callback?.invoke(homeBannerData)
        },{
            callback?.invoke(HomeBannerData(null, ""))
            Timber.v("error:$it")
        })

    }
}
