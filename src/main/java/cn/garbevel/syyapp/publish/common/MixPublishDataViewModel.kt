/*
 * Holds and turns into a post the draft that a composing screen edits, kept in headerData (a
 * PublishHeader). getPublishArgumentData has to run first. It builds headerData from the saved
 * per-user draft or from the post being edited, then the entry tag, a white-list template and
 * tracking ids. Picked media go through readPhotoLocation, which reads sizes and geotags on the io
 * scheduler and geocodes them before handing the list to the page. Links in the text live in
 * urlDataList and urlTitleMap, which draft loading, saving and posting all share.
 * checkBeforePublish dispatches on the post type and either routes a PublishingPostInfo to the
 * main page or sends an album or article request.
 */
package cn.garbevel.syyapp.publish.common

import cn.garbevel.syyapp.publish.common.setVideoInfo as readVideoInfo
import cn.garbevel.syyapp.publish.data.LptGroupData
import com.app.base.data.api.HttpResult
import com.app.base.livedata.base.ResourceBus
import android.annotation.SuppressLint
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.TextUtils
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.exifinterface.media.ExifInterface
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.DimenUtils as CommonUtils
import cn.garbevel.syyapp.publish.R
import cn.garbevel.syyapp.publish.data.ActivityTagInfo
import cn.garbevel.syyapp.publish.data.AlbumWrapper
import cn.garbevel.syyapp.publish.data.AlbumListRequest
import cn.garbevel.syyapp.publish.data.ArticleListWrapper
import cn.garbevel.syyapp.publish.data.LtgGroupRequest
import cn.garbevel.syyapp.publish.data.MixPublishArguments
import cn.garbevel.syyapp.publish.data.PublishHeader
import cn.garbevel.syyapp.publish.data.PublishRepository
import cn.garbevel.syyapp.publish.data.WhiteListConfig
import cn.garbevel.syyapp.publish.event.PublishEventBus
import cn.garbevel.syyapp.publish.statistical.publishPageClick
import cn.garbevel.syyapp.publish.statistical.publishPageShow
import cn.lanvabex.lib.collect.AnalyticsCollector
import com.android.base.app.mvvm.RxViewModel
import com.android.base.concurrent.SchedulerProvider
import com.android.base.data.Resource
import com.android.base.data.SingleMutableLiveData
import com.android.base.rx.autodispose.subscribeIgnoreError
import com.android.base.rxutils.retryDelay
import com.android.base.rxutils.subscribeWithLiveData
import com.android.base.utils.common.ifNonEmpty
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.AppContext
import com.app.base.common.AppEventCenter
import com.app.base.data.api.FeedHasMoreResponse
import com.app.base.data.api.FeedInfo
import com.app.base.data.api.toLabelBean
import com.app.base.data.app.AppDataSource
import com.app.base.data.app.StorageManager
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.PublishCatchData
import com.app.base.data.models.PublishPostTag
import com.app.base.data.models.UrlData
import com.app.base.media.MediaSelectionManager
import com.app.base.router.EditPostInfo
import com.app.base.router.PublishMedia
import com.app.base.router.PublishingPostInfo
import com.app.base.router.XngArticle
import com.app.base.utils.DraftUtils
import com.app.base.utils.TextTagSpans
import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing.model.entity.TemplateWrappers
import com.bilibili.boxing.model.entity.impl.VideoMedia
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.UriUtils
import com.google.gson.reflect.TypeToken
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.log.Logger
import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The constructor reads arguments only once, in init, and uses storageManager only to get the
 * user-scoped storage that drafts are kept in.
 */
