/*
 * Backs the feed screens: it loads group lists, post pages, post details and remote config through
 * MainRepository, and maps posts for display with PostMapper. Results reach the UI in four ways:
 * Flowables observed on the UI scheduler, LiveData filled by taskConverter, callbacks, or values
 * posted on named channels of NetEventCenter, PostEventBus and MainEventBus. loadPostList,
 * startLoadFeedPost and listBlockedPost share one paging cursor, feedPostNextPageInfo, and each
 * page they fetch overwrites it. Two load counters decide when per-user disk caches are shown, so
 * checkCache only returns cached posts if it runs before the first loadPostList. requestCommonData
 * fills commonDataMap and the hint lists that getRandomHint later draws from.
 */
package cn.garbevel.syyapp.main.presentation.feed

import io.reactivex.schedulers.Schedulers
import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.log.Logger
import cn.garbevel.library.net_lib.utils.etag.PostEventCenter
import cn.garbevel.syyapp.group.data.RecommendPostToSuperRequest
import cn.garbevel.syyapp.launcher.LaunchScreenConfigData
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.PendingPostVO
import cn.garbevel.syyapp.main.common.PostMapper
import cn.garbevel.syyapp.main.common.showFrozenTip
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.data.FeedGroupsRequest
import cn.garbevel.syyapp.main.data.FeedListRequest
import cn.garbevel.syyapp.main.data.GroupListData
import cn.garbevel.syyapp.main.data.HomeBannerReq
import cn.garbevel.syyapp.main.data.MainDb
import cn.garbevel.syyapp.main.data.MainRepository
import cn.garbevel.syyapp.main.data.MoreFeedListRequest
import cn.garbevel.syyapp.main.data.MultiFeedListData
import cn.garbevel.syyapp.main.data.PostDetail
import cn.garbevel.syyapp.main.data.PostStatusRequest
import cn.garbevel.syyapp.main.data.RenderRetryRequest
import cn.garbevel.syyapp.main.data.RenderRetryStatus
import cn.garbevel.syyapp.main.data.RenderStatus
import cn.garbevel.syyapp.main.events.MainEventBus
import com.android.base.app.mvvm.RxViewModel
import com.android.base.concurrent.SchedulerProvider
import com.android.base.data.Resource
import com.android.base.rx.taskConverter
import com.android.base.utils.common.ifNonEmpty
import com.app.base.AppContext
import com.app.base.config.StoragePaths
import com.app.base.data.api.FeedHasMoreResponse
import com.app.base.data.api.GroupInfoData
import com.app.base.data.api.HomeBannerData
import com.app.base.data.api.LabelBean
import com.app.base.data.api.StickLabel
import com.app.base.data.app.AppDataSource
import com.app.base.data.app.StorageManager
import com.app.base.data.models.BaseGroupInfo
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.User
import com.app.base.download.DownloadMaterial
import com.app.base.event.PostEventBus
import com.app.base.livedata.base.NetEventCenter
import com.app.base.publish.PublishEventCenter
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.bugly.crashreport.CrashReport
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.random.Random
import org.jetbrains.annotations.Nullable

/**
 * Hilt injects the constructor dependencies; the subscriptions in this class are wrapped in
 * autoDispose from RxViewModel.
 */
