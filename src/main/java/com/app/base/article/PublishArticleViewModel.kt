/*
 * Publishes articles one at a time: drafts from addPublishArticle or tryAgain get their media and
 * cover prepared, join publishQueue, and the queue head becomes publishingArticle. publishArticle
 * sends that head to publishRepository only once isAllUploadSuc passes; success or failure then
 * clears its upload tracking and calls nextPublishArticle to start the following article. Upload
 * progress is shared through uploadingList, totalMaterialList, succeedIdKV and errorIds, all keyed
 * by a material's localId, and continueUpload keeps at most two uploads running. Drafts are
 * written to and removed from ArticleDB on the IO dispatcher, and every state change is announced
 * on ArticleEventBus.
 */
package com.app.base.article

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.viewModelScope
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.newLocalId
import cn.garbevel.library.net_lib.utils.etag.toastShort
import com.android.base.app.mvvm.RxViewModel
import com.android.base.utils.common.removeWhere
import com.app.base.AppContext
import com.app.base.R
import com.app.base.data.DataContext
import com.app.base.data.api.MixMedia
import com.app.base.data.app.AppDataSource
import com.app.base.data.app.StorageManager
import com.app.base.data.db.ArticleDB
import com.app.base.data.models.PublishCatchData
import com.app.base.data.models.TextTag
import com.app.base.event.ArticleEventBus
import com.app.base.upload.UploadJobManager
import com.app.base.router.XngArticle
import com.app.base.upload.video.impl.MediaUploadImpl
import com.app.base.upload.video.impl.UploadCallback
import com.app.base.utils.DraftUtils
import com.app.base.utils.UploadImageCompression
import com.blankj.utilcode.util.FileUtils
import com.tencent.bugly.crashreport.CrashReport
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class PublishArticleViewModel @ViewModelInject constructor(
    val appDataSource: AppDataSource,
    private val publishRepository: PublishArticleRepository,
    internal val imageCompression: UploadImageCompression,
    val storageManager: StorageManager,
    val uploadManager: UploadJobManager,
    internal val db: ArticleDB
) : RxViewModel() {

    /**
     * LocalIds of materials whose upload is in progress; continueUpload compares its size with 2
     * to cap concurrent uploads.
     */
    val uploadingList: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /**
     * 保存上一条正在编辑的文章草稿
     */
    var postCache: PublishCatchData? = null

    /**
     * 当前正在发布的文章
     */
    var publishingArticle: XngArticle? = null

    /**
     * 待上传的素材列表
     */
    var totalMaterialList: MutableList<TextTag> = Collections.synchronizedList(mutableListOf())

    /**
     * 每个localid对应的图片服务器id，key=localId,value=serverId
     */
    var succeedIdKV = ConcurrentHashMap<String, Long>()

    /**
     * LocalIds of materials whose upload failed; continueUpload skips them, and isAllUploadSuc and
     * isUploadFail read them to block or fail the publishing article.
     */
    var errorIds: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>())

    /**
     * 待发文章队列
     */
    private val publishQueue: MutableList<XngArticle> = Collections.synchronizedList(mutableListOf())

    /**
     * Read once at construction from the injected storageManager; saveToLocal writes the cached
     * draft into it.
     */
    private val storage = storageManager.userStorage()

    init {
        // Registers this instance with the DataContext singleton as soon as it is created.
        DataContext.getInstance().setAppLifeCycleViewModel(this)
    }

    /**
     * Returns true when the article is already the publishing one or is waiting in publishQueue,
     * matched by localId, and re-posts the existing entry's state so listeners refresh instead of
     * a duplicate being queued.
     */
    private fun checkArticleIsPublishing(article: XngArticle): Boolean {
        if (article.localId.isNotEmpty() && article.localId == (publishingArticle?.localId ?: "")) {
            publishingArticle?.let { ArticleEventBus.instance.postArticlePublishState(it) }
            return true
        } else {
            // The queue lookup compares localId alone, without the non-empty check used for
            // publishingArticle above.
            publishQueue.find { it.localId == article.localId }?.let { ArticleEventBus.instance.postArticlePublishState(it) }
            ?.let { return true }
        }
        return false
    }

    /**
     * Makes sure the article has an image cover that is uploaded or uploading. With no cover, the
     * first media item supplies it: a video gets a thumbnail that is saved and uploaded, a local
     * image is uploaded under a new localId, and a remote item's id is reused. If the content has
     * no media, the cover stays null and isAllUploadSuc still accepts the article.
     */
    private fun checkCover(article: XngArticle) {
        if (article.cover == null) {
            article.content.find { it.isMedia() }?.let {
                if (it.isVideo()) {
                    // The thumbnail arrives asynchronously; an empty path means extraction or
                    // saving failed, so the article is failed through coverFailed.
                    getVideoThumb(it.url) { thumbPath ->
                        if (thumbPath.isNotEmpty()) {
                            article.cover = TextTag("image", localId = newLocalId()).apply {
                                if (thumbPath.isNotEmpty()) {
                                    url = thumbPath
                                }
                            }
                            uploadMedia(article.cover!!)
                        } else {
                            coverFailed(article)
                        }
                    }
                } else if (it.isLocalMedia()) {
                    article.cover = TextTag("image", url = it.url, localId = newLocalId())
                    uploadMedia(article.cover!!)
                } else {
                    article.cover = TextTag("image", id = it.id, url = it.url, localId = newLocalId())
                }
            }
        } else if (article.cover!!.id.isEmpty() && article.cover!!.localId.isEmpty()) {
            article.cover = null
            checkCover(article)
        } else {
            val oldCover = article.cover!!
            if (oldCover.id.isEmpty() && oldCover.localId.isNotEmpty()) {
                // A cover already registered in totalMaterialList is reused as that same object,
                // so its upload progress still applies.
                val duplicateCover = totalMaterialList.find { it.localId == oldCover.localId }
                if (duplicateCover != null) {
                    article.cover = duplicateCover
                    return
                }
            }
            if (oldCover.isVideo()) {
                // The video cover is replaced at once by an empty image tag under a new localId;
                // CheckCoverCallback receives that tag, the view model and the article.
                val newCover = TextTag("image", localId = newLocalId())
                article.cover = newCover
                getVideoThumb(
                    oldCover.url,
                    CheckCoverCallback(newCover, this, article)
                )
            } else if (oldCover.isLocalMedia()) {
                article.cover = TextTag(
                    "image",
                    url = oldCover.url,
                    localId = newLocalId()
                ).also {
                    uploadMedia(it)
                }

            } else {
                // A remote cover keeps only its server id and url; with no localId it is never
                // looked up in succeedIdKV or errorIds.
                article.cover = TextTag(
                    "image", id = oldCover.id,
                    url = oldCover.url
                )
            }
        }
    }

    /**
     * Copies already-known server ids from succeedIdKV onto content items (only positive ids),
     * then starts uploads for items that are still local when the network is up, without a toast.
     * The cover only gets its id copied here; checkCover handles its upload.
     */
    private fun checkNotUploadedMedia(article: XngArticle) {
        article.content.forEach {
            succeedIdKV[it.localId]?.let { uploadedId ->
                if (uploadedId > 0) it.id = uploadedId.toString()
            }
            if (it.isLocalMedia()) {
                Logger.debug(">>>>存在未上传的素材,localid=${article.localId}")
                if (checkNetworkAvailable(false)) uploadMedia(it)
            }
        }
        if (article.cover != null) {
            succeedIdKV[article.cover!!.localId]?.let { uploadedId ->
                if (uploadedId > 0) article.cover!!.id = uploadedId.toString()
            }
        }
    }


    /**
     * Shows the network toast by default; background paths pass false so they fail silently.
     */
    fun checkNetworkAvailable(needToast: Boolean = true): Boolean {
        val isAvailable = NetworkUtil.isConnected()
        if(!isAvailable && needToast){
            R.string.base_error_network_unavailable.toastShort()
        }
        return isAvailable
    }

    /**
     * Fills free upload slots up to two. Example: one upload running gives maxSize = 1, so only
     * the first eligible material (not uploading, not failed, not yet succeeded) is started.
     */
    fun continueUpload() {
        if (uploadingList.size < 2) {
            var uploadCount = 0
            Logger.debug(">>>>上一个素材上传完，上传下一个")
            val maxSize = 2 - uploadingList.size
            // Iterating a synchronizedList has to hold the list's own lock, otherwise another
            // thread could change it mid-loop.
            synchronized(totalMaterialList) {
                totalMaterialList.forEach {
                    val id = it.localId
                    if (uploadCount < maxSize && !uploadingList.contains(id) && !errorIds.contains(id) && !succeedIdKV.containsKey(
                            id
                        )
                    ) {
                        uploadMedia(it)
                        // uploadCount bounds the starts made by this call, independently of when
                        // uploadingList grows.
                        uploadCount++
                    }
                }
            }
        }
    }

    fun findArticleByLocalId(localId: String, onResult: (XngArticle?) -> Unit) {
        // The lookup runs on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT) {
            FindArticleByLocalIdAction(this@PublishArticleViewModel, localId, onResult).execute()
        }
    }


    /**
     * True only when every media item of the publishing article has a server id, no content item
     * is in errorIds, and the cover has an id, or, with no cover, the content has no media at all.
     * With no publishing article, every check falls through to true.
     */
    fun isAllUploadSuc(): Boolean {
        val mediaNotUploaded = publishingArticle?.content?.filter { it.isMedia() && it.id.isEmpty() }
        val mediaUplodedFailed =
            publishingArticle?.content?.filter { errorIds.contains(it.localId) }
        val coverUploaded = if (publishingArticle?.cover != null)
            publishingArticle?.cover?.id.isNullOrEmpty().not()
        else publishingArticle?.content?.find { it.isMedia() } == null
        val mediaAllUploaded = mediaNotUploaded.isNullOrEmpty() && mediaUplodedFailed.isNullOrEmpty()
        Logger.debug(">>>>mediaAllUploaded=$mediaAllUploaded,coverUploaded=$coverUploaded,localId=${publishingArticle?.localId}")
        return mediaAllUploaded && coverUploaded
    }

    //检查正在发布的文章里是否有上传失败的素材
    fun isUploadFail(): Boolean {
        // Only content media are checked; a cover's localId in errorIds does not make this return
        // true.
        if (errorIds.isEmpty()) return false
        else {
            var containMedia = false
            publishingArticle?.let {
                it.content.filter { it.isMedia() }.forEach {
                    if (errorIds.contains(it.localId)) containMedia = true
                }
            }

            return containMedia
        }
    }


    fun loadArticlesFromDB(callback: ((List<XngArticle>) -> Unit)? = null) {
        // The inner launch leaves the IO dispatcher for viewModelScope's default main dispatcher,
        // and the loaded list is passed as both the articles to hand back and the articles to
        // retry.
        viewModelScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT) {
            // The publishing and failed drafts go to the caller, then are published again.
            loadArticlesFromDb(this@PublishArticleViewModel) { articles ->
                viewModelScope.launch { ArticlesRetryLoader(this@PublishArticleViewModel, articles, articles, callback).execute() }
            }
        }
    }

    override fun onLogout() {
        super.onLogout()
        // Logging out drops all queue and upload tracking; postCache is kept.
        reset()
    }

    /**
     * The database delete runs on IO, while the queue removal, the optional deletion event and the
     * advance to the next article happen right away on the caller's thread.
     */
    fun removeArticleFromDB(article: XngArticle, senEvent: Boolean = true) {
        val localId = article.localId
        Logger.debug(">>>>removeArticleFromDB.localId=$localId")
        viewModelScope.launch(Dispatchers.IO) {
            if (localId.isNotEmpty()) {
                Logger.debug(">>>>删除本地文章草稿1，localId=$localId")
                db.articleDAO().removeArticle(localId)
            }
        }
        publishQueue.remove(article)
        if(senEvent) ArticleEventBus.instance.postLocalArticleDeleted(article)
        // Called on every removal, so publishArticleSucceed compares publishingArticle before and
        // after to avoid advancing twice.
        nextPublishArticle()
    }

    /**
     * Clears all shared publish and upload state; an upload already running is not stopped by
     * this.
     */
    fun reset() {
        Logger.debug(">>>>>article publish RESET..........")
        succeedIdKV.clear()
        errorIds.clear()
        publishingArticle = null
        totalMaterialList.clear()
        publishQueue.clear()
        uploadingList.clear()
    }

    fun saveArticle2DB(
        article: XngArticle,
        sendEvent: Boolean = true,
        needUpdateTime: Boolean = true
    ) {
        // The localId is assigned before the coroutine starts, so callers see it immediately and
        // later queue matching works.
        if (article.localId.isEmpty()) {
            article.localId = newLocalId()
        }
        viewModelScope.launch(Dispatchers.IO) {
            Logger.debug(">>>>保存文章到草稿，localId=${article.localId}")
            if (needUpdateTime) {
                article.updateTime = System.currentTimeMillis()
            }
            // The write and the optional content-updated event both happen on the IO dispatcher.
            db.articleDAO().addArticle(article)
            if(sendEvent) {
                ArticleEventBus.instance.channel<XngArticle>("article_content_updated").postValue(article)
            }
        }
    }

    /**
     * Non-media items and offline attempts are dropped silently; an item left local is picked up
     * again by checkNotUploadedMedia on a later add or retry.
     */
    fun uploadMedia(newItem: TextTag) {
        if (!newItem.isMedia()) return
        if (!checkNetworkAvailable(false)) return
        viewModelScope.launch { uploadMediaItem(this@PublishArticleViewModel, newItem) }
    }

    /**
     * Re-queues a failed article. Only a user click checks the network up front (with a toast);
     * automatic retries are queued and failed later by nextPublishArticle if the network is down.
     * Unlike addPublishArticle, nothing is saved to the database here.
     */
    fun tryAgain(article: XngArticle, fromClick: Boolean) {
        if (checkArticleIsPublishing(article)) return
        if (fromClick && !checkNetworkAvailable()) {
            article.setArticleFailed()
            ArticleEventBus.instance.postArticlePublishState(article)
            return
        }
        if (article.localId.isNotEmpty() && article.localId == (publishingArticle?.localId ?: "")) {
            Logger.debug(">>>>当前文章正在保存，不新加相同的文章")
            return
        }
        try {
            Logger.debug(">>>>${if(fromClick) "点击" else "自动"}重试")
            article.setArticlePublishing()
            checkNotUploadedMedia(article)
            checkCover(article)
            // Any older entry with the same localId is removed before the article is appended to
            // the end of the queue.
            publishQueue.removeWhere { it.localId == article.localId }
            publishQueue.add(article)
            ArticleEventBus.instance.postArticlePublishState(article)
            // Publishing starts only when idle; otherwise the article waits until the current one
            // finishes.
            if (publishingArticle == null) nextPublishArticle()
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(RuntimeException("tryAgain ERROR", e))
        }
    }

    /**
     * Queues a newly written article. State becomes 1 when online and 2 when offline, the draft is
     * saved either way, and only online articles enter the queue; offline ones just get their
     * state posted.
     */
    fun addPublishArticle(article: XngArticle) {
        try {
            if (checkArticleIsPublishing(article)) return
            Logger.debug(">>>>添加文章发布,localid=${article.localId}")

            // Media upload and cover preparation run even when offline; uploadMedia itself does
            // nothing without network.
            removeEmptyItem(article)
            checkNotUploadedMedia(article)
            checkCover(article)
            publishQueue.removeWhere { it.localId == article.localId }

            val available = checkNetworkAvailable(true)
            article.state = if (available) 1 else 2
            // Passing available as sendEvent means the content-updated event is sent only for
            // online saves.
            saveArticle2DB(article, available)

            if (available) {
                publishQueue.add(article)
                if(publishingArticle==null) nextPublishArticle()
            } else{
                ArticleEventBus.instance.postArticlePublishState(article)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(RuntimeException("addPublishArticle ERROR", e))
        }
    }

    /**
     * Takes the queue head as publishingArticle. Without network it fails the head, removes it and
     * recurses, so one offline call fails the whole queue: three queued articles are all marked
     * failed and publishingArticle ends null.
     */
    private fun nextPublishArticle() {
        // The head stays in the queue; it is removed by publishArticleSucceed or
        // publishArticleFailed, or below when offline.
        publishingArticle = publishQueue.firstOrNull()
        Logger.debug(">>>>publishingArticle is null======${publishingArticle == null}")
        publishingArticle?.let {
            Logger.debug(">>>>下一个文章开始保存，localid=${it.localId}")
            it.setArticlePublishing()
            if (checkNetworkAvailable(false).not()) {
                it.setArticleFailed()
                ArticleEventBus.instance.postArticlePublishState(it)
                publishQueue.remove(it)
                nextPublishArticle()
            } else {
                // The state is posted here only for articles that already have a postId.
                if (it.postId.isNotEmpty()) {
                    ArticleEventBus.instance.postArticlePublishState(it)
                }
                publishArticle()
            }
        }
    }

    /**
     * 素材全部上传成功后发布或更新文章
     */
    internal fun publishArticle() {
        // Without network this returns after a toast, leaving publishingArticle set and still in
        // the queue.
        if (!checkNetworkAvailable()) return
        publishingArticle?.let { postArticle ->
            Logger.debug(">>>>publishArticle().......localid=${postArticle.localId}")

            // Media still uploading stop the publish here; it only goes through when
            // publishArticle is called again after uploads finish.
            if (!isAllUploadSuc()) { //全部上传成功才走创建文章接口
                return
            }
            // The request runs on the IO scheduler and its result is delivered on the main thread;
            // PublishArticleFailedConsumer handles errors for this article.
            autoDispose(
                publishRepository.publishOrUpdateArticle(postArticle)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            ).subscribe(
                { publishArticleSucceed(it.get()) },
                PublishArticleFailedConsumer(postArticle, this)
            )
        }
    }


    /**
     * 发文章失败——全部失败，修改该文章被草稿
     */
    internal fun publishArticleFailed() {
        publishingArticle?.let {
            Logger.debug(">>>>发文章失败,,localid=${it.localId}")
            it.setArticleFailed()
            // saveToLocal stores postCache only when its article has the same localId as the
            // failed one.
            postCache?.article?.let { cachedArticle ->
                cachedArticle.setArticlePublished()
                saveToLocal(it)
            }
            try {
                it.content.forEach { tt ->
                    succeedIdKV[tt.localId]?.let { uploadedId ->
                        if(uploadedId>0) tt.id = uploadedId.toString()
                    }
                    totalMaterialList.remove(tt)
                    succeedIdKV.remove(tt.localId)
                    errorIds.remove(tt.localId)
                }
                if (it.cover != null) {
                    succeedIdKV[it.cover!!.localId]?.let { uploadedId ->
                        if(uploadedId>0) it.cover!!.id = uploadedId.toString()
                    }
                    totalMaterialList.remove(it.cover!!)
                    succeedIdKV.remove(it.cover!!.localId)
                    errorIds.remove(it.cover!!.localId)
                }
                saveArticle2DB(it, false)
                publishQueue.remove(it)
                ArticleEventBus.instance.postArticlePublishState(it)
            } catch (e: Exception) {
                e.printStackTrace()
                CrashReport.postCatchedException(RuntimeException("uploadArticleSucceed ERROR", e))
            }
        }
        nextPublishArticle()
    }

    /** A cover that cannot be made fails its own article, which need not be the publishing one. */
    internal fun coverFailed(article: XngArticle) {
        // If the failing article is the publishing one, it goes through publishArticleFailed so
        // the queue advances as well.
        if (article.localId == publishingArticle?.localId) {
            publishArticleFailed()
            return
        }
        // Any other queued article is failed and saved without touching publishingArticle, so the
        // current publish goes on.
        article.setArticleFailed()
        publishQueue.remove(article)
        saveArticle2DB(article, false)
        ArticleEventBus.instance.postArticlePublishState(article)
    }

    /**
     * 发文章成功：
     * 1，把列表中的内容，内容的素材，封面素材从队列中删除
     * 2，保存缓存的草稿（如果有）
     * 3，从数据库删除本地文章
     */
    private fun publishArticleSucceed(article: XngArticle) {
        val published = publishingArticle
        publishingArticle?.let { localArticle ->
            Logger.debug(">>>>发文章成功,it.localid=${localArticle.localId},article.localId=${article.localId}")

            localArticle.id = article.id
            article.localId = localArticle.localId
            article.setArticlePublished()
            article.postId = localArticle.postId

            try {
                localArticle.content.forEach { tt ->
                    //本地素材从此队列移除
                    totalMaterialList.remove(tt)
                    succeedIdKV.remove(tt.localId)
                    errorIds.remove(tt.localId)
                }
                localArticle.cover?.let {
                    //本地素材从此队列移除
                    totalMaterialList.remove(it)
                    succeedIdKV.remove(it.localId)
                    errorIds.remove(it.localId)
                }

                publishQueue.remove(localArticle)

                if(article.isArticlePublished()){
                    // When the first content item is an image, it becomes the returned article's
                    // cover.
                    article.content.firstOrNull()?.let { tab ->
                        if (tab.isImage()){
                            article.cover = TextTag(tab.tag, id = tab.id, url = tab.url)
                        }
                    }
                }
                ArticleEventBus.instance.postArticlePublishState(article)
                // The false flag skips the deletion event, since the published state was just
                // posted; this call also advances the queue.
                removeArticleFromDB(localArticle,false)
                // Here it is postCache.article itself, so once its localId is cleared to "" the
                // localId check in saveToLocal compares "" with "" and the draft is stored.
                postCache?.article?.takeIf { it.localId == article.localId }?.let {
                    it.id = article.id
                    it.setArticlePublished()
                    it.localId = ""
                    saveToLocal(it)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                CrashReport.postCatchedException(RuntimeException("uploadArticleSucceed ERROR", e))
            }
        }
        // removeArticleFromDB already called nextPublishArticle, which changed publishingArticle
        // (to the next head or to null); only if nothing was publishing at entry are both null,
        // and the queue is advanced here instead.
        if (publishingArticle === published) nextPublishArticle()
    }

    /**
     * Stores the whole postCache under the current user's draft key and clears it, but only when
     * its article's localId matches the given one.
     */
    private fun saveToLocal(article: XngArticle){
        postCache?.article?.let {
            if (it.localId == article.localId) {
                val key = DraftUtils.draftKey(
                    "user_key_",
                    appDataSource.user().id
                )
                storage.put(key, postCache)
                postCache = null
            }
        }
    }

    /**
     * 清除内容中的空item
     */
    internal fun removeEmptyItem(article: XngArticle) {
        // Empty items are collected first and removed afterwards, because removing from content
        // while forEach iterates it would fail.
        val list = mutableListOf<TextTag>()
        article.content.forEach {
            if (it.isEmptyItem()) {
                list.add(it)
            }
        }
        if (list.isNotEmpty()) {
            article.content.removeAll(list)
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100, named by the current time in milliseconds, under
     * the app's external files images folder. Returns "" on an IOException, which the thumbnail
     * callers treat as failure.
     */
    internal fun saveBitmap(bm: Bitmap): String {
        var path = ""
        try {
            var targetPath =
                AppContext.AppLocator.getContext().getExternalFilesDir(null)?.absolutePath + "/images/"
            if (!FileUtils.isFileExists(targetPath)) {
                Logger.warn("TargetPath isn't exist")
                // The directory is created on first use.
                File(targetPath).mkdirs()
            }
            val image = File(targetPath, "${System.currentTimeMillis()}.jpg")
            Logger.debug(">>>>视频截取封面path=${image.absolutePath}")
            val fos = FileOutputStream(image)
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
            path = image.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
            CrashReport.postCatchedException(RuntimeException("saveBitmap ERROR", e))
        }
        return path
    }

    internal fun startUpload(
        article: List<MixMedia>,
        listener: UploadCallback,
        coroutineScope: CoroutineScope
    ) {
        // The upload service is created on the calling thread before the coroutine starts.
        val imgRetrofit = uploadManager.createFileUploadService()
        Logger.info(">>>>startUpload,size="+article.size)
        coroutineScope.launch {
            // If the given scope is already cancelled, this throws before MediaUploadImpl is
            // created.
            ensureActive()
            val imp = MediaUploadImpl()
            imp.uploadMedia(article, listener, imgRetrofit)
        }
    }

    private fun getVideoThumb(videoPath: String, onResult: (String) -> Unit) {
        // An empty path reports "" right away on the caller's thread; in checkCover's no-cover
        // branch that fails the article.
        if (videoPath.isEmpty()) onResult("")
        else {
            // The retriever is created here and handed to VideoThumbLoader, which runs on the IO
            // dispatcher.
            val mmr = MediaMetadataRetriever()
            viewModelScope.launch(Dispatchers.IO) { VideoThumbLoader(this@PublishArticleViewModel, videoPath, onResult, mmr).execute() }
        }
    }

}