class MixPublishDataViewModel @ViewModelInject constructor(
    storageManager: StorageManager,
    arguments: MixPublishArguments,
    private val locationReader: PhotoLocationReader,
    private val publishRepository: PublishRepository,
    private val schedulerProvider: SchedulerProvider,
    private val appDataSource: AppDataSource,
    private val appEventCenter: AppEventCenter,
) :
    RxViewModel() {

    /**
     * Draft storage for the current user; drafts are written, read, checked and removed here under
     * userKey.
     */
    private val storage = storageManager.userStorage()
    /**
     * Changed only through getLocationData and setLocationData; nothing else in this class reads
     * it.
     */
    private var locationData: LocationItem = LocationItem()
    /**
     * The whole editable draft. Most methods read or change this one object, and setHeaderData or
     * a loaded draft can replace it outright.
     */
    internal var headerData = PublishHeader()
    /**
     * Storage key for this user's draft; it is set in init and used by saveToLocal,
     * cleanSavedData, isDraftCacheExist and checkLocalCache.
     */
    private var userKey = ""
    private var editPostInfo: EditPostInfo? = null
    internal var tag: PublishPostTag? = null
    internal var template: TemplateWrappers? = null
    /**
     * Paging cursor for requestArticleList: an empty string asks for the first page, and each
     * success stores the server's NextID here.
     */
    private var startId = ""
    /**
     * Album id of the post being edited, recorded in getPublishEditData so that
     * checkAlbumIdBeforePublish can tell when the same album is being reposted.
     */
    private var isDelAndRePostAlbumId = 0L
    private var btmNaviBarHeight: Int = 0
    private var isBtmNaviBarShown: Boolean = false

    /**
     * The key includes the user id, so drafts of different accounts on one device do not overwrite
     * each other.
     */
    init {
        val user = appDataSource.user()
        userKey = DraftUtils.buildKey("user_key_", user.id)
        tag = arguments.tag
        editPostInfo = arguments.editPostInfo
    }


    /**
     * Builds the routed post from headerData as it stands at the time of the call. The template
     * and the article are changed in place here, and each call creates a new localId.
     */
    private fun buildPostInfo(postType: Int, feedInfo: FeedInfo? = null): PublishingPostInfo {
        val publishLocation = headerData.location
        // Example: showLocation false, or an empty location, sends the placeholder "位置"; otherwise
        // the chosen place name is sent.
        val location =
            if (!headerData.showLocation || TextUtils.isEmpty(publishLocation)) "位置"
            else publishLocation
        template?.apply {

            // A dynamic template takes its id from the current media-selection task, but only when
            // that id is positive; otherwise the template keeps its own id.
            if (isDynamicTpl() && (MediaSelectionManager.getInstance().task?.templateId
                    ?: 0L) > 0L
            ) {
                this.templateId = MediaSelectionManager.getInstance().task?.templateId!!.toInt()
            }
        }

        headerData.article?.apply {
            // An article whose save failed and whose media are missing is marked as media-lost
            // before it is put into the post.
            if (isArticleFailed()) {
                if (checkMediaLost()) {
                    setArticleMediaLost()
                }
            }
        }
        // uriMapping returns a template only for type 7, so every other post type goes out with
        // template null.
        return PublishingPostInfo(
            groupId = headerData.groupInfo?.id ?: "",
            text = headerData.text,
            medias = headerData.medias,
            tag = this@MixPublishDataViewModel.tag,
            activityId = tag?.activityId,
            CreateTime = System.currentTimeMillis(),
            template = uriMapping(template, headerData.medias, headerData.type),
            mediaType = postType,
            feedInfo = feedInfo,
            location = location,
            groupName = headerData.groupInfo?.name ?: "",
            richContent = TextTagSpans.toRichContent(headerData.text, urlDataList = urlDataList),
            article = headerData.article,
            localId = CommonUtils.createId(),
            labels = headerData.labels.orEmpty().map { it.toLabelBean() }.toMutableList()

        )
    }

    /**
     * 删除重发同一相册到同一圈子时不带相册id
     */
    private fun checkAlbumIdBeforePublish(): Long {
        // Returns 0 for a delete-and-repost of the same album into the same group, so preflight
        // does not see the album as already posted there. Example: editing a post with album 42 in
        // group A and keeping both gives 0; moving it to group B keeps 42.
        var albumId = headerData.album?.album_id ?: 0L

        if (headerData.isDelAndRepost && isDelAndRePostAlbumId == albumId &&
            editPostInfo?.groupInfo?.id == headerData.groupInfo?.id) {
                albumId = 0L
        }
        return albumId
    }

    private fun checkBeforePublishArticlePost() {
        // Articles go straight to publishing; unlike photo, video and text, they run no
        // delete-and-repost step here.
        publishPost(buildPostInfo(9, null))
    }

    private fun checkBeforePublishPhotoPost() {
        // The delete of the edited post is only started here; the new post is built and routed
        // without waiting for its result.
        checkDelAndRePost()
        publishPost(buildPostInfo(0, null))
    }

    private fun checkBeforePublishTextPost() {
        // An empty text post is dropped silently, with no tip shown.
        if (headerData.text.isEmpty()) return
        //判断是否需要先删除然后再发布
        checkDelAndRePost()

        publishPost(buildPostInfo(8, null))
    }

    private fun checkBeforePublishTplPost() {
        if (headerData.medias.isEmpty()) return
        // The click report is sent only when a tag exists; any failure while building or sending
        // it is logged and does not block publishing.
        this@MixPublishDataViewModel.tag?.run {
            try {
                val map = HashMap<String, String>()
                map["type"] = "button"
                map["name"] = "publish"
                map["page"] = "publishTemplate"
                map["gid"] = groupId
                if (activityId.isNotEmpty()) {
                    map["activity_id"] = activityId
                }
                AnalyticsCollector.onEvent("click", map)
            } catch (e: Exception) {
                Logger.debug("templatePostClick $e")
            }
        }
        //记录最后一个本地不存在的素材
        var missingIndex = -1
        // Only local files are checked; URIs starting with http are taken as remote. When several
        // files are missing, the last one's index wins.
        headerData.medias.forEachIndexed { index, media ->
            val uri = media.uri
            if (!uri.toString().startsWith("http") && !uri.toString()
                    .startsWith("https") && !UriUtils.uri2File(uri).exists()
            ) {
                missingIndex = index
            }
        }
        if (missingIndex >= 0) {
            // The tip is 1-based: if the second of three slots is missing, missingIndex is 1 and
            // the message names item 2.
            BaseTipsManager.showMessage("您选择的第${missingIndex + 1}个素材不存在，请选择其他视频后重试")
            return
        }
        publishPost(buildPostInfo(7, null))
    }


    private fun checkBeforePublishVideoPost() {
        //判断是否需要先删除然后再发布
        checkDelAndRePost()
        publishPost(buildPostInfo(6, null))
    }


    /**
     * Runs only when editing is treated as delete-and-repost; it deletes the edited post in its
     * original group and ignores the returned LiveData.
     */
    private fun checkDelAndRePost() {
        if (headerData.isDelAndRepost) {
            editPostInfo?.run {
                deletePost(postId, groupInfo?.id ?: "")
            }
        }
    }


    private fun checkLocalCache(): PublishHeader? {
        // 从缓存中拿数据
        return getDraftCache(userKey)
    }


    /**
     * 检查网络是否可用
     */
    fun checkNetworkAvailable(needToast: Boolean = true): Boolean {
        val isConnected = NetworkUtil.isConnected()
        if (!isConnected && needToast) {
            CommonUtils.showToast(R.string.base_error_network_unavailable)
        }
        return isConnected
    }

    private fun getDraftCache(key: String): PublishHeader? {
        // Returns null when no draft is stored under the key; otherwise the stored
        // PublishCatchData is rebuilt into a header, which can also start link-title fetching.
        return storage.getEntity<PublishCatchData>(key, object : TypeToken<PublishCatchData>() {}.type)
            ?.let { publishCatchDataToPublishHeader(it) }
    }

    private fun getLocation(resources: List<PublishMedia>): String {
        // Takes the first media that has a non-empty location, in list order; returns an empty
        // string if none has one.
        return resources.firstOrNull {
            !TextUtils.isEmpty(
                it.location)
        }?.location ?: ""
    }


    /**
     * Only a new post (no editPostInfo) loads the draft, and a draft replaces headerData
     * completely. Tag fields are then applied on top in both cases.
     */
    private fun getPublishData() {
        // 获取发布参数数据
        if (isNormalPublish()) {
            checkLocalCache()?.run { headerData = this }
        }
        tag?.run {
            headerData.isCanSelectGroup = groupCanChange
            headerData.activityId = activityId
            headerData.activityTitle = activityTitle
            // The activity can be changed when there is no activity yet, or when an existing post
            // is being edited.
            headerData.canChangeActivity =
                activityId.isNullOrEmpty() || (activityId.isNotEmpty() && editPostInfo != null)
            headerData.activityType = activityType
        }
    }

    private fun getPublishEditData() {
        // Fills headerData from the post being edited and marks it as delete-and-repost, so
        // publishing removes the old post first.
        if (!isNormalPublish()) {
            //编辑发布
            editPostInfo?.run {
                headerData.isDelAndRepost = true
                isDelAndRePostAlbumId = album?.album_id ?: 0L

                // Resource type 0 maps to a video built from videoURL; any other type maps to an
                // image built from image.
                val pickedMedia: List<PublishMedia>? = resources?.map {
                    PublishMedia(
                        uri = (if (it.type == 0) it.videoURL else it.image).toUri(),
                        videoId = it.id,
                        width = it.width,
                        height = it.height,
                        CoverURL = it.coverURL,
                        FirstFrame = it.firstFrame,
                        label = it.label,
                        description = it.desc,
                        postMediaId = it.id,
                        type = if (it.type == 0) BaseMedia.TYPE.VIDEO else BaseMedia.TYPE.IMAGE
                    )
                }

                // An empty edited location falls back to the first media's location. The
                // placeholder "位置" becomes an empty string, so it is never shown as a real place.
                headerData.location = if (location.isEmpty()) {
                    pickedMedia?.takeIf { it.isNotEmpty() }?.run {
                        getLocation(this)
                    } ?: ""
                } else {
                    if ("位置" != location) {
                        location
                    } else {
                        ""
                    }
                }
                // Photos (0) keep every media and video (6) keeps only the first. Text (8), album
                // (1) and article (9) carry no media, and other types leave headerData.type
                // unchanged.
                when (mediaType) {
                    8 -> {
                        headerData.type = 8
                    }
                    0 -> {
                        headerData.type = 0
                        pickedMedia?.run { headerData.medias.addAll(this) }
                    }
                    6 -> {
                        headerData.type = 6
                        pickedMedia?.firstOrNull()?.run { headerData.medias.add(this) }
                    }
                    1 -> {
                        headerData.type = 1
                        headerData.album = album
                    }
                    9 -> {
                        headerData.type = 9
                        article?.run { headerData.article = this }
                    }
                    else -> {
                    }
                }
                // text keeps the form toText builds with true, and showText the form built with
                // false. When links are not allowed, showText is just a copy of text.
                headerData.text = TextTagSpans.toText(richContent, true)
                if (appDataSource.user().linkInPostAllow) {
                    filterUrlsInText(headerData.text)
                    headerData.showText = TextTagSpans.toText(richContent, false)
                    // Maps each link's URL to its display text. A second link with the same URL
                    // overwrites the earlier title.
                    richContent?.forEach {
                        if (it.isLink()) {
                            urlTitleMap[it.url] = it.text
                        }
                    }
                    // Titles: a URL with no stored title shows the URL itself, cut to 36
                    // characters plus "..."; a stored title is cut to 18 characters plus "...",
                    // and the full title is kept in fullTitle. Example: a 40-character URL shows
                    // its first 36 characters followed by "...".
                    urlDataList.forEach { urlData ->
                        if (urlTitleMap.containsKey(urlData.url)) {
                            val urlTitle = urlTitleMap[urlData.url]!!
                            if (TextUtils.isEmpty(urlTitle)) {
                                urlData.title =
                                    if (urlData.url.length > 36) "${urlData.url.substring(0,
                                        36)}..." else urlData.url
                                urlData.fullTitle = urlData.url
                            } else {
                                urlData.fullTitle = urlTitle
                                urlData.title =
                                    if (urlTitle.length > 18) "${urlTitle.substring(0,
                                        18)}..." else urlTitle
                            }
                        } else {
                            urlData.fullTitle = urlData.url
                            urlData.title =
                                if (urlData.url.length > 36) "${urlData.url.substring(0,
                                    36)}..." else urlData.url
                        }
                    }
                    Logger.debug(">>>>111111${urlDataList.size},${urlTitleMap.size}")
                } else {
                    headerData.showText = headerData.text
                }
                headerData.labels = labels
            }
        }
    }

    private fun getWhiteListData() {
        // 获取白名单数据
        template = null
        headerData.apply {
            handleWhiteListConfig()?.apply {
                // The header's group wins; the tag's group is used only when the header has none.
                var id = groupInfo?.id
                if (TextUtils.isEmpty(id)) {
                    id = tag?.groupId
                }
                if (TextUtils.isEmpty(id)) {
                    // This return leaves getWhiteListData itself, so without any group id the
                    // template stays null.
                    return
                }
                if (white_list?.contains(id) == true) {
                    // A white-listed group gets a template built from the config's tpl_id and
                    // scene_id, with tplType 1.
                    template = TemplateWrappers(
                        templateId = tpl_id.toInt(),
                        tplType = 1,
                        select_scene_id = scene_id
                    )

                }

            }
        }
    }

    private fun handleWhiteListConfig(): WhiteListConfig? {
        val str =
            AppContext.locator.storageManager.stableStorage().getString("WHITE_LIST_CONFIG", "")
        // Any parse failure is logged and gives null, which leaves the template null.
        return try {
            GsonUtils.fromJson(str, WhiteListConfig::class.java)
        } catch (e: Exception) {
            Logger.debug("error: $e")
            null
        }

    }

    private fun initCollectData() {
        headerData.apply {
            // The process id is created once and then kept across calls, so every tracking event
            // of one composing flow shares it.
            if (processId.isEmpty()) {
                processId = UUID.randomUUID().toString()
            }
            // Editing beats an existing draft. With neither, processType keeps whatever value it
            // already had.
            if (isDelAndRepost) {
                processType = "reproduce"
            } else if (isDraftCacheExist(userKey)) {
                processType = "continue"
            }
        }
    }


    private fun isDraftCacheExist(key: String): Boolean {
        return storage.exists(key)
    }


    /**
     * There is no editPostInfo for a new post. setEditPostInfo can change this answer after init.
     */
    private fun isNormalPublish() = editPostInfo == null

    /**
     * 根据经纬度反查位置并缓存，失败时返回不带位置的素材
     */
    private fun loadLocationFromServer(listLatLng: LocationLatLng, b: Pair<Int, Uri>, type: BaseMedia.TYPE, c: PublishMedia): Flowable<Pair<Int, PublishMedia>> {
        // On success the place is cached for this URI through savePhotoLocation, then written into
        // the given media, which is returned with its original index.
        return publishRepository.geocode(listLatLng).map {
            val listItems = it as LocationItem

            publishRepository.savePhotoLocation(b.second, listItems)
            c.location = listItems.name
            c.locationDetail = listItems.detail
            Logger.debug("readLocation == loadLocationFromServer:${c.location}")
            Pair(b.first, c)
        }.onErrorReturnItem(Pair(b.first, PublishMedia(b.second, type, "")))
    }


    /**
     * Turns a stored draft back into a header. Any error inside the try is printed, and the text
     * and medias gathered up to that point are still used.
     */
    private fun publishCatchDataToPublishHeader(catchData: PublishCatchData): PublishHeader {
        var text: CharSequence = ""
        var showText: CharSequence = ""
        val medias = ArrayList<PublishMedia>()

        try {
            // Rich content is preferred. Plain text is used only when the draft has none, and then
            // text and showText are the same.
            if (catchData.richContent?.isNotEmpty() == true) {
                text = TextTagSpans.toText(catchData.richContent, true)
                if (!TextUtils.isEmpty(text)) {
                    if (appDataSource.user().linkInPostAllow) {
                        filterUrlsInText(text)
                        showText = TextTagSpans.toText(catchData.richContent, false)
                        //获取上次发布内容的链接和标题信息，用于获取标题链接要用
                        catchData.richContent!!.forEach {
                            if (it.isLink()) {
                                urlTitleMap[it.url] = it.text
                            }
                        }
                        urlDataList.forEach { urlData ->
                            if (urlTitleMap.containsKey(urlData.url)) {
                                val urlTitle = urlTitleMap[urlData.url]!!
                                if (TextUtils.isEmpty(urlTitle)) {
                                    urlData.title =
                                        if (urlData.url.length > 36) "${urlData.url.substring(0, 36)}..." else urlData.url
                                    urlData.fullTitle = urlData.url
                                } else {
                                    urlData.fullTitle = urlTitle
                                    urlData.title =
                                        if (urlTitle.length > 18) "${urlTitle.substring(0, 18)}..." else urlTitle
                                }
                            } else {
                                urlData.fullTitle = urlData.url
                                urlData.title =
                                    if (urlData.url.length > 36) "${urlData.url.substring(0, 36)}..." else urlData.url
                            }
                        }
                        //获取链接标题
                        if (urlDataList.isNotEmpty()) {
                            // The loading flag is posted before titles are fetched, and it is only
                            // posted when at least one URL was found.
                            PublishEventBus.liveBus.channel<Any?>("links_parse_loading")
                                .postValue(true)
                            asyncFetchUrlTitle(true)
                        }
                    } else {
                        showText = text
                    }
                }
                Logger.debug(">>>>111111${urlDataList.size},${urlTitleMap.size}")
            } else {
                text = catchData.text
                if (appDataSource.user().linkInPostAllow) {
                    filterUrlsInText(text)
                    if (urlDataList.isNotEmpty()) {
                        PublishEventBus.liveBus.channel<Any?>("links_parse_loading")
                            .postValue(true)
                        asyncFetchUrlTitle(true)
                    }
                }
                showText = catchData.text
            }
            // Empty media entries from the draft are dropped, which can leave the list empty.
            catchData.medias.forEach {
                if (it.isNotEmptyMedia()) {
                    medias.add(it)
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        // Album (1) and article (9) keep their type. Any other draft with no media left becomes
        // text (8); for example, a photo draft whose images were all empty loads as a text post.
        val type = if (catchData.type == 1
            || catchData.type == 9) {
            catchData.type
        } else {
            if (medias.isEmpty()) {
                8
            } else {
                catchData.type
            }
        }
        return PublishHeader(
            text = text,
            medias = medias,
            type = type,
            location = catchData.location,
            album = catchData.album,
            showText = showText,
            article = catchData.article,
            isDelAndRepost = catchData.isDelAndRepost,
            selectMediaType = type,
            isCanSelectGroup = catchData.isCanSelectGroup,
            showLocation = catchData.showLocation,
            isLocManualSelected = catchData.isLocManualSelected
        )

    }


    /**
     * 转换为草稿缓存数据
     */
    private fun publishHeaderToPublishCatchData(
        header: PublishHeader,
        showLoading: Boolean,
    ): PublishCatchData {
        // Link titles are left out while they are still loading: with showLoading true the rich
        // content is built without urlDataList.
        return PublishCatchData(
            location = header.location,
            type = header.type,
            medias = header.medias,
            album = header.album,
            isDelAndRepost = header.isDelAndRepost,
            selectMediaType = header.selectMediaType,
            isCanSelectGroup = header.isCanSelectGroup,
            showLocation = header.showLocation,
            isLocManualSelected = header.isLocManualSelected,
            richContent = TextTagSpans.toRichContent(header.text,
                urlDataList = if (showLoading) emptyList() else urlDataList).toMutableList(),
            article = header.article
        )
    }


    private fun publishPost(publishingPostInfo: PublishingPostInfo) {
        // When offline, only the network tip is shown: nothing is routed and the draft is kept.
        if (!NetworkUtil.isConnected()) {
            CommonUtils.showNetworkUnavailable()
            return
        }
        // The post is handed to the main page route with action 1, and the upload happens there
        // rather than in this class.
        AppContext.locator.appRouter.build("/app_main/main")
            .withInt("action_key", 1)
            .withParcelable("post_info_key", publishingPostInfo)
            .navigation()


        //清除缓存
        if (!headerData.isDelAndRepost) {
            // A delete-and-repost keeps the saved draft; only a new post clears it.
            cleanSavedData()
        }
    }

    /**
     * 读取所选素材的尺寸与位置信息
     */
    private fun readPhotoLocation(
        result: List<BaseMedia>,
        currentMedias: MutableList<PublishMedia>,
        type: Int,
    ) {
        //如果模版已有数据
        if (type == 7 && template?.isDynamicTpl() != true && template?.templates.orEmpty()
                .isNotEmpty()) {
            // For a fixed template that already has slots, each picked media sets its slot's
            // realType (0 for video, 1 otherwise) and, for videos, its duration. Every picked
            // index must exist in templates.
            result.forEachIndexed { index, media ->
                template?.templates?.get(index)?.realType =
                    if (media.type == BaseMedia.TYPE.VIDEO) 0 else 1
                if (media.type == BaseMedia.TYPE.VIDEO) {
                    template?.templates?.get(index)?.duration = (media as VideoMedia).durationLong
                }
            }
        }


        // Each media is paired with its picked index before the work moves to the io scheduler.
        val flowable = Flowable.fromIterable(result.mapIndexed { index, oneResult ->
            Pair(index, oneResult)
        })
            .subscribeOn(schedulerProvider.io())
            .flatMap({
                // flatMap runs items concurrently and may emit them out of order, which is why
                // each result keeps its index. An error in one item, such as a bad file, becomes a
                // media with no location rather than failing the whole list.
                Flowable.defer { tryGetLocation(it, currentMedias) }
                    .onErrorReturnItem(Pair(it.first, PublishMedia(it.second.uri, it.second.type, "")))
            }, true)
            .toList()
            .map(PublishMediaMapper)
            .doOnEvent { _, throwable ->
                throwable?.let { Logger.error(it) }
            }
            .observeOn(schedulerProvider.ui())


        // The medias, in the picked order, go to the page on the List channel (MediaListObserver).
        flowable
            .autoDispose()
            .subscribeIgnoreError(PhotoLocationListCallback)
    }

    /**
     * 获取图片尺寸
     */

    private fun readPhotoSize(it: Pair<Int, Uri>): IntArray {
        // toFile works only for file-scheme URIs; any other scheme throws here, and the caller's
        // onErrorReturnItem then swaps in a bare media.
        val file = it.second.toFile()
        val size = ImageUtils.getSize(file)
        val rotate = ExifInterface(file).rotationDegrees
        // Sizes are swapped for rotated photos. Example: a 4000x3000 file with EXIF rotation 90 is
        // reported as 3000x4000.
        if (rotate == 90 || rotate == 270) {
            val exchange = size[0]
            size[0] = size[1]
            size[1] = exchange
        }
        return size
    }

    @SuppressLint("AutoDispose", "CheckResult")

    private fun submitAlbumPostPublish(postType: Int) {
        // Sends an album (1) or article (9) post directly to the server instead of routing it. Any
        // edited post is deleted first, without waiting.
        checkDelAndRePost()
        val user = appDataSource.user()
        // Label carries the place name, or the placeholder "位置" when there is none. PostLabel
        // sends the label IDs in reverse order.
        val map = mutableMapOf(
            "UserId" to user.id,
            "GroupId" to (headerData.groupInfo?.id ?: ""),
            "ActivityId" to (tag?.activityId ?: ""),
            "Text" to headerData.text.toString(),
            "Title" to "",
            "Type" to postType,
            "TxtFmt" to 1,
            "Label" to if (TextUtils.isEmpty(headerData.location)) "位置" else headerData.location,
            "RichContent" to TextTagSpans.toRichContent(headerData.text, urlDataList = urlDataList),
            "PostLabel" to (headerData.labels?.map { it.ID }?.asReversed() ?: emptyList())
        )
        // Only album posts send AlbumId and only article posts send RelationId; any other type
        // sends neither.
        if (postType == 1) {
            map["AlbumId"] = headerData.album?.album_id ?: 0L
        } else if (postType == 9) {
            map["RelationId"] = headerData.article?.id ?: ""
        }
        publishRepository.publishAlbumPost(map)
            .retryDelay(3, 1000)
            .subscribe(PostFeedDataSender, {
                Logger.error(it)
            })

    }


    /**
     * 生成发布素材，并读取图片尺寸和图片或视频的位置信息
     */
    private fun tryGetLocation(
        it: Pair<Int, BaseMedia>,
        currentMedias: MutableList<PublishMedia>,
    ): Flowable<Pair<Int, PublishMedia>> {
        // Media that are neither images nor videos are sent as videos with the picker's size, and
        // no location is read for them.
        if (it.second.type != BaseMedia.TYPE.IMAGE && it.second.type != BaseMedia.TYPE.VIDEO) {
            Logger.debug(">>>>>33333" + ".width=${it.second.width},height=${it.second.height}")
            return Flowable.just(Pair(
                it.first,
                PublishMedia(uri = it.second.uri, type = BaseMedia.TYPE.VIDEO,
                    width = it.second.width, height = it.second.height)
            ))
        }
        // A media already in the draft with the same URI passes its location on, so a re-picked
        // item is not geocoded again.
        val oldMedia = currentMedias.firstOrNull { media ->
            media.uri == it.second.uri
        }

        val publishMedia = PublishMedia(uri = it.second.uri, type = it.second.type,
            width = it.second.width, height = it.second.height)
        // Picker size is the default; images are then measured from the file with EXIF rotation
        // applied.
        publishMedia.localId = it.second.localId.toInt()
        if (it.second.type == BaseMedia.TYPE.IMAGE) {
            val ones = readPhotoSize(Pair(it.first, it.second.uri))
            publishMedia.width = ones[0]
            publishMedia.height = ones[1]

        }
        val locationFlowable: Flowable<Pair<Int, PublishMedia>>

        if (oldMedia != null) {
            publishMedia.location = oldMedia.location
            Logger.debug("readLocation == oldLocation:${publishMedia.location}")
            return Flowable.just(Pair(it.first, publishMedia))
        } else {
            // Images are read by locationReader. Videos are read from the container's location
            // metadata, and the result is null when the path is null or no location is found.
            val listLatLng = if (it.second.type == BaseMedia.TYPE.IMAGE) {
                locationReader.readLocation(it.second.uri)
            } else {
                it.second.uri.path?.let { path ->
                    //读取视频元数据中的位置信息，格式如 +39.9042+116.4074/
                    val retriever = MediaMetadataRetriever()
                    var location = ""
                    try {
                        // Local paths must exist and be readable, or the location stays empty.
                        // Remote paths are opened with an empty header map.
                        if (!path.contains("http") && !path.contains("https") && !path.contains("rtmp")) {
                            val file = File(path)
                            if (file.exists() && file.canRead()) {
                                retriever.setDataSource(path)
                                location = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION) ?: ""
                            }
                        } else {
                            retriever.setDataSource(path, HashMap<String, String>())
                            location = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION) ?: ""
                        }
                    } catch (e: Exception) {
                        Logger.error(e)
                    } finally {
                        try {
                            // The retriever is released in every case, and an error while
                            // releasing is only logged.
                            retriever.release()
                        } catch (e: Exception) {
                            Logger.error(e)
                        }
                    }
                    var latLng: LocationLatLng? = null
                    // The string is split at the first sign after position 0. Latitude is the part
                    // before it, and longitude runs up to but excluding the last character.
                    // Example: "+39.9042+116.4074/" splits at index 8 into "+39.9042" and
                    // "+116.4074". A number that fails to parse throws into the caller's error
                    // fallback.
                    if (location.isNotEmpty()) {
                        val chars = location.toCharArray()
                        for (index in chars.indices) {
                            if ((chars[index] == '+' || chars[index] == '-') && index > 0) {
                                val latitude = location.substring(0, index)
                                val longitude = location.substring(index, chars.size - 1)
                                if (latitude.isNotEmpty() && longitude.isNotEmpty()) {
                                    latLng = LocationLatLng(latitude.toDouble(), longitude.toDouble())
                                }
                                break
                            }
                        }
                    }
                    latLng
                }
            }
            Logger.debug("readLocation == $listLatLng")
            locationFlowable =
                listLatLng?.run {
                    loadLocationFromServer(listLatLng, Pair(it.first, it.second.uri), it.second.type,
                        publishMedia)
                } ?: Flowable.just(Pair(it.first, publishMedia))
        }
        return locationFlowable
    }

    /**
     * 把所选素材的uri填入模板
     */

    private fun uriMapping(
        template: TemplateWrappers?,
        medias: List<PublishMedia>,
        type: Int,
    ): TemplateWrappers? {
        // A dynamic template always takes the task's template id, or 0 when there is no task.
        if (template?.isDynamicTpl() == true) {
            template.templateId =
                MediaSelectionManager.getInstance().task?.templateId?.toInt() ?: 0
        }
        // Slot i gets the URI of media i, so medias must have at least as many entries as there
        // are template slots. For example, 3 slots need 3 or more medias.
        if (type == 7) {


            val list = template?.templates
            list?.forEachIndexed { index, it ->
                it.uri = medias[index].uri
            }


            return template
        }
        return null
    }


    /**
     * Uses an empty list when no recommended activity tags have been loaded.
     */
    fun activityTagInfo(): ActivityTagInfo {
        return ActivityTagInfo(headerData.groupInfo, headerData.activityTitle,
            headerData.activityId, headerData.activityType, headerData.canChangeActivity,
            headerData.tagItems ?: ArrayList())
    }


    fun activityTitle(): String {
        return headerData.activityTitle
    }


    /**
     * With checkSize, the nulls are dropped first and the rest must match result one to one, and
     * then each media takes the URI at its index. Example: 3 results against 2 non-null medias
     * shows the tip and adds nothing. Without checkSize the media keep their own URIs.
     */
    fun addMedias(result: List<Uri>, medias: List<BaseMedia?>, checkSize: Boolean = true) {
        val oldMedias = medias.filterNotNull()
        if (checkSize) {
            if (oldMedias.size != result.size || result.isEmpty()) {
                BaseTipsManager.showMessage("您选择的素材可能被删除，请选择其他素材后重试,result.size=${result.size},medias.size=${medias.size}")
                return
            }
            oldMedias.forEachIndexed { index, media ->
                media.uri = result[index]
            }
        }
        addMedias(oldMedias)
    }


    /**
     * Clears the stop flag before fetching, so a fetch that starts later is not halted by an
     * earlier setStopParseLink(true).
     */
    fun asyncFetchUrlTitle(notify: Boolean) {
        stopParseLink = false
        urlDataList.ifNonEmpty(
            AsyncFetchUrlTitleCallback(
                this@MixPublishDataViewModel, notify
            )
        )
    }


    /**
     * Starts out true, so no link parsing is running until asyncFetchUrlTitle is called.
     */
    internal var stopParseLink = true

    /**
     * Links found in the current text, with their start (inclusive) and end (exclusive) positions.
     * filterUrlsInText refills it, and titles are filled in later.
     */
    internal val urlDataList = mutableListOf<UrlData>()

    /**
     * URL to link title, in insertion order; it is filled from rich content and cleared only by
     * resetUrls.
     */
    internal val urlTitleMap = linkedMapOf<String, String>()

    fun changeGroup() {
        // Rebuilds both forms of the text from tags that include urlDataList, then re-checks the
        // white list for the new group.
        val textTags = TextTagSpans.toTextTags(headerData.text, urlDataList = urlDataList)
        val text = TextTagSpans.toText(textTags, true)
        val showText = TextTagSpans.toText(textTags, false)
        headerData.text = text
        headerData.showText = showText

        getWhiteListData()
    }


    /**
     * 检查文章是否可以发布
     */
    @Deprecated(message = "无论文章处于什么状态，帖子都能发布")
    fun checkArticleOK(): Boolean {
        // Only article posts can be blocked: a saving article, a failed save or lost media stops
        // them, and every other case returns true.
        if (headerData.type == 9) {
            //无文章 可以发布
            headerData.article ?: return true
            //文章已保存 可以发布
            if (headerData.article?.isArticlePublished() == true) {
                return true
            } else {//在保存中
                if (headerData.article?.isArticlePublishing() == true) {
                    BaseTipsManager.showMessage("文章在保存中暂不能发布")
                    return false
                }
                //文章保存失败
                if (headerData.article?.isArticleFailed() == true || headerData.article?.checkMediaLost() == true) {
                    BaseTipsManager.showMessage("文章保存失败暂不能发布")
                    return false
                }
                //未知情况允许发
                return true
            }
        } else {
            return true
        }
    }


    /**
     * 下一步
     */

    fun checkBeforePublish() {
        // Each post type has its own path, and an unknown type does nothing. Album posts (1) go
        // straight to the server request rather than the route.
        val type = headerData.type
        when (type) {
            9 -> {
                checkBeforePublishArticlePost()
            }

            6 -> {//检查是否需要删除再发布
                checkBeforePublishVideoPost()
            }

            0 -> {//检查是否需要删除再发布
                checkBeforePublishPhotoPost()
            }

            7 -> {
                checkBeforePublishTplPost()
            }

            1 -> {//检查是否需要删除再发布
                submitAlbumPostPublish(1)
            }

            8 -> {//检查是否需要删除再发布
                checkBeforePublishTextPost()
            }

            else -> {

            }
        }
    }


    /**
     * 清除保存的数据
     */
    fun cleanSavedData() {
        // Removes only this user's draft key.
        removeCache(userKey)
    }


    /**
     * 监控点事件上报
     *
     * @param name 点击事件名
     */
    fun clickStatistics(name: String) {
        headerData.apply {
            // Reports a click with the header's entry page, group, activity and process ids. An
            // empty string stands in for a missing group.
            publishPageClick(name,
                processEntryPage,
                groupInfo?.id ?: "",
                activityId,
                processType,
                processId)
        }
    }


    fun deletePost(postId: String, groupId: String): LiveData<Resource<Any?>> {
        val liveData = SingleMutableLiveData<Resource<Any?>>()
        val user = appDataSource.user()
        // When the deletion completes, SYY_DEL_SELF_POST is posted with the post id so other
        // screens can drop that post. The returned LiveData tracks the request's progress.
        publishRepository.deletePost(
            user.id,
            postId,
            groupId).doOnComplete {
            appEventCenter.d<AppMessageEvent>(AppMessageWhat.SYY_DEL_SELF_POST)
                .value = AppMessageEvent(
                what = AppMessageWhat.SYY_DEL_SELF_POST,
                obj = postId
            )
        }
            .subscribeWithLiveData(liveData)
        return liveData
    }

    fun deletePublishedArticle(article: XngArticle) {
        // Does nothing when offline except show the tip. On success, the deleted article is
        // broadcast on SYY_REFRESH_DELETED_ARTICLE.
        if (!checkNetworkAvailable(true)) return
        publishRepository.deleteArticle(article.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose()
            .subscribe({
                appEventCenter.d<AppMessageEvent>(AppMessageWhat.SYY_REFRESH_DELETED_ARTICLE)
                    .value = AppMessageEvent(
                    what = AppMessageWhat.SYY_REFRESH_DELETED_ARTICLE,
                    obj = article
                )
            }, {
                Logger.error("deletePublishedArticle: $it")
                BaseTipsManager.showMessage(it.message)
            })
    }


    fun filterUrlsInText(content: CharSequence) {
        // Always starts from an empty list, so only links in the given content remain afterwards.
        if (!urlDataList.isNullOrEmpty()) {
            urlDataList.clear()
        }
        if (content.contains("http") || content.contains("www")) {
            val text = content.toString()
            // 匹配以http(s)://或www.开头的网址，且中间不包含空格或换行符
            val patten3 =
                Pattern.compile("(http[s]{0,1}://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]+)(:\\d+)?(/[a-zA-Z0-9\\.\\-~!\$%^&#*+?:_/=<>]*)?)|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]+)(:\\d+)?(/[a-zA-Z0-9\\.\\-~!\$%^&#*+?:_/=<>]*)?)")
            val matcher = patten3.matcher(text)
            //查找链接
            while (matcher.find()) {
                //start: 包含match[0]的在字符串中的索引
                val start = matcher.start()
                //end: 不包含match字符串的在字符串中的索引
                val end = matcher.end()
                val url = matcher.group()
                urlDataList.add(UrlData(url, start, end))
            }

            Logger.debug(">>>>>valid url.size=" + urlDataList.size)
        }
    }


    /**
     * 获取文章信息
     *
     * @param Id 文章id
     */
    fun getArticleDetail(
        Id: String,
        onResponse: ((XngArticle?, Boolean) -> Unit),
    ) {
        // When offline, onResponse is never called. An empty result gives (null, false), and an
        // error also shows its message.
        if (!checkNetworkAvailable()) return
        publishRepository.getArticleDetail(Id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose()
            .subscribe(
                { response ->
                    if (response.isPresent) {
                        onResponse.invoke(response.get(), true)
                    } else {
                        onResponse.invoke(null, false)
                    }
                }, {
                    Logger.error("getArticleDetail: $it")
                    onResponse.invoke(null, false)
                    BaseTipsManager.showMessage(it.message)
                })
    }

    fun getBtmNaviBarHeight(): Int {
        return btmNaviBarHeight
    }


    /**
     * gid and activity_id come from the entry tag, not from the group currently chosen in the
     * header.
     */
    fun getCollectData(from_page: String?): MutableMap<String, String> {
        val map = hashMapOf<String, String>()
        val headerData = headerData
        val tag = tag
        map["gid"] = tag?.groupId ?: ""
        map["activity_id"] = tag?.activityId ?: ""
        map["process_entry_page"] = headerData.processEntryPage
        map["process_type"] = headerData.processType
        map["process_id"] = headerData.processId
        map["process_name"] = "produce"
        map["from_page"] = from_page ?: ""


        return map
    }


    fun getEditPostInfo(): EditPostInfo? {
        return editPostInfo
    }

    fun getGroupInfo() {
        val groupId = tag?.groupId
        // Without a tag group id nothing is requested. An empty response posts nothing.
        if (groupId.isNullOrEmpty()) return

        val user = appDataSource.user()
        autoDispose(publishRepository.getGroupInfo(user.id,
            groupId))
            .subscribe({
                // the page's group card and publish button follow the group it posts to
                it.orElse(null)?.let { info -> PublishEventBus.postGroupInfo(info) }
            }, {
                Logger.error(it)
            })
    }


    fun getHeaderData() = headerData


    fun getLocationData() = locationData


    /**
     * The order matters. The draft and tag come first, edit data then overrides them, the white
     * list uses the group that results, and the tracking type depends on the isDelAndRepost flag
     * that edit data sets.
     */
    fun getPublishArgumentData() {
        getPublishData()
        getPublishEditData()
        getWhiteListData()
        initCollectData()
    }


    fun getRecommendActivityList(
        groupId: String,
        startId: String,
        onResponse: (() -> Unit),
    ) {
        // Always asks for 5 recommendations in the given group.
        val map = mutableMapOf("GroupId" to groupId, "LimitNum" to 5)
        autoDispose(publishRepository.getRecommendActivityList(map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()))
            .subscribe({
                // The recommendations are the header's activity tags, which the activity card lists.
                headerData.tagItems = it.orElse(null)?.Items?.toMutableList() ?: mutableListOf()
                onResponse.invoke()
            }, { usualError ->
                Logger.error("getRecommendActivityList: $usualError")
                // Network errors show no tip, but the callback still runs.
                if (usualError !is IOException) {
                    BaseTipsManager.showMessage(usualError.message)
                }
                onResponse.invoke()
            })
    }


    fun getStartId() = startId


    fun getTag() = tag


    fun getTemplate() = template


    fun getUrlDataList() = urlDataList

    fun getWhiteListConfigById(groupId: String, isFilter: Boolean = false): WhiteListConfig? {

        // With isFilter, a config is returned only for template posts (type 7). It must also list
        // groupId, or null is returned.
        if (!isFilter || (isFilter && isXType(7))) {
            val str =
                AppContext.locator.storageManager.stableStorage().getString("WHITE_LIST_CONFIG", "")
            return try {
                GsonUtils.fromJson(str, WhiteListConfig::class.java).takeIf {
                    it?.white_list?.contains(groupId) == true
                }
            } catch (e: Exception) {
                Logger.debug("error: $e")
                null
            }
        }

        return null

    }


    /**
     * 获取圈子id
     */

    fun groupId(): String? {
        return headerData.groupInfo?.id
    }

    fun isBtmNaviBarShown(): Boolean {
        return isBtmNaviBarShown
    }


    /**
     * 是否未选择圈子
     */
    fun isEmptyGroup(): Boolean {
        // A group counts as empty if either its id or its name is missing.
        return headerData.groupInfo?.id.isNullOrEmpty() || headerData.groupInfo?.name.isNullOrEmpty()
    }


    //是否是从超级圈页面进入后创建的活动
    fun isFromSuperActivity(): Boolean {
        return tag?.superGroupId?.isNotEmpty() == true
    }


    /**
     * 判断是否应该保存草稿
     */
    fun isSaveCatch(): Boolean {
        // Whitespace-only text does not count, so a draft of spaces alone is not saved.
        return headerData.text.trim().isNotEmpty() || headerData.medias.isNotEmpty() ||
                headerData.album != null ||
                headerData.article != null
    }


    fun isXType(type: Int): Boolean {
        return headerData.type == type
    }


    /**
     * 查询标签是否存在
     *
     * @param groupId
     * @param onResponse
     */
    fun labelExistInGroupByUser(groupId: String, onResponse: (Boolean) -> Unit) {
        val map = mutableMapOf("GroupId" to groupId)
        autoDispose(publishRepository.labelExistInGroupByUser(map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()))
            .subscribe({
                // Any error, like an empty response, reports false.
                onResponse.invoke(it.orElse(null)?.HasLabelItem == true)
            }, {
                onResponse.invoke(false)
            })
    }

    fun ltpGroups(
        receiver: String,
        startId: String,
        limitNum: Int = 20,
        groupId: String = "",
    ) {
        val request = LtgGroupRequest(startID = startId, limitNum = limitNum)
        // Super groups are included when no group id is given, or when the tag asks for them.
        val includeSuper = if (groupId.isEmpty() || (tag?.includeSuper == true)) {
            true
        } else {
            false
        }
        autoDispose(publishRepository.ltpGroups(request, groupId, includeSuper))
            .subscribe({
                // The groups go out on the receiver's channel, where LptGroupDataConsumer posts a failure.
                ResourceBus.channel<Any?>(receiver + LptGroupData::class.java.name)
                    .postValue(it.orElse(LptGroupData(succeed = false)))
            }, {
                LptGroupDataConsumer<Any>(receiver).accept(it)
            })
    }


    fun medias(): MutableList<PublishMedia> {
        return headerData.medias
    }

    fun preflight(
        groupId: String,
        onResponse: ((SimpleData) -> Unit),
    ) {
        // Empty group ids return without calling onResponse.
        if (groupId.isEmpty()) {
            return
        }
        // The album id may be cleared first, see checkAlbumIdBeforePublish.
        val albumId = checkAlbumIdBeforePublish()
        autoDispose(publishRepository.preflight(albumId,
            groupId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()))
            .subscribe({
                SimpleResultConsumer<HttpResult<*>>(onResponse).accept(it)
            }, {
                ErrorCallbackConsumer<Throwable>(onResponse).accept(it)
            })
    }


    fun publishAlbumPost(feedInfo: FeedInfo?) {
        // A null feed is ignored. Otherwise the album post is routed like the other types, as type
        // 1.
        if (feedInfo == null) return
        publishPost(buildPostInfo(1, feedInfo))
    }


    fun removeCache(groupId: String, userId: String) {
        // Builds the key from both ids; an empty key removes nothing. This is not the userKey
        // draft that cleanSavedData removes.
        val id = DraftUtils.buildKey(groupId, userId)
        if (id.isNullOrEmpty()) return
        storage.remove(id)
    }


    fun removeMedia() {
        // Template slots lose their URIs but keep their other settings.
        if (headerData.type == 7) {
            template?.templates?.forEach {
                it.uri = null
            }
        }


        // The header falls back to a text post with no media, album, article or location.
        headerData.type = 8
        headerData.album = null
        headerData.medias.clear()
        headerData.location = ""
        headerData.article = null
    }

    @SuppressLint("AutoDispose", "CheckResult")
    fun requestAlbumList(
        pageName: String,
        lastId: Long,
        start_t: Long,
    ) {
        val user = appDataSource.user()
        // Asks for 20 albums after lastId; results and errors go to the sender for pageName.
        val request = AlbumListRequest(user.id, lastId, start_t, 20)
        publishRepository.requestAlbumList(request)
            .retryDelay(3, 1000)
            .subscribe({
                AlbumWrapperSender<AlbumWrapper>(pageName).accept(it)
            }, {
                AlbumWrapperErrorSender<Throwable>(pageName).accept(it)
            })
    }

    fun requestArticleList(
        isRefresh: Boolean,
        onResponse: (ArticleListWrapper, Boolean) -> Unit,
    ) {
        // Offline, the callback gets an empty wrapper and false.
        if (!checkNetworkAvailable(true)) {
            onResponse(ArticleListWrapper(), false)
            return
        }
        // A refresh resets the cursor so the first page is loaded.
        if (isRefresh) {
            startId = ""
        }
        publishRepository.requestArticleList(startId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose()
            .subscribe({
                // The callback runs before the cursor moves to NextID.
                it.get().run {
                    onResponse(this, true)
                    setStartId(NextID)
                }

            }, {
                ArticleListErrorHandler<Throwable>(onResponse).accept(it)
            })
    }

    /**
     * Clears both the links and their titles, unlike filterUrlsInText, which only replaces the
     * links.
     */
    fun resetUrls() {
        urlTitleMap.clear()
        urlDataList.clear()
    }


    /**
     * 保存草稿到本地
     */
    fun saveToLocal(header: PublishHeader, showLoading: Boolean): PublishCatchData {
        // Overwrites any earlier draft of this user and returns what was stored.
        val publishCatchData = publishHeaderToPublishCatchData(header, showLoading)
        storage.putEntity(userKey, publishCatchData)
        return publishCatchData
    }


    fun setBtmNaviBarHeight(btmNaviBarHeight: Int) {
        this.btmNaviBarHeight = btmNaviBarHeight
    }

    fun setBtmNaviBarShown(isBtmNaviBarShown: Boolean) {
        this.isBtmNaviBarShown = isBtmNaviBarShown
    }

    /**
     * Setting null turns the screen into a new-post flow for isNormalPublish.
     */
    fun setEditPostInfo(editPostInfo: EditPostInfo?) {
        this.editPostInfo = editPostInfo
    }

    /**
     * Replaces the whole draft; references to the old header are no longer seen by this class.
     */
    fun setHeaderData(headerData: PublishHeader) {
        this.headerData = headerData
    }


    fun setLocationData(locationData: LocationItem) {
        this.locationData = locationData

    }

    fun setMediaType(type: Int) {
        headerData.selectMediaType = type
    }

    fun setRole(role: Int) {
        headerData.groupInfo?.role = role
    }


    fun setStartId(startId: String) {
        this.startId = startId
    }

    fun setStopParseLink(stop: Boolean) {
        stopParseLink = stop
    }

    fun setTag(tag: PublishPostTag?) {
        this.tag = tag
    }

    fun setTemplate(template: TemplateWrappers?) {
        this.template = template
    }

    /**
     * readVideoInfo runs on the IO dispatcher inside viewModelScope.
     */
    fun setVideoInfo(video: PublishMedia, onResult: () -> Unit) {
        //ViewModel清除时，此协程会自动取消
        viewModelScope.launch(Dispatchers.IO) {
            this@MixPublishDataViewModel.readVideoInfo(video, onResult)
        }
    }
    fun showStatistics(name: String) {
        // Reports a page show with the same fields as clickStatistics.
        headerData.apply {
            publishPageShow(name, processEntryPage,
                groupInfo?.id ?: "",
                activityId,
                processType,
                processId)
        }
    }

    fun updateGroupInfo(groupInfo: GroupInfo) {
        headerData.groupInfo = groupInfo
    }

    /**
     * Location is read against the medias already in the draft, so re-picked items reuse their
     * stored place.
     */
    private fun addMedias(result: List<BaseMedia>) {
        readPhotoLocation(result, headerData.medias, headerData.type)
    }

    private fun removeCache(key: String) {
        storage.remove(key)
    }

    @SuppressLint("AutoDispose", "CheckResult")
    fun loadLocationFromServer(locationLatLng: LocationLatLng) {
        publishRepository.getLocation(locationLatLng)
            .retryDelay(3, 1000)
            .subscribe({ }, {
            })

    }


}