class FeedViewModel @ViewModelInject constructor(
    val appDataSource: AppDataSource,
    private val postMapper: PostMapper,
    private val schedulerProvider: SchedulerProvider,
    internal val mainDb: MainDb,
    private val mainRepository: MainRepository,
    internal val storageManager: StorageManager,
    private val downloadMaterial: DownloadMaterial
) : RxViewModel() {

    /**
     * Cursor for the next page; empty means the server reported no further page. The map steps
     * that write it run on the repository's thread, while callers read it elsewhere, which is why
     * it is volatile.
     */
    @Volatile
    internal var feedPostNextPageInfo = ""

    //首页第一次加载时读取本地缓存
    private var mainFeedLoadCount = 0
    /**
     * Counts loadFeedGroup calls and is never reset, so only the first call on this instance shows
     * the cached group list.
     */
    private var mainGroupLoadCount = 0

    /**
     * Cursor for startLoadFeedPost. It changes only when a response carries a nextID, so a page
     * without one leaves the earlier value in place.
     */
    internal var mSingleLastId = ""
    /**
     * Remote config collected across calls. putAll overwrites keys that already exist but never
     * removes any, so values from earlier responses stay until replaced.
     */
    val commonDataMap = mutableMapOf<String, String>()

    //提示语
    private val commentHintList = mutableListOf<String>()
    /**
     * initHint replaces the whole contents of both hint lists, and only when the parsed list is
     * non-empty.
     */
    private val nocommentHintList = mutableListOf<String>()

    /**
     * Sets no loading or error state; a failed request leaves commonDataMap and every stored value
     * as it was.
     */
    fun requestCommonData(keys: List<String>) {
        autoDispose(mainRepository.requestCommonData(keys))
                .subscribe({ result ->
                    val dynamic = result.get().dynamic
                    // All persisting and channel posts below happen only when this response
                    // actually carries config.
                    if (!dynamic.isNullOrEmpty()) {
                        commonDataMap.putAll(dynamic)
                        // With mid 12, the value "12,345" matches but "123,45" does not, because
                        // the digit 3 follows 12 and fails the lookahead. The flag is written onto
                        // the user object that appDataSource returns.
                        commonDataMap["post_url_userlist"]?.let {
                            if (!TextUtils.isEmpty(it)) {
                                val user = appDataSource.user()
                                // Link permission needs the user's mid to appear in the
                                // configured string as a whole id, not inside a longer one.
                                user.linkInPostAllow = Regex("(?<![0-9A-Za-z])" + Regex.escape(user.mid.toString()) + "(?![0-9A-Za-z])").containsMatchIn(it)
                            }
                        }
                        // An empty or absent value leaves the previously stored white list
                        // untouched.
                        commonDataMap["tpl_group_white_list"]?.let {
                            if (!TextUtils.isEmpty(it)) {
                                AppContext.storageManager().stableStorage().putString("WHITE_LIST_CONFIG", it)
                            }
                        }
                        // Unlike the white list above, this key is always written. When the key is
                        // absent it becomes "", which clears any older value.
                        AppContext.storageManager().stableStorage()
                                .putString("rec_feed_white_list", commonDataMap["rec_feed_white_list"] ?: "")
                        // The channel receives a value either way, with "" when binding is not
                        // configured, so observers always get an update.
                        val phoneBind = commonDataMap["phone_number_bind"]
                        if (!TextUtils.isEmpty(phoneBind)) {
                            MainEventBus.channel<String?>("receiver_bind_phone_config").postValue(phoneBind)
                        } else {
                            MainEventBus.channel<String?>("receiver_bind_phone_config").postValue("")
                        }
                        // activity_config is stored only when it is non-empty; otherwise the old
                        // stored value stays.
                        with(commonDataMap["activity_config"]) {
                            if (this?.isNotEmpty() == true) {
                                AppContext.storageManager().stableStorage().putString("activity_config", this)
                            }
                        }
                        // The plain let also passes null, and saveLaunchScreenImg returns early
                        // for null or empty input.
                        commonDataMap["launch_screen"].let {
                            saveLaunchScreenImg(it)
                        }
                        // Posted even when theme_configure is missing, in which case observers
                        // receive null.
                        MainEventBus.channel<String?>("receiver_tab_icon_config").postValue(commonDataMap["theme_configure"])
                    }
                    // This also runs when the current response was empty but earlier ones filled
                    // the map. Missing hint keys arrive as null, and initHint skips them.
                    if (commonDataMap.isNotEmpty()) {
                        initHint(commonDataMap["comment_input_tip"], commonDataMap["nocomment_input_tip"])
                    }
                }, {
                    //reqFail
                })
    }

    /**
     * Runs on the IO dispatcher. Any failure, including unparsable JSON, is only logged and leaves
     * the stored config unchanged.
     */
    private fun saveLaunchScreenImg(json: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (json == null || json.isEmpty()) return@launch
                val config = GsonUtils.fromJson(json, LaunchScreenConfigData::class.java)
                if (config != null) {
                    val local = AppContext.storageManager().stableStorage().getEntity("launch_screen", object : TypeToken<LaunchScreenConfigData>() {}.type) as LaunchScreenConfigData?
                    val cachePath = StoragePaths.getCachePath() + "app_launch_screen_catch" + File.separator
                    val cacheFile = File(cachePath + "launchScreenImg.png")
                    // A download is triggered when no config was stored before, when the url
                    // changed, when the stored config says the last download failed, or when the
                    // cached file is under 102400 bytes. A missing file has length 0, and an 80 KB
                    // file (81920 bytes) is also re-fetched even if the url is the same.
                    if (local?.url != config.url || !local.isDownloadSuc || cacheFile.length() < 100 * 1024) {
                        downloadMaterial.downloadToFile(config.url, "launchScreenImg.png", cachePath)
                    }
                    // Stored whether or not a download was started, so the next comparison is made
                    // against this config's url.
                    AppContext.storageManager().stableStorage().putEntity("launch_screen", config)
                }
            } catch (ex: Exception) {
                Logger.error("error: $ex")
            }
        }
    }

    /**
     * 删除本地待发布帖
     */
    fun delLocalPost(groupId: String, localId: String) {
        // Drops the publish config for localId, then rewrites the group's pending list without any
        // entry carrying that localId, duplicates included. If no list is stored, or it is empty,
        // nothing is rewritten.
        PublishEventCenter.delPostConfig(localId)
        (AppContext.storageManager().postStorage()
                .getEntity(groupId, object : TypeToken<MutableList<PendingPostVO>>() {}.type) as List<PendingPostVO>?)
                .ifNonEmpty {
                    AppContext.storageManager().postStorage()
                            .putEntity(groupId, filterNot { it.localId == localId })
                }
    }

    /**
     * Resolves a pending post id left by PostEventCenter.
     */
    fun checkTplPostPublishState() {
        val apiName = PostEventCenter.pendingPostId()
        if (apiName.isNotEmpty()) {
            // Ids with the "local" prefix are cleared at once, without any status request.
            if (apiName.startsWith("local")) {
                PostEventCenter.clearPendingPost()
                return
            }
            val id = appDataSource.user().id
            // The pending id is cleared only when the status request succeeds. On failure it
            // stays, so a later call asks again.
            autoDispose(mainRepository.requestPostStatus(PostStatusRequest(apiName, id)))
                    .subscribe(
                            { PostEventCenter.clearPendingPost() },
                            { it.printStackTrace() }
                    )
        }
    }

    private fun setReadNum(groupinfo: GroupInfoData) {}

    /**
     * Changes only the local object; no request is sent.
     */
    fun setGroupInfoRead(groupinfo: GroupInfo) {
        groupinfo.unreadNum = 0
    }

    /**
     * Can deliver twice: the per-user disk cache is posted first (on the first call only), then
     * the network result. The cached copy always goes to the page channel, even when call is
     * given, and is marked fromCache.
     */
    fun loadFeedGroup(pageName: String, call: ((GroupListData) -> Unit)? = null) {
        val user = appDataSource.user()
        mainGroupLoadCount += 1
        if (mainGroupLoadCount == 1) {
            val cacheGroup = AppContext.appComponent().lazyStorageManager().get()
                    .userStorage()
                    .getEntity(
                            "main_group_cache_" + user.id,
                            object : TypeToken<GroupListData>() {}.type
                    ) as GroupListData?
            if (cacheGroup != null) {
                cacheGroup.fromCache = true
                // 事件名由页面名与数据类型名拼接而成
                if (pageName.isEmpty()) {
                    // With an empty pageName the cached list is not delivered; the event is only
                    // logged.
                    Logger.error("NetEventCenter.send : tag不可为空")
                } else {
                    NetEventCenter.channel(pageName + GroupListData::class.java.simpleName).postValue(cacheGroup)
                }
            }
        }

        autoDispose(
                mainRepository.groupList(
                        FeedGroupsRequest(user.id, true)
                )
        ).subscribe(
                { result ->
                    if (result.orElse(null)?.infos?.isNotEmpty() == true) {
                        // Only a non-empty group list is cached, so an empty response never
                        // overwrites a good cache.
                        AppContext.appComponent().lazyStorageManager().get()
                                .userStorage()
                                .putEntity("main_group_cache_" + user.id, result.orElse(null))
                    }
                    // A missing result is delivered as an empty GroupListData. Delivery goes to
                    // call when one is given, and otherwise to the page channel.
                    with(result.orElse(GroupListData())) {
                        if (call == null) {
                            if (pageName.isEmpty()) {
                                Logger.error("NetEventCenter.send : tag不可为空")
                            } else {
                                NetEventCenter.channel(pageName + GroupListData::class.java.simpleName).postValue(this)
                            }
                        } else {
                            call(this)
                        }
                        infos?.run {
                            if (isNotEmpty()) {
                                // Only shortcut groups get the pinyin conversion. Their ids are
                                // passed to the DAO's deleteUnneedSuperGroupList on the IO
                                // dispatcher.
                                val superGroupList: MutableList<BaseGroupInfo> = mutableListOf()
                                this.forEach {
                                    if (it.isShortcut) {
                                        superGroupList.add(it)
                                    }
                                }
                                val groupIds = mutableListOf<String>()
                                superGroupList.forEach {
                                    it.groupName2Pinyin()
                                    groupIds.add(it.id)
                                }
                                viewModelScope.launch(Dispatchers.IO) {
                                    mainDb.groupDetailDao()
                                            .deleteUnneedSuperGroupList(user.id, groupIds)
                                }
                            }
                        }
                    }
                },
                { error -> error.printStackTrace() }
        )
    }

    /**
     * Builds the request for one group's post page but does not subscribe; the caller does that.
     */
    fun startLoadFeedPost(
        pageName: String,
        groupId: String,
        pageSize: Int,
        lastId: String = "",
        stickLabel: StickLabel? = null,
        isSuperGroup: Boolean
    ): Flowable<FeedHasMoreResponse> {
        // Only the emptiness of lastId counts. An empty value asks for the first page; any other
        // value sends the stored mSingleLastId. For example, after a page returned nextID "p9",
        // passing "x" sends "p9".
        val previousPostId = if (lastId.isEmpty()) "" else mSingleLastId
        return mainRepository.postFeedList(
                FeedListRequest(
                        appDataSource.user().id,
                        groupId,
                        previousPostId,
                        pageSize,
                        true,
                        true,
                        isFrom = 1
                ).apply {
                    // When a label is present its name and ID filter the page.
                    if (PostEventCenter.isNotNull(stickLabel)) {
                        LabelName = stickLabel!!.name
                        LabelID = stickLabel.ID
                    }
                }
        )
                .map {
                    val data = it.orElse(null)
                    // Also writes the shared cursor, so a later loadPostList or listBlockedPost
                    // load-more continues from this group's page.
                    feedPostNextPageInfo = data?.nextID ?: ""
                    // The next page of the group starts after this one's last post.
                    data?.nextID?.let { next -> mSingleLastId = next }
                    val hasMore = feedPostNextPageInfo.isNotEmpty()
                    // The response's label info is passed on as the third field of the result.
                    val lastId: LabelBean? = data?.labelInfo
                    FeedHasMoreResponse(
                            postMapper.toGroupFeedList(pageName, "FEED_EVENT", it.orElse(null)),
                            hasMore,
                            lastId
                    )
                }.observeOn(schedulerProvider.ui())
    }

    fun cancelActivity(item: ActivityEventVO) {
        // Listeners receive the item only on success; failures are just printed.
        autoDispose(mainRepository.deleteActivity(item.activityId, item.user.id))
                .subscribe({
                    PostEventBus.channel<Any?>("receiver_activity_cancel").postValue(item)
                }, { it.printStackTrace() })
    }

    fun recommendPostSuper(
            postId: String,
            subGid: String,
            supGid: String,
            onFinish: (Boolean) -> Unit
    ) {
        // onFinish reports only success or failure; the response body is not used.
        autoDispose(mainRepository.recommendPostToSuper(RecommendPostToSuperRequest(postId, subGid, supGid)))
                .subscribe(
                        {
                            onFinish(true)
                        },
                        {
                            onFinish(false)
                        }
                )
    }

    fun loadPostList(
        pageName: String,
        isFirstToLoad: Boolean,
        pageSize: Int,
        isFrom: Int
    ): Flowable<FeedHasMoreResponse> {

        // Counted before the request is built, so a checkCache call after this always returns an
        // empty list.
        mainFeedLoadCount += 1
        val user = appDataSource.user()
        // isFirstToLoad sends an empty cursor, which asks for the first page; otherwise the shared
        // cursor is sent. isFrom is sent as a string.
        return mainRepository.postMoreList(
                MoreFeedListRequest(
                        user.id, if (isFirstToLoad) "" else feedPostNextPageInfo,
                        pageSize, true, true, true,
                        needRecommend = true,
                        isFrom = isFrom.toString()
                )
        )
                .map {
                    val data = it.orElse(null)
                    // The next page starts where this one ended; there is one only while the
                    // server gives where.
                    feedPostNextPageInfo = data?.nextID ?: ""
                    val hasMore = feedPostNextPageInfo.isNotEmpty()
                    // Only a first page is saved, so later pages never replace the cached start of
                    // the feed.
                    if (isFirstToLoad && data != null) {
                        AppContext.appComponent().lazyStorageManager().get()
                                .userStorage()
                                .putString("main_feed_cache_" + user.id, GsonUtils.toJson(data))
                    }

                    FeedHasMoreResponse(
                            postMapper.toFeedList(pageName, "FEED_EVENT", it.orElse(null)),
                            hasMore
                    )
                }.observeOn(schedulerProvider.ui())
    }

    /**
     * The disk read and JSON parse happen when this method is called, on the calling thread, not
     * when the Flowable is subscribed.
     */
    fun checkCache(pageName: String): Flowable<FeedHasMoreResponse> {
        val user = appDataSource.user()
        if (mainFeedLoadCount == 0) {
            try {
                val userStorage = AppContext.appComponent().lazyStorageManager().get()
                        .userStorage()
                val localCache = userStorage.getString("main_feed_cache_" + user.id)
                if (!TextUtils.isEmpty(localCache)) {
                    val cacheData =
                            Gson().fromJson<MultiFeedListData>(
                                    localCache,
                                    MultiFeedListData::class.java
                            )
                    // Cached pages always report hasMore true, so the UI keeps loading from the
                    // network afterwards.
                    cacheData?.run {
                        val listCache = postMapper.toFeedList(
                                pageName,
                                "FEED_EVENT",
                                cacheData
                        )
                        if (listCache.isNotEmpty()) {
                            return FeedHasMoreResponse(listCache, true).run {
                                Flowable.just(this).observeOn(schedulerProvider.ui())
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Parse or read failures are reported and swallowed; the empty result below is
                // returned instead.
                CrashReport.postCatchedException(RuntimeException("READ FEED CACHE ERROR:", e))
                e.printStackTrace()
            }
        }
        // Also returned after the first loadPostList, when nothing is cached, or when the cache
        // maps to no posts.
        return FeedHasMoreResponse(emptyList(), true).run {
            Flowable.just(this).observeOn(schedulerProvider.ui())
        }
    }

    fun commentHomework(data: PostVO) {
        // The anonymous callback overrides nothing, so this method gets no result back.
        AddReviewTask(
                data,
                object : AddReviewTask.Companion.callback {}
        ).runPost()
    }


    /**
     * Returns a fresh LiveData per call; taskConverter fills it from the request.
     * PostBlockedNotifier runs only when the request completes.
     */
    fun blockPost(pageName: String, postId: String, groupId: String): LiveData<Resource<Any>> {
        val liveData = MutableLiveData<Resource<Any>>()
        val http = appDataSource.user().let { userItem ->
            mainRepository.blockPost(userItem.id, postId, groupId)
                    .doOnComplete(PostBlockedNotifier(postId, pageName, groupId))
        }

        taskConverter(http, liveData)
        return liveData
    }

    fun listBlockedPost(pageName: String, GroupID: String, isLoadMore: Boolean): Flowable<FeedHasMoreResponse> {
        // A first page sends an empty cursor. Load-more reads the shared cursor, so it must follow
        // a page from this method.
        return mainRepository.listBlockedPost(
                GroupID,
                if (isLoadMore) feedPostNextPageInfo else ""
        )
                .map {
                    feedPostNextPageInfo = it.orElse(null)?.nextID ?: ""
                    val hasMore = feedPostNextPageInfo.isNotEmpty()
                    FeedHasMoreResponse(
                            postMapper.toFeedList(
                                    pageName,
                                    "FEED_EVENT",
                                    it.orElse(null)
                            ),
                            hasMore
                    )
                }.observeOn(schedulerProvider.ui())
    }

    fun unblockPost(item: PostVO, onResponse: (String) -> Unit) {
        // The request runs on the io scheduler and results come back on the main thread.
        autoDispose(
                mainRepository.unblockPost(
                        appDataSource.user().id,
                        item
                ).subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread()
                )
        ).subscribe({
            // Marks the item unblocked, notifies listeners and asks boards to refresh, then passes
            // the post id to onResponse. On failure only the crash report is sent, and onResponse
            // is never called.
            item.blocked = false
            PostEventBus.channel<Any?>("receiver_post_unblocked").postValue(item)
            PostEventBus.postBoolean(true, "receiver_refresh_board")
            viewModelScope.launch(Dispatchers.Main) {
                onResponse(item.postId)
            }
        }, {
            CrashReport.postCatchedException(RuntimeException(it))
        })
    }

    /**
     * With a callback, the result goes to the callback on the main dispatcher. Without one, it
     * goes to the channel named pageName plus "PostDetail". A fixed image-processing parameter
     * string is sent along with the ids.
     */
    fun getPostDetail(postId: String, pageName: String, msgType: Int = 0, callback: ((PostDetail, Resource<Any>) -> Unit)? = null) {
        val userItem = appDataSource.user()
        autoDispose(
                mainRepository.getPostDetail(postId, userItem.id, "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg", msgType)
        )
                .subscribe(
                        {
                            if (callback != null) {
                                viewModelScope.launch(Dispatchers.Main) {
                                    // A missing body still counts as success and arrives as an
                                    // empty PostDetail.
                                    callback(it.orElse(PostDetail()), Resource.success(null))
                                }
                            } else {
                                val detail = it.orElse(PostDetail())
                                if (pageName.isEmpty()) {
                                    Logger.error("NetEventCenter.send : tag不可为空")
                                } else {
                                    NetEventCenter.channel(pageName + PostDetail::class.java.simpleName).postValue(detail)
                                }
                            }
                        },
                        { thr ->
                            if (callback != null) {
                                viewModelScope.launch(Dispatchers.Main) {
                                    callback(PostDetail(), Resource.error(thr))
                                }
                            } else {
                                // Without a callback, only msgType 6 reports the error on its own
                                // channel. Other types post an empty PostDetail, so receivers see
                                // no error object.
                                if (msgType == 6) {
                                    NetEventCenter.channel("receiver_net_error_post_detail_data")
                                            .postValue(Resource.error<Any>(thr))
                                } else {
                                    val detail = PostDetail()
                                    if (pageName.isEmpty()) {
                                        Logger.error("NetEventCenter.send : tag不可为空")
                                    } else {
                                        NetEventCenter.channel(pageName + PostDetail::class.java.simpleName).postValue(detail)
                                    }
                                }
                            }
                        })
    }

    fun reqUserPraiseList(tag: String, PostId: String, StartID: String, limit: Int) {
        // UserPraiseEventConsumer takes the result and PraiseEventConsumer takes errors, both
        // keyed by tag.
        autoDispose(
            mainRepository.reqUserPraiseList(PostId, StartID, limit)
        ).subscribe(UserPraiseEventConsumer(tag), PraiseEventConsumer(tag))
    }

    /**
     * 获取流量分发数据
     */
    fun reqHomeBanner(homeBannerReq: HomeBannerReq, loadComplete: ((HomeBannerData) -> Unit)? = null) {
        // Success and failure both hand loadComplete a HomeBannerData, empty on failure or when
        // the body is missing. Without loadComplete the result is dropped.
        autoDispose(
                mainRepository.reqHomeBanner(homeBannerReq)
        ).subscribe({
            if (loadComplete != null) {
                loadComplete(it.orElse(HomeBannerData(null)))
            }

        }, {
            if (loadComplete != null) {
                loadComplete(HomeBannerData(null))
            }

        })
    }

    /**
     * Both arguments are JSON string arrays. A null, empty or empty-array value keeps the current
     * list, so a partial config never wipes hints.
     */
    fun initHint(comment: String?, nocomment: String?) {
        val type = object : TypeToken<ArrayList<String>>() {}.type
        if (!TextUtils.isEmpty(comment)) {
            val list = GsonUtils.fromJson<MutableList<String>>(comment, type)
            if (list.isNotEmpty()) {
                commentHintList.clear()
                commentHintList.addAll(list)
            }
        }
        if (!TextUtils.isEmpty(nocomment)) {
            val list = GsonUtils.fromJson<MutableList<String>>(nocomment, type)
            if (list.isNotEmpty()) {
                nocommentHintList.clear()
                nocommentHintList.addAll(list)
            }
        }
    }

    /**
     * Non-owners always get "". Owners draw from the comment hints when commentCount is above 0,
     * and from the no-comment hints otherwise.
     */
    fun getRandomHint(commentCount: Int, isOwner: Boolean): String {
        if (!isOwner) return ""
        val list = if (commentCount > 0) commentHintList else nocommentHintList
        var hint = ""
        val size = list.size
        if (size != 0) {
            if (size == 1) {
                hint = list[0]
            } else {
                // The seed is the current time modulo 100000000, which always fits in an Int. With
                // 3 hints, nextInt(3) picks an index from 0 to 2.
                val random = Random((System.currentTimeMillis() % 100000000).toInt())
                val index = random.nextInt(size)
                hint = list[index]
            }
        }
        // An owner with no usable hint gets the fixed default prompt.
        return if (TextUtils.isEmpty(hint) && isOwner) "点击右侧@符号，提醒成员参与" else hint
    }

    fun likeOrDislikePost(item: PostVO) {
        // A frozen post (any non-zero position) shows a tip and sends no request.
        if (item.position != 0) {
            showFrozenTip(item.userId)
            return
        }
        // Listeners receive the item after success and after failure alike, so they must read the
        // item's own state rather than assume the request worked.
        val user = appDataSource.user()
        // The card has already switched the like, so hasLike is the state to send.
        autoDispose(
                mainRepository.likePost(item.hasLike, item.postId, user.id, item.userId)
        )
                .subscribe({
                    PostEventBus.channel<Any?>("receiver_post_like").postValue(item)
                }, {
                    it.printStackTrace()
                    PostEventBus.channel<Any?>("receiver_post_like").postValue(item)
                })
    }

    fun topPost(userId: String, postId: String, groupId: String, pageName: String) {
        // Success posts the string "post_top" and failure posts the Throwable on the same channel,
        // so receivers tell the two apart by type.
        autoDispose(mainRepository.topPost(userId, postId, groupId))
                .subscribe({ NetEventCenter.channel(pageName).postValue("post_top") }, { NetEventCenter.channel(pageName).postValue(it) })
    }

    fun topCanclePost(userId: String, postId: String, groupId: String, pageName: String) {
        // Uses the same scheme as topPost, with "post_top_cancel" on success.
        autoDispose(mainRepository.topCanclePost(userId, postId, groupId))
                .subscribe({ NetEventCenter.channel(pageName).postValue("post_top_cancel") }, { NetEventCenter.channel(pageName).postValue(it) })
    }

    fun requestRenderRetry(postId: String, receiver: String) {
        val userItem = appDataSource.user()
        // The item is built before the request and posted on either outcome, so the receiver
        // learns only that the retry finished.
        val item = RenderRetryStatus(
                postId = postId
        )
        autoDispose(
                mainRepository.requestRenderRetry(RenderRetryRequest(postId, userItem.id))
        ).subscribe(
                { NetEventCenter.channel(receiver).postValue(item) },
                { NetEventCenter.channel(receiver).postValue(item) }
        )
    }

    fun requestPostStatus(postId: String, lastTime: Long, receiver: String) {
        val userItem = appDataSource.user()
        // The response is not read; the receiver gets back the postId and lastTime it passed in,
        // whether the request succeeded or failed.
        val item = RenderStatus(
                postId = postId,
                lastTime = lastTime
        )
        autoDispose(
                mainRepository.requestPostStatus(
                        PostStatusRequest(postId, userItem.id)
                )
        )
                .subscribe(
                        { NetEventCenter.channel(receiver).postValue(item) },
                        { NetEventCenter.channel(receiver).postValue(item) }
                )
    }

    /**
     * 删除活动帖
     */
    fun deleteActivityPost(activityId: String, userId: String): LiveData<Resource<Any>> {
        // On completion, activity listeners receive the activityId. Errors are printed and also
        // reach the LiveData through taskConverter.
        val liveData = MutableLiveData<Resource<Any>>()
        val http = mainRepository.deleteActivityPost(activityId, userId)
                .doOnError { it.printStackTrace() }
                .doOnComplete { PostEventBus.channel<Any?>("receiver_activity_del").postValue(activityId) }

        taskConverter(http, liveData)
        return liveData
    }

    /**
     * 删除帖子
     *
     * @param postId  帖子id
     * @param groupId 圈子id
     */
    fun deletePost(postId: String, groupId: String, userData: User? = null): LiveData<Resource<Any>> {
        // userData, when given, replaces the current user as the one the delete is sent for.
        val liveData = MutableLiveData<Resource<Any>>()
        val http = (userData ?: appDataSource.user()).let { user ->
            mainRepository.deletePost(user.id, postId, groupId)
                    .doOnComplete { PostEventBus.channel<Any?>("receiver_post_del").postValue(postId) }
        }

        taskConverter(http, liveData)
        return liveData
    }

    /**
     * Returns null until requestCommonData has stored the key.
     */
    @Nullable
    fun getCommonConfigByKey(key: String): String? {
        return commonDataMap[key]
    }

    /**
     * 获取缓存的发帖记录
     */
    @SuppressLint("CheckResult")
    @Nullable
    fun getPublishingPost(groupId: String): List<PostVO>? {
        // Always returns a new list, empty when the group has no stored pending posts. Entries
        // whose publishFromType is "dynamicIndex" are left out.
        return mutableListOf<PostVO>().also { postGroup ->
            (AppContext.storageManager().postStorage()
                    .getEntity(groupId, object : TypeToken<MutableList<PendingPostVO>>() {}.type) as List<PendingPostVO>?)
                    .ifNonEmpty {
                        forEach {
                            if (it.publishFromType != "dynamicIndex") {
                                postGroup.add(postMapper.toPostVO(it))
                            }
                        }
                    }
        }
    }
}
