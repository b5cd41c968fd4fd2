/*
 * Holds the state of a publish screen (media list, text, album, location, template) and saves it
 * as drafts in per-user storage, keyed by group id and user id. At construction it restores one
 * draft: the self-introduction draft for a newcomer task, or the edit-post data or normal draft
 * when the template has no items. Picked media go through addMedias, readPhotoLocation and
 * tryGetLocation on the IO scheduler, which read size and location and geocode. The results are
 * then put back in pick order and appended to _photoList on the UI scheduler, which posts
 * photoListState. Album publish, album check, album list and reverse-geocoding calls go through
 * retryWithDelay(3, 1000L) and report through LiveData or a callback.
 */
package cn.garbevel.syyapp.publish.common

import cn.garbevel.library.net_lib.utils.etag.toPublishMedia
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.core.net.toFile
import androidx.exifinterface.media.ExifInterface
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.log.Logger
import cn.garbevel.library.net_lib.utils.etag.DimenUtils as Preconditions
import cn.garbevel.syyapp.publish.data.AlbumListRequest
import cn.garbevel.syyapp.publish.data.AlbumPublishedRequest
import cn.garbevel.syyapp.publish.data.AlbumWrapper
import cn.garbevel.syyapp.publish.data.DraftCache
import cn.garbevel.syyapp.publish.data.PublishAlbumRequest
import cn.garbevel.syyapp.publish.data.PublishDataSource
import com.android.base.app.mvvm.RxViewModel
import com.android.base.concurrent.SchedulerProvider
import com.android.base.data.Resource
import com.android.base.rxutils.retryWithDelay
import com.android.base.rx.autodispose.subscribeIgnoreError
import com.app.base.data.api.MixMedia
import com.app.base.data.api.PostFeedData
import com.app.base.data.app.AppDataSource
import com.app.base.data.app.StorageManager
import com.app.base.data.models.AlbumData
import com.app.base.data.models.Tag
import com.app.base.router.EditPostInfo
import com.app.base.router.PublishMedia
import com.app.base.utils.DraftUtils
import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing.model.entity.TemplateItems
import com.bilibili.boxing.model.entity.TemplateWrappers
import com.bilibili.boxing.model.entity.TextPlaceHolder
import com.bilibili.boxing.model.entity.impl.VideoMedia
import com.blankj.utilcode.util.ImageUtils
import io.reactivex.Flowable
import java.io.IOException

