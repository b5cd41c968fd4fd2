/*
 * Runs an article publishing pipeline. Articles enter publishQueue through tryAgain, the head
 * becomes publishingArticle, and publishArticle sends it only once isAllUploadSuc finds every
 * media item and the cover carrying a server id. Media uploads go through uploadMedia, which
 * tracks each item by localId across totalMaterialList, uploadingList, succeedIdKV and errorIds
 * and keeps at most two in flight, and continueUpload refills the slots as each one finishes.
 * Upload callbacks either trigger publishing or fail the article. Both outcomes clear that
 * article's bookkeeping, post its state on ArticleEventBus, update the local draft table and move
 * on to the next queued article.
 */
package cn.garbevel.syyapp.main.presentation.feed

import timber.log.Timber
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.viewModelScope

import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.generateLocalId
import cn.garbevel.library.net_lib.utils.etag.ifNotNull
import cn.garbevel.library.net_lib.utils.etag.isExistingFile
import cn.garbevel.library.net_lib.utils.etag.showToast
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.MainRepository

import com.android.base.app.mvvm.RxViewModel
import com.android.base.utils.common.removeAll
import com.app.base.AppContext
import com.app.base.data.api.MixMedia
import com.app.base.data.app.AppDataSource
import com.app.base.data.app.StorageManager
import com.app.base.data.db.ArticleDB
import com.app.base.data.models.TextTag
import com.app.base.data.models.toMixMedia
import com.app.base.event.ArticleEventBus
import com.app.base.router.XngArticle
import com.app.base.upload.UploadJobManager
import com.app.base.upload.video.bean.MediaBean
import com.app.base.upload.video.impl.MediaUploadImpl
import com.app.base.upload.video.impl.UploadCallback
import com.app.base.utils.UploadImageCompression
import com.blankj.utilcode.util.FileUtils
import com.tencent.bugly.crashreport.CrashReport

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * The collections below are synchronized wrappers or a ConcurrentHashMap because coroutines on
 * different dispatchers and upload callbacks all read and change them.
 */
class ArticleViewModel @ViewModelInject constructor(
    val appDataSource: AppDataSource,
    val storageManager: StorageManager,
    private val imageCompression: UploadImageCompression,
    private val uploadManager: UploadJobManager,
    private val mainRepository: MainRepository,
    private val db: ArticleDB
) : RxViewModel() {

    /**
     * The article whose uploads and publish are in progress. nextPublishArticle sets it to the
     * head of publishQueue, and null means nothing is being published, which lets tryAgain start
     * the queue.
     */
    var publishingArticle: XngArticle? = null
    /**
     * Holds every media TextTag passed to uploadMedia, whether uploading, waiting, failed or done.
     * continueUpload scans it in insertion order for items still to send, and entries are dropped
     * once their article is published or failed.
     */
    var totalMaterialList: MutableList<TextTag> = Collections.synchronizedList(mutableListOf<TextTag>())
    /**
     * Holds the localIds of uploads in flight. uploadMedia adds one before starting and each
     * single-upload callback removes it, and its size is held to two.
     */
    val uploadingList: MutableList<String> = Collections.synchronizedList(mutableListOf<String>())
    /**
     * Maps a media localId to the server qid returned on success. A positive value is copied into
     * TextTag.id before saving or retrying, and any entry stops uploadMedia from sending that item
     * again.
     */
    var succeedIdKV = ConcurrentHashMap<String, Long>()
    //errorIds记录上传失败的素材
    var errorIds: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet<String>())
    /**
     * Holds the articles waiting to publish, in order. Only the first is worked on, and each is
     * removed when it succeeds or fails so the next can start.
     */
    private val publishQueue: MutableList<XngArticle> = Collections.synchronizedList(mutableListOf<XngArticle>())

    /**
     * Makes sure the article has an image cover with either a server id or an upload under way.
     * With no cover it derives one from the first media item: a video gets a frame grabbed by
     * getVideoThumb, a local image is re-uploaded under a fresh localId, and a remote one is
     * reused by id. An existing cover is replaced the same way, unless it has only a localId
     * matching a known material, in which case that material object is shared so its id is filled
     * in when it uploads.
     */
    private fun checkCover(article: XngArticle) {
        val cover = article.cover
        if (cover == null) {
            // No media in the content means no cover, and isAllUploadSuc then accepts the missing
            // cover.
            val firstMedia = article.content.firstOrNull { it.isMedia() } ?: return
            if (firstMedia.isVideo()) {
                getVideoThumb(firstMedia.url) {
                    if (it.isNotEmpty()) {
                        val tt = TextTag(
                            tag = "image",
                            localId = generateLocalId()
                        )
                        if (it.isNotEmpty()) {
                            tt.url = it
                        }
                        article.cover = tt
                        uploadMedia(tt)
                    } else {
                        // An empty path means no frame could be saved, so the article cannot get a
                        // cover and fails.
                        coverFailed(article)
                    }
                }
            } else if (firstMedia.isLocalMedia()) {
                val newMedia = TextTag(
                    tag = "image",
                    url = firstMedia.url,
                    localId = generateLocalId()
                )
                article.cover = newMedia
                uploadMedia(newMedia)
            } else {
                article.cover = TextTag(
                    tag = "image",
                    id = firstMedia.id,
                    url = firstMedia.url,
                    localId = generateLocalId()
                )
            }
        } else if (cover.id.isEmpty() && cover.localId.isEmpty()) {
            /**需要再检查一遍cover*/
            article.cover = null
            // A cover with neither id nor localId is treated as absent and rebuilt from the
            // content by the branch above.
            checkCover(article)
        } else {
            if (cover.id.isEmpty() && cover.localId.isNotEmpty()) {
                //封面改用素材列表中localId相同的素材
                val f = totalMaterialList.firstOrNull { it.localId == cover.localId }
                // Reusing the same object means onSingleUploadSuc, which writes the qid into the
                // totalMaterialList entry, also sets the cover's id.
                if (f != null) {
                    article.cover = f
                    return
                }
            }
            if (cover.isVideo()) {
                val newCover = TextTag(
                    tag = "image",
                    localId = generateLocalId()
                )
                // The new cover is set before the thumbnail exists so the article never keeps a
                // video as its cover. Its url is filled in by the callback.
                article.cover = newCover
                getVideoThumb(cover.url) {
                    if (it.isNotEmpty()) {
                        article.cover!!.url = it
                        uploadMedia(newCover)
                    } else {
                        coverFailed(article)
                    }
                }
            } else if (cover.isLocalMedia()) {
                val newCover = TextTag(
                    tag = "image",
                    url = cover.url,
                    localId = generateLocalId()
                )
                uploadMedia(newCover)
                article.cover = newCover
            } else {
                // When the cover is neither a video nor a local file, its id and url are copied
                // into a new image tag and nothing is uploaded.
                article.cover = TextTag(
                    tag = "image",
                    id = cover.id,
                    url = cover.url
                )
            }
        }
    }

    /**
     * Checks connectivity and shows a toast only when needToast is true. Background callers pass
     * false to stay silent.
     */
    fun checkNetworkAvailable(needToast: Boolean = true): Boolean {
        val available = NetworkUtil.isConnected()
        if (!available && needToast) {
            showToast(R.string.base_error_network_unavailable)
        }
        return available
    }

    /**
     * Prepares a retried article. Media whose upload already succeeded get their qid written back
     * as id, and items that are still local are re-sent through uploadMedia when the network is
     * up.
     */
    private fun checkNotUploadedMedia(article: XngArticle) {
        article.content.forEach {
            val id=succeedIdKV[it.localId]
            if(id!=null&&id>0){
                it.id = id.toString()
            }
            if (it.isLocalMedia()) {
                Timber.d(">>>>存在未上传的素材,localid=${article.localId}")
                if (checkNetworkAvailable(false)) {
                    uploadMedia(it)
                }
            }
        }
        article.cover?.let {
            val id=succeedIdKV[it.localId]
            if(id!=null&&id>0){
                it.id = id.toString()
            }
        }
    }

    /**
     * Refills the two upload slots. Example: with one upload in flight, count is 1, so the first
     * item in totalMaterialList that is not uploading, not failed and not succeeded is passed to
     * uploadMedia, and the loop starts no more.
     */
    fun continueUpload() {
        //正在上传的素材最多2个，把其余未在上传、未失败、未成功的素材都加入上传
        var uploading = uploadingList.size
        if (uploading < 2) {
            Timber.d(">>>>上一个素材上传完，上传下一个")
            val count = 2 - uploadingList.size
            // uploading is reused as the number started in this pass, capped at count.
            uploading = 0
            // The lock is held on the synchronized list because iterating it is not synchronized
            // by the wrapper itself.
            synchronized(totalMaterialList) {
                totalMaterialList.forEach {
                    val localId = it.localId
                    if (uploading < count && !uploadingList.contains(localId) && !errorIds.contains(localId) && !succeedIdKV.containsKey(localId)) {
                        //当前素材无正在上传，和上传失败的需求
                        uploadMedia(it)
                        uploading++
                    }
                }
            }
        }
    }

    /**
     * Grabs a frame of the video at url on the IO dispatcher, saves it as a JPEG and passes the
     * file path to onResult on the main thread. Every failure path yields an empty string: an
     * empty url, no network for an http url, no frame found, or an exception.
     */
    private fun getVideoThumb(url: String, onResult: (thumb: String) -> Unit) {
        if (url.isEmpty()) {
            onResult("")
            return
        }
        val mmr = MediaMetadataRetriever()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (url.startsWith("http")) {
                    if (!checkNetworkAvailable(false)) {
                        viewModelScope.launch(Dispatchers.Main) {
                            onResult("")
                        }
                        return@launch
                    }
                    mmr.setDataSource(url, HashMap<String, String>())
                } else {
                    mmr.setDataSource(url)
                }
                var interval = 0L
                // Time is given in microseconds, and OPTION_CLOSEST asks for the frame nearest
                // that time rather than only a key frame.
                var bitmap: Bitmap? = mmr.getFrameAtTime(
                    interval,
                    MediaMetadataRetriever.OPTION_CLOSEST
                )
                // The duration metadata is in milliseconds, so it is scaled to microseconds. A
                // 2000 ms clip gives 2,000,000 us, which allows up to 40,000 steps of 50 us before
                // giving up.
                val durationUs = (mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L) * 1000L
                while (bitmap == null && interval < durationUs) {          //截不到帧时往后推50微秒再取
                    interval += 50L
                    bitmap = mmr.getFrameAtTime(
                        interval,
                        MediaMetadataRetriever.OPTION_CLOSEST
                    )
                }
                val path = if (bitmap != null) saveBitmap(bitmap) else ""
                Timber.d(">>>>url=$url,path=$path")
                viewModelScope.launch(Dispatchers.Main) {
                    onResult(path)
                }
            } catch (e: Exception) {
                viewModelScope.launch(Dispatchers.Main) {
                    onResult("")
                }
                CrashReport.postCatchedException(
                    RuntimeException(
                        "getVideoThumb ERROR，url=$url,network=${
                            checkNetworkAvailable(
                                false
                            )
                        }", e
                    )
                )
                e.printStackTrace()
            } finally {
                // The retriever is released on every path, including the early no-network return.
                mmr.release()
            }
        }
    }

    /**
     * Returns true when the publishing article has no media item lacking an id, none of its items
     * is in errorIds, and the cover has an id (or, with no cover, the content has no media at
     * all). With no publishingArticle, both lists are null and coverResult is true, so it returns
     * true.
     */
    fun isAllUploadSuc(): Boolean {
        val mediaList = publishingArticle?.content?.filter { it.isMedia() && it.id.isEmpty() }
        val failList = publishingArticle?.content?.filter { errorIds.contains(it.localId) }
        val coverResult = publishingArticle?.cover?.let { it.id.isNotEmpty() }
            ?: (publishingArticle?.content?.firstOrNull { it.isMedia() } == null)
        val mediaAllUploaded = mediaList.isNullOrEmpty() && failList.isNullOrEmpty()
        Timber.d(
            ">>>>mediaAllUploaded=${mediaAllUploaded},coverUploaded=$coverResult,localId=${publishingArticle?.localId}"
        )
        return mediaAllUploaded && coverResult
    }

    /**
     * Finds the first local media item whose file no longer exists. If there is one, the article
     * is marked with setArticleMediaLost and true is returned.
     */
    private fun isMediaLost(article: XngArticle): Boolean {
        val mediaLost = article.content.firstOrNull { it.isMedia() && it.isLocalMedia() && !FileUtils.isFileExists(it.url) }
        return if (mediaLost != null) {
            article.setArticleMediaLost()
            true
        } else {
            false
        }
    }

    /**
     * Returns true only when some media item of the publishing article is in errorIds. Failures of
     * other articles' media are ignored.
     */
    fun isUploadFail(): Boolean {
        var haveError = false
        if (errorIds.isNotEmpty()) {
            publishingArticle?.content?.filter { it.isMedia() }?.forEach {
                if (errorIds.contains(it.localId)) {
                    haveError = true
                }
            }
        }
        return haveError
    }

    /**
     * Takes the head of publishQueue without removing it, since an article leaves the queue only
     * when its publish succeeds or fails. An empty queue leaves publishingArticle null.
     */
    private fun nextPublishArticle() {
        val article = publishQueue.firstOrNull()
        publishingArticle = article
        if (publishingArticle != null) {
            Timber.d(">>>>下一个文章开始保存，localid=${article?.localId}")
            publishArticle()
        }
    }

    /**
     * Sends the publishing article only once isAllUploadSuc holds. Otherwise it returns and is
     * called again from onAllUploadSuc when the uploads finish. Success goes to
     * uploadArticleSucceed and any error goes to PublishFailureHandler, both on the main thread.
     */
    fun publishArticle() {
        if (!checkNetworkAvailable()) {
            return
        }
        val article = publishingArticle
        if (article != null) {
            Timber.d(">>>>publishArticle().......localid=${article.localId}")
            if (isAllUploadSuc()) {
                autoDispose(
                    mainRepository.publishOrUpdateArticle(article)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                ).subscribe({
                    val result = it.get()
                    uploadArticleSucceed(result)
                }, PublishFailureHandler(article, this))
            }
        }
    }

    /**
     * Drops the article from the queue only if it is the publishing one, then deletes its draft
     * row by localId on the IO dispatcher. The deletion uses a new XngArticle built from the id,
     * localId and state before the coroutine is launched.
     */
    private fun removeArticleFromDB(article: XngArticle) {
        val tempXa =
            XngArticle(article.id, article.localId, state = article.state)
        if (article.localId == publishingArticle?.localId) {
            publishQueue.remove(article)
        }
        viewModelScope.launch(Dispatchers.IO) {
            if (tempXa.localId.isNotEmpty()) {
                db.articleDAO().removeArticle(tempXa.localId)
                delay(500)
                Timber.d(">>>>删除本地文章草稿2，localId=${tempXa.localId}")
            }
        }

    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into images/ under the app's external files dir,
     * named by the current time in milliseconds. It returns the absolute path, or an empty string
     * on IOException, which getVideoThumb passes on as failure.
     */
    fun saveBitmap(bm: Bitmap): String {
        try {
            val path =
                AppContext.locator.context.getExternalFilesDir(null)?.absolutePath
            val targetPath = "$path/images/"
            if (!FileUtils.isFileExists(targetPath)) {
                Timber.v("TargetPath isn't exist")
                File(targetPath).mkdirs()
            }
            val saveFile = File(targetPath, System.currentTimeMillis().toString() + ".jpg")
            Timber.d(">>>>视频截取封面path=${saveFile.absolutePath}")
            val saveImgOut = FileOutputStream(saveFile)
            // 转换完成进行保存操作
            bm.compress(
                Bitmap.CompressFormat.JPEG,
                100,
                saveImgOut
            )// 保存的质量为100
            // 刷新保存操作
            saveImgOut.flush();
            saveImgOut.close();
            return saveFile.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
            CrashReport.postCatchedException(
                RuntimeException("saveBitmap ERROR", e)
            )
            return ""
        }
    }

    /**
     * Runs the upload in the given scope, so cancelling that scope, as onAllUploadSuc does, also
     * cancels this job. ensureActive throws at once if the scope was cancelled before the job
     * starts.
     */
    private fun startUpload(
        mixMedia: List<MixMedia>,
        listener: UploadCallback,
        coroutineScope: CoroutineScope
    ) {
        val uploadService = uploadManager.createFileUploadService()
        Timber.w(">>>>startUpload,size=${mixMedia.size}")
        coroutineScope.launch {
            ensureActive()
            MediaUploadImpl().uploadMedia(mixMedia, listener, uploadService)
        }
    }

    /** A cover that cannot be made fails its own article, which need not be the publishing one. */
    private fun coverFailed(article: XngArticle) {
        // The publishing article goes through uploadArticleFailed, which also clears its media
        // state and starts the next article.
        if (article.localId == publishingArticle?.localId) {
            uploadArticleFailed()
            return
        }
        // Any other article is marked failed, dequeued and saved as a draft without changing its
        // update time.
        article.setArticleFailed()
        publishQueue.remove(article)
        saveArticle2DB(article, false)
        ArticleEventBus.postArticlePublishState(article)
    }

    /**
     * Fails the publishing article. Succeeded qids are first written into the content and cover so
     * the saved draft keeps them. Then each item's entries in totalMaterialList, succeedIdKV and
     * errorIds are removed, the draft is saved, the state is posted and the queue moves on.
     */
    fun uploadArticleFailed() {
        val article = publishingArticle
        if (article != null) {
            Timber.d(">>>>发文章失败,,localid=${article.localId}")
            article.setArticleFailed()
            try {
                article.content.forEach {
                    val id=succeedIdKV[it.localId]
                    if(id!=null&&id>0) {
                        it.id=id.toString()
                    }
                    totalMaterialList.remove(it)
                    succeedIdKV.remove(it.localId)
                    errorIds.remove(it.localId)
                }
                article.cover?.let {
                    val id=succeedIdKV[it.localId]
                    if(id!=null&&id>0) {
                        it.id=id.toString()
                    }
                    totalMaterialList.remove(it)
                    succeedIdKV.remove(it.localId)
                    errorIds.remove(it.localId)
                }
                //文章保存到数据库草稿
                saveArticle2DB(article, false)
                publishQueue.remove(article)
                ArticleEventBus.postArticlePublishState(article)
                // The article has already left the queue, so this starts the next one or leaves
                // publishingArticle null.
                nextPublishArticle()
            } catch (e: Exception) {
                e.printStackTrace()
                CrashReport.postCatchedException(RuntimeException("uploadArticleSucceed ERROR", e))
            }
        }
    }

    /**
     * Handles the server's copy of the published article. The copy takes the local localId and
     * postId and is marked published, while the local article takes the server id. The local
     * article's media bookkeeping is cleared, the article is dequeued, and its draft row is
     * deleted before the next article starts.
     */
    private fun uploadArticleSucceed(newArticle: XngArticle) {
        val article = publishingArticle
        if (article != null) {
            Timber.d(">>>>发文章成功,localid=${article.localId}")
            newArticle.localId = article.localId
            newArticle.setArticlePublished()
            newArticle.postId=article.postId
            article.id=newArticle.id
            try {
                article.content.forEach {
                    totalMaterialList.remove(it)
                    succeedIdKV.remove(it.localId)
                    errorIds.remove(it.localId)
                }
                article.cover?.let {
                    totalMaterialList.remove(it)
                    succeedIdKV.remove(it.localId)
                    errorIds.remove(it.localId)
                }
                publishQueue.remove(article)
                //发文章成功后，显示封面
                val f = newArticle.content.firstOrNull()
                // Only an image as the first content item becomes the cover here. Otherwise the
                // cover on the server copy is left as it is.
                if (newArticle.isArticlePublished() && f != null && f.isImage()) {
                    newArticle.cover = TextTag(
                        tag = f.tag,
                        id = f.id,
                        url = f.url
                    )
                }

                ArticleEventBus.postArticlePublishState(newArticle)
                removeArticleFromDB(article)
                nextPublishArticle()
            } catch (e: Exception) {
                e.printStackTrace()
                CrashReport.postCatchedException(RuntimeException("uploadArticleSucceed ERROR", e))
            }
        }
    }

    /**
     * Starts or defers an upload for one media item. A new item is recorded in totalMaterialList;
     * if its file is missing it goes into errorIds, and if two uploads are running it waits for
     * continueUpload. An item already recorded skips those checks, which is how continueUpload
     * resends it. Non-media items, and calls made without network, do nothing.
     */
    fun uploadMedia(newItem: TextTag) {
        if (!newItem.isMedia()) {
            return
        }
        if (!checkNetworkAvailable(false)) {
            return
        }

        viewModelScope.launch {
            val scope = this
            ensureActive()
            val contains = totalMaterialList.contains(newItem)
            if (!contains) {
                totalMaterialList.add(newItem)
                if (newItem.url.isEmpty() || !File(newItem.url).isExistingFile()) {//文件不存在，添加到失败队列中
                    errorIds.add(newItem.localId)
                    return@launch
                }
                val uploading = uploadingList.size

                if (uploading == 2) {
                    //同时最多上传2个素材
                    return@launch
                }
            }

            // An item that already has a qid is never sent twice.
            if (succeedIdKV[newItem.localId] != null) {
                return@launch
            }

            // Images are compressed before upload, while other media are sent as they are.
            val uploadList = if (!newItem.isImage()) {
                mutableListOf(newItem.toMixMedia())
            } else {
                imageCompression.compressTextTags(listOf(newItem)).map { it.toMixMedia() }
                    .toMutableList()
            }

            uploadList.firstOrNull()?.let {
                Timber.d(">>>>type=${it.type},width:${it.width},height:${it.height},vWitdh=${it.videoWidth},vHeight=${it.videoHeight}")
            }

            val listener = object : UploadCallback {
                override fun onAllUploadSuc(medias: List<MediaBean>) {
                    // Acts only when a publishing article exists and all its media and its cover
                    // are done. Cancelling scope then stops this item's upload coroutine.
                    ifNotNull(publishingArticle) {
                        if (isAllUploadSuc()) {
                            Timber.d(">>>>全部素材传完，发布文章")
                            publishArticle()
                            scope.cancel()
                        }
                    }
                }

                override fun onSingleUploadFail(media: MediaBean, index: Int) {
                    Timber.d(">>>>上传失败  类型：${media.ty}---链接：${newItem.url}")
                    // The whole article fails only when the failed item belongs to the publishing
                    // article. Otherwise the freed slot goes to the next waiting item.
                    uploadingList.remove(newItem.localId)
                    errorIds.add(newItem.localId)
                    if (publishingArticle == null) {
                        continueUpload()
                    } else if (isUploadFail()) {
                        uploadArticleFailed()
                    } else {
                        continueUpload()
                    }
                }

                override fun onSingleUploadSuc(media: MediaBean, index: Int) {
                    Timber.d(">>>>上传成功  类型：${media.ty}---链接：${newItem.url}")
                    uploadingList.remove(newItem.localId)
                    // The qid is also written into the stored TextTag so that isAllUploadSuc sees
                    // a non-empty id.
                    succeedIdKV[newItem.localId] = media.qid
                    totalMaterialList.firstOrNull { it.localId == newItem.localId }?.let {
                        it.id = media.qid.toString()
                    }
                    continueUpload()
                }
            }
            // The slot is taken before startUpload so that continueUpload and other uploadMedia
            // calls count it.
            uploadingList.add(newItem.localId)
            startUpload(uploadList, listener, scope)
        }


    }

    /**
     * Gives the article a localId if it has none, on the caller's thread so the id is set when
     * this returns, then writes the article on IO. Failure paths pass false so the draft keeps its
     * update time.
     */
    fun saveArticle2DB(article: XngArticle, needUpdateTime: Boolean = true) {
        if (article.localId.isEmpty()) {
            article.localId = generateLocalId()
        }
        viewModelScope.launch(Dispatchers.IO) {
            Timber.d(">>>>保存文章到草稿，localId=${article.localId}")
            if (needUpdateTime) {
                article.updateTime = System.currentTimeMillis()
            }
            db.articleDAO().addArticle(article)
        }
    }

    /**
     * Looks up the first draft with this localId on IO and delivers it, or null, on the main
     * thread.
     */
    fun findArticleByLocalId(localId: String, onResult: (XngArticle?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val article = db.articleDAO().findArticleByLocalId(localId).firstOrNull()
            viewModelScope.launch(Dispatchers.Main) {
                onResult(article)
            }
        }
    }

    override fun onLogout() {
        super.onLogout()
        reset()
    }

    /**
     * Clears every collection and publishingArticle, including the queue. It cancels nothing that
     * is already running.
     */
    fun reset() {
        succeedIdKV.clear()
        errorIds.clear()
        this.publishingArticle = null
        totalMaterialList.clear()
        this.publishQueue.clear()
        uploadingList.clear()
    }

    /**
     * Queues an article for publishing. Without network it is marked failed at once, and if it is
     * already the publishing article nothing happens. A lost local file marks it media-lost and
     * saves it as a draft. Otherwise it is marked publishing, its pending uploads and cover are
     * prepared, any earlier queued copy with the same localId is replaced, and publishing starts
     * if nothing else is in progress.
     */
    fun tryAgain(article: XngArticle) {
        if (!checkNetworkAvailable()) {
            article.setArticleFailed()
            ArticleEventBus.postArticlePublishState(article)
            return
        }
        if (article.localId == (publishingArticle?.localId ?: "")) {
            Timber.d(">>>>当前文章正在保存，不新加相同的文章")
            return
        }
        try {
            if (isMediaLost(article)) {
                saveArticle2DB(article, false)
                ArticleEventBus.postArticlePublishState(article)
                return
            }
            article.setArticlePublishing()
            checkNotUploadedMedia(article)
            checkCover(article)
            publishQueue.removeAll {
                it.localId == article.localId
            }
            publishQueue.add(article)
            ArticleEventBus.postArticlePublishState(article)
            if (publishingArticle == null) {
                nextPublishArticle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(RuntimeException("tryAgain ERROR", e))
        }
    }
}