class PublishDataViewModel @ViewModelInject constructor(
    storageManager: StorageManager,
    arguments: PublishArguments,
    private val locationReader: PhotoLocationReader,
    private val publishDataSource: PublishDataSource,
    private val schedulerProvider: SchedulerProvider,
    private val appDataSource: AppDataSource
) : RxViewModel() {

    var contentUris: MutableList<Uri> = arrayListOf()

    private val _postFeedData = MutableLiveData<PostFeedData>()

    /**
     * Emits the feed item returned by a successful publishAlbumPost.
     */
    val postFeedData: LiveData<PostFeedData> = _postFeedData

    /**
     * content 可能为null或为空
     */
    var content: String? = null
    var currentPublishType = 0

    /**
     * Backing list of media to publish, changed in place by draft loading, adding, replacing and
     * resetting; tryGetLocation also reads it from the IO scheduler to reuse earlier locations.
     */
    private val _photoList: MutableList<PublishMedia> = arrayListOf()

    /**
     * Posted with Resource.success(_photoList) after every change to the list.
     */
    private val _photoListState = MutableLiveData<Resource<List<PublishMedia>>>()

    val photoListState: LiveData<Resource<List<PublishMedia>>> =
        _photoListState

    /**
     * The same list object as _photoList exposed as read-only, so later changes show through it.
     */
    val photoList: List<PublishMedia> = _photoList

    private val _albumList = MutableLiveData<AlbumWrapper>()

    val albumList: LiveData<AlbumWrapper> = _albumList

    var textPlaceHolder: MutableList<TextPlaceHolder> = arrayListOf()

    /**
     * Set once in init from the arguments; its groupId goes into the draft key and requests, and
     * its groupType decides the draft shape.
     */
    var tag: Tag? = null
        private set

    /**
     * When this has template items, init loads no draft here, and media reading takes per-index
     * cut parameters from it.
     */
    var template: TemplateWrappers? = null

    private val _videoCut = MutableLiveData<TemplateItems>()

    val videoCut: LiveData<TemplateItems> = _videoCut

    /**
     * Falls back to 0 when there is no template.
     */
    fun editIndex(): Int = template?.editIndex ?: 0

    private val _selectedAlbum = MutableLiveData<AlbumData>()

    private val storage = storageManager.userStorage()

    private val _locationData = MutableLiveData<LocationItem>()

    val locationData: LiveData<LocationItem> = _locationData

    /**
     * Draft key built in init from the tag's group id and the user id.
     */
    private var key: String = ""
    /**
     * Holds only a suffix until init prepends key, so the self-introduction draft lives under key
     * plus this suffix.
     */
    private var keySelfIntroduction: String = "_keySelfIntroduction"

    private var actionWhenAddPhotos: (() -> Unit)? = null

    /**
     * Copied from the tag in init; 3 means album, 0 image, and any other value video, as
     * checkLocalCache treats them.
     */
    var groupType = 0

    // 是否是新人任务
    val isNewcomerTask: Boolean = arguments.isNewcomerTask

    /**
     * Replaces the contents but keeps the same list instance.
     */
    fun setTextPlaceInfo(textPlaceInfo: List<TextPlaceHolder>) {
        textPlaceHolder.clear()
        textPlaceHolder.addAll(textPlaceInfo)
    }

    /**
     * Reads the cut result from the Intent extras, each defaulting to 0 when absent, and posts it
     * as TemplateItems.
     */
    fun setVideoCut(data: Intent) {
        val cutTime = data.getLongExtra("cutTime", 0)
        val position = data.getIntExtra("position", 0)
        val index = data.getIntExtra("index", 0)
        val offset = data.getIntExtra("offset", 0)
        val scrollX = data.getIntExtra("scrollX",  0)
        Logger.debug(">>>>cutTime=$cutTime,position=$position ,index=$index,offset=$offset")
        val items = TemplateItems(index = index, offset = offset, cutTime = cutTime,position= position,scrollX=scrollX)
        _videoCut.postValue(items)
    }

    /**
     * postValue applies on the main thread later, so selectedAlbum.value may still hold the old
     * album right after this call.
     */
    fun selectAlbum(albumData: AlbumData) {
        _selectedAlbum.postValue(albumData)
    }

    val selectedAlbum: LiveData<AlbumData>
        get() = _selectedAlbum

    fun setLocation(locationItem: LocationItem) {
        _locationData.postValue(locationItem)
    }

    /**
     * Order matters: tag and template must be set before the key is built and a draft is loaded,
     * and groupType must be set before checkLocalCache compares it with the draft's groupType.
     */
    init {
        this.tag = arguments.tag
        this.template = arguments.template
        this.groupType = this.tag?.groupType ?: 0

        val uid = appDataSource.user().id
        key = DraftUtils.generateKey(tag?.groupId, uid)
        keySelfIntroduction = key + keySelfIntroduction
        if (isNewcomerTask) {
            checkLocalSelfIntroductionCache()
        }else if (template?.templates.isNullOrEmpty()) {
            checkLocalCache(arguments.editPostInfo,key)
        }
    }

    /**
     * Returns an empty DraftCache when nothing is stored, so callers never handle null.
     */
    private fun getDraftCache(key: String): DraftCache {
        var draftCache: DraftCache? = storage.get(key, DraftCacheType().type)
        if (null == draftCache) {
            draftCache = DraftCache()
        }
        return draftCache
    }

    /**
     * The album group (3) saves text and the selected album; other groups save text and the media
     * list. A null content is stored as "".
     */
    private fun saveDraftCache(key: String): Boolean {
        val content: String
        val groupType: Int
        val media: List<PublishMedia>
        if (this.groupType == 3) {
            content = this.content ?: ""
            groupType = this.groupType
            val album = selectedAlbum.value
            val draftCache =
                DraftCache(content = content, groupType = groupType, album = album)
            return saveDraftCache(key, draftCache)
        } else {
            content = this.content ?: ""
            groupType = this.groupType
            media = _photoList
            val draftCache =
                DraftCache(content = content, media = media, groupType = groupType)
            return saveDraftCache(key, draftCache)
        }
    }

    /**
     * Returns true whatever storage.put does.
     */
    private fun saveDraftCache(key: String, draftCache: DraftCache): Boolean {
        storage.put(key, draftCache)
        return true
    }
    // 保存拍同款的草稿
    private fun saveDraftTplCache(key: String, editIndex: Int): Boolean {
        template?.editIndex = editIndex
        val content = this.content ?: ""
        val groupType = this.groupType
        val media = _photoList
        val   draftCache =
            DraftCache(content = content, media = media, groupType = groupType, tpl = template)
        return saveDraftCache(key, draftCache)
    }

    private fun removeCache(key: String) {
        storage.remove(key)
    }

    /**
     * Builds the key the same way init does, so it removes the normal draft for that group and
     * user; an empty key removes nothing.
     */
    fun removeCache(groupId: String, userId: String) {
        val draftKey = DraftUtils.generateKey(groupId, userId)
        if (draftKey.isEmpty()) {
            return
        }
        storage.remove(draftKey)
    }

    fun saveToLocal() {
        saveDraftCache(key)
    }

    fun saveSelfIntroductionToLocal(editIndex: Int) {
        saveDraftTplCache(keySelfIntroduction, editIndex)
    }

    /**
     * 检测标签编辑草稿
     */
    private fun checkLocalCache(editPostInfo: EditPostInfo?, key: String) {
        // Editing a deleted post for republishing restores the post's text and, by groupType, its
        // album or online media; the stored draft is not read in this case.
        if (editPostInfo != null) {
            Logger.debug(">>>>checkLocalCache...删除重发")
            // 删除重发
            content = editPostInfo.text

            when (groupType) {
                // 相册
                3 -> {
                    _selectedAlbum.postValue(editPostInfo.album)
                }
                // 图片
                0 -> {
                    val resources = editPostInfo.resources

                    addOnlineImage(resources ?: emptyList())
                }
                // 视频
                else -> {
                    val resources = editPostInfo.resources

                    addOnlineVideo(resources ?: emptyList())
                }
            }
        } else {
            // Entries stored under images are converted and appended to cache.media before the
            // draft is restored.
            val cache = getDraftCache(key)
            Log.e("checkLocalCache", ">>>>>草稿:$cache")
            val length = cache.images?.size ?: 0
            for (i in 0 until length) {
                val image = cache.images?.get(i)
                val publishMedia = image?.let {
                    // 有宽高或有位置、描述信息的按图片处理，否则按视频处理
                    val type = if (it.width > 0 && it.height > 0 || !TextUtils.isEmpty(it.location) || !TextUtils.isEmpty(
                            it.locationDetail
                        ) || !TextUtils.isEmpty(
                            it.description
                        )
                    ) {
                        BaseMedia.TYPE.IMAGE
                    } else {
                        BaseMedia.TYPE.VIDEO
                    }
                    PublishMedia(
                        it.uri,
                        type,
                        it.id,
                        it.location,
                        it.locationDetail,
                        it.description,
                        it.width,
                        it.height,
                        it.videoId,
                        it.videoThumb,
                        it.videoThumb
                    )
                }
                if (publishMedia != null) {
                    cache.media.add(publishMedia)
                }

            }

            // A draft saved under a different groupType is ignored and nothing is restored.
            if (groupType != cache.groupType) {
                return
            }
            Logger.debug(">>>>checkLocalCache...非非非非删除重发,cache=$cache")

            content = cache.content.toString()

            if (cache.groupType == 3) {
                _selectedAlbum.postValue(cache.album)
            } else {
                if(!cache.media.isNullOrEmpty()) {
                    _photoList.addAll(cache.media)
                    // Uses setValue rather than postValue, so this path has to run on the main
                    // thread, as construction does.
                    _photoListState.value = Resource.success(_photoList)
                }
            }
        }
    }
    /**
     * Restores text, template and media from the self-introduction draft without checking
     * groupType.
     */
    private fun checkLocalSelfIntroductionCache() {
        val cache = getDraftCache(keySelfIntroduction)
        Logger.debug(">>>>>cacheSelfIntroduction:$cache")

        content = cache.content.toString()
        // The block receives the cached tpl as its receiver and makes it the current template.
        Preconditions.ifNotNull(cache.tpl) { this@PublishDataViewModel.template = this }
        if (!cache.media.isNullOrEmpty()) {
            _photoList.addAll(cache.media)
            _photoListState.value = Resource.success(_photoList)
        }
    }

    /**
     * Maps server media to PublishMedia and appends them after any existing items.
     */
    private fun addOnlineImage(photos: List<MixMedia>) {
        val publishImages = photos.map {
            Preconditions.toPublishMedia(it)
        }

        _photoList.addAll(publishImages)
        _photoListState.postValue(Resource.success(_photoList))
    }

    /**
     * Same as addOnlineImage; both append and post.
     */
    private fun addOnlineVideo(videos: List<MixMedia>) {
        val publishImages = videos.map {
            Preconditions.toPublishMedia(it)
        }
        _photoList.addAll(publishImages)
        _photoListState.postValue(Resource.success(_photoList))
    }

    /**
     * For a newcomer task the self-introduction draft is removed as well.
     */
    fun cleanSavedData() {
        removeCache(key)
        if (isNewcomerTask) {
            removeCache(keySelfIntroduction)
        }
    }

    fun cleanSelfIntroductionSavedData() {
        removeCache(keySelfIntroduction)
    }

    fun hasSavedData(): Boolean {
        // Because the album is set with postValue, a just-selected album may not count yet.
        return _photoList.isNotEmpty() || !TextUtils.isEmpty(content) || _selectedAlbum.value != null
    }

    /**
     * True only for a newcomer task with media and a template.
     */
    fun hasSavedSelfIntroductionData(): Boolean =
        isNewcomerTask && _photoList.isNotEmpty() && template != null

    /**
     * Rebuilt on each access from the current state; a missing album id becomes 0L, a missing
     * group id or activity id becomes "", and location may be null.
     */
    private val publishAlbumVideoRequest: PublishAlbumRequest
        get() {
            val currentUserId = appDataSource.user().id
            val contentTemplateId =
                tag?.groupId ?: ""
            val contentTemplateName =
                selectedAlbum.value?.album_id ?: 0L
            val contentTemplateType =
                tag?.activityId ?: ""
            val content = content ?: ""
            val location = locationData.value?.name
            return PublishAlbumRequest(
                currentUserId,
                contentTemplateId,
                "",
                content,
                1,
                contentTemplateType,
                contentTemplateName,
                location
            )
        }

    @SuppressLint("AutoDispose", "CheckResult")
    fun publishAlbumPost() {
        // Not disposed with the ViewModel; failures reach PublishErrorConsumer after
        // retryWithDelay(3, 1000L) gives up.
        publishDataSource.publishAlbumPost(publishAlbumVideoRequest)
            .retryWithDelay(3, 1000L)
            .subscribe(
                { postFeedData -> _postFeedData.postValue(postFeedData) },
                PublishErrorConsumer
            )
    }

    @SuppressLint("AutoDispose", "CheckResult")
    fun checkAlbumPublished(album: AlbumData, callback: ShouldBlockCallback?) {
        val uid = appDataSource.user().id
        val groupId = tag?.groupId ?: ""
        val request = AlbumPublishedRequest(uid, groupId, album.album_id)
        // The result goes only to the callback; both consumers call it with the block decision.
        publishDataSource.checkAlbumPublished(request)
            .retryWithDelay(3, 1000L)
            .subscribe(AlbumPublishedConsumer(callback), AlbumPublishedErrorConsumer(callback))
    }

    fun addMedias(result: List<BaseMedia>, needClear: Boolean) {
        // The list is cleared only when needClear is set and something was picked, so an empty
        // pick keeps the current media.
        if (result.isNotEmpty() && needClear) {
            Logger.debug(">>>>clear11111")
            _photoList.clear()

        }
        actionWhenAddPhotos?.invoke()
        readPhotoLocation(result)
    }

    private fun readPhotoLocation(result: List<BaseMedia>) {
        // Template items are matched by position: result[i] sets templates[i].realType (0 video, 1
        // otherwise) and, for video, its duration.
        if (template?.templates?.isNotEmpty() == true) {
            for(i in result.indices){
                val media = result[i]
                val item=  template?.templates?.get(i)
                item?.realType = if(media.type == BaseMedia.TYPE.VIDEO) 0 else 1
                if(media.type == BaseMedia.TYPE.VIDEO){
                    template?.templates?.get(i)?.duration = (media as VideoMedia).durationLong
                }

            }
        }

        // Each media keeps its index because flatMap may emit results out of order; the mapper
        // sorts them back. A media whose read fails is kept as a bare item, so the batch still
        // completes.
        result.mapIndexed { index, media ->
            Pair(index, media)
        }
            .let { list ->
                Flowable.fromIterable(list)
                    .subscribeOn(schedulerProvider.io())
                    .flatMap({ media ->
                        Flowable.defer { tryGetLocation(media) }
                            .onErrorReturnItem(
                                Pair(media.first, PublishMedia(media.second.uri, media.second.type, ""))
                            )
                    }, true)
            }
            .toList()
            .map(SortedPhotoListMapper)
            .observeOn(schedulerProvider.ui())
            .autoDispose()
            .subscribeIgnoreError {
                // New media are appended after existing items in pick order, and the state is
                // posted.
                _photoList.addAll(it)
                _photoListState.postValue(Resource.success(_photoList))
            }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    @Throws(IOException::class)
    private fun tryGetLocation(pair: Pair<Int, BaseMedia>): Flowable<Pair<Int, PublishMedia>> {
        // 非图片且不是无模板的视频时，不读取位置，直接按模板的剪辑参数生成视频项
        if (pair.second.type != BaseMedia.TYPE.IMAGE && (pair.second.type != BaseMedia.TYPE.VIDEO || template != null)) {
            // cutTime and timeLimit come from the template item at the same index, or 0 when there
            // are no template items.
            return Flowable.just(
                Pair(
                    pair.first,
                    PublishMedia(
                        uri = pair.second.uri,
                        type = BaseMedia.TYPE.VIDEO,
                        cutTime = if (template?.templates?.isNotEmpty() == true) template!!.templates!![pair.first].cutTime else 0L,
                        timeLimit = if (template?.templates?.isNotEmpty() == true) template!!.templates!![pair.first].timeLimit else 0L
                    )
                )
            )
        }
        // A media already in the list with the same uri reuses its location, so it is not geocoded
        // again.
        val includesMedia: List<PublishMedia> = _photoList
        val oldMediaItem = includesMedia.firstOrNull {
            it.uri == pair.second.uri
        }
        val item = PublishMedia(
            uri = pair.second.uri,
            type = pair.second.type
        )
        // Only images get width and height; for videos they stay at the defaults.
        if (pair.second.type === BaseMedia.TYPE.IMAGE) {
            val (width, height) = readPhotoSize(Pair(pair.first, pair.second.uri))
            item.width = width
            item.height = height
        }
        return if (oldMediaItem != null) {
            item.location = oldMediaItem.location
            Logger.debug("readLocation == oldLocation:" + item.location)
            Flowable.just(Pair(pair.first, item))
        } else {
            // Images are read by uri and other media by the uri's path string; a null path gives
            // no location.
            val location: LocationLatLng? = if (pair.second.type == BaseMedia.TYPE.IMAGE) {
                locationReader.readLocation(pair.second.uri)
            } else {
                pair.second.uri.path?.let(locationReader::readLocation)
            }
            Logger.debug("readLocation == $location")
            // Without coordinates the item is returned with size only.
            if (location == null) {
                Flowable.just(Pair(pair.first, item))
            } else {
                loadLocationFromServer(location, Pair(pair.first, pair.second.uri), pair.second.type, item)
            }
        }
    }

    @Throws(IOException::class)
    private fun readPhotoSize(pair: Pair<Int, Uri>): IntArray {
        @Suppress("BlockingMethodInNonBlockingContext")
        val file = pair.second.toFile()
        val size = ImageUtils.getSize(file)
        val rotationDegrees = ExifInterface(file).rotationDegrees
        // A 90 or 270 degree EXIF rotation swaps the sizes. For example, a stored 4000×3000 image
        // rotated 90 reports 3000×4000.
        if (rotationDegrees == 90 || rotationDegrees == 270) {
            val temp = size[0]
            size[0] = size[1]
            size[1] = temp
        }
        return size
    }

    private fun loadLocationFromServer(
        location: LocationLatLng,
        pair: Pair<Int, Uri>,
        type: BaseMedia.TYPE,
        item: PublishMedia
    ): Flowable<Pair<Int, PublishMedia>> {
        // On success it saves the resolved place for the uri and fills name and detail on the
        // item. On failure it returns a new bare item, so the size read earlier is not kept.
        return publishDataSource.geocode(location)
            .map { locationItem ->
                publishDataSource.savePhotoLocation(pair.second, locationItem)
                item.location = locationItem.name
                item.locationDetail = locationItem.detail
                Logger.debug("readLocation == loadLocationFromServer:" + item.location)
                Pair(pair.first, item)
            }
            .onErrorReturnItem(
                Pair(
                    pair.first,
                    PublishMedia(pair.second, type, "")
                )
            )
    }

    @SuppressLint("CheckResult", "AutoDispose")
    fun loadLocationFromServer(locationLatLng: LocationLatLng) {
        // Fills locationData with the first AOI name if there is one, otherwise the nearest POI. A
        // null result or an error posts an empty LocationItem, and so does a result with no AOIs
        // and no POIs.
        publishDataSource.getLocation(locationLatLng)
            .retryWithDelay(3, 1000L)
            .subscribe(
                { regeocode ->
                    if (regeocode == null) {
                        setLocation(LocationItem())
                    } else {
                        val aois = regeocode.aois
                        val pois = regeocode.pois
                        val item = LocationItem()
                        if (!aois.isNullOrEmpty()) {
                            item.name = aois[0].name
                            item.detail = regeocode.formatted_address ?: ""
                        } else if (!pois.isNullOrEmpty()) {
                            // 取距离最近的兴趣点
                            var nearest = pois.first()
                            // Keeps the strictly smaller distance, so for distances 30, 12 and 12
                            // the first point at 12 wins.
                            for (point in pois) {
                                if (point.distance < nearest.distance) {
                                    nearest = point
                                }
                            }
                            item.name = nearest.name
                            item.detail = regeocode.formatted_address ?: ""
                        }
                        setLocation(item)
                    }
                },
                { setLocation(LocationItem()) }
            )
    }

    /**
     * 重选图片/视频
     */
    fun updateMedia(result: List<BaseMedia>, indexMedias: Int) {
        // Only result[0] is used, and it replaces _photoList[indexMedias], which must be a valid
        // index. There is no onErrorReturnItem, so a failed read ends in subscribeIgnoreError and
        // the list stays unchanged.
        result.mapIndexed { index, media ->
            Pair(index, media)
        }.let { list ->
            Flowable.fromIterable(list)
                .subscribeOn(schedulerProvider.io())
                .flatMap({ media ->
                    tryGetLocation(media)
                }, true)
        }
            .toList()
            .map(PhotoListMapper)
            .observeOn(schedulerProvider.ui())
            .autoDispose()
            .subscribeIgnoreError {
                // The template item at the same slot gets the new uri and type, and its cut
                // offset, time, index and position are reset to 0.
                if(template!=null&&template?.templates!=null&&indexMedias<template?.templates?.size!!){
                    val item=  template?.templates?.get(indexMedias)
                    item?.realType = if(result[0].type == BaseMedia.TYPE.VIDEO) 0 else 1
                    item?.uri = result[0].uri
                    if(result[0].type == BaseMedia.TYPE.VIDEO){
                        item?.duration = (result[0] as VideoMedia).durationLong
                        item?.realType = 0
                    }else{
                        item?.realType = 1
                    }
                    item?.offset = 0
                    item?.cutTime = 0L
                    item?.index = 0
                    item?.position = 0

                }

                if(result[0].type == BaseMedia.TYPE.VIDEO){
                    // The video duration is copied onto the new list item as du.
                    it[0].du = (result[0] as VideoMedia).durationLong
                }

                /**
                 * 需要重新设置一下视频的time
                 *
                 */
                _photoList[indexMedias] = it[0]
                _photoListState.postValue(Resource.success(_photoList))

            }

    }

    /**
     * 重新设置图片/视频
     */
    fun updateMedias(list: List<PublishMedia>) {
        Logger.debug(">>>>clear222222")
        _photoList.clear()
        _photoList.addAll(list)
        _photoListState.postValue(Resource.success(_photoList))
    }

    @SuppressLint("AutoDispose", "CheckResult")
    fun requestAlbumList(lastId: Long, start_t: Long) {
        val user = appDataSource.user()
        // Pages of 20. A failure posts status -1 so observers can tell it apart from a real page.
        val request = AlbumListRequest(user.id, lastId, start_t, 20)
        publishDataSource.requestAlbumList(request)
            .retryWithDelay(3, 1000L)
            .subscribe(
                { userAlbum -> _albumList.postValue(userAlbum) },
                { _albumList.postValue(AlbumWrapper(status = -1)) }
            )
    }
}
