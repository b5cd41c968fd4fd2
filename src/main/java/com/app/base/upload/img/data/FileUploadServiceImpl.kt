package com.app.base.upload.img.data

import android.net.Uri
import cn.garbevel.library.net.RetrofitHelp
import cn.garbevel.library.net.rxjava.resultExtractor
import com.android.base.concurrent.SchedulerProvider
import com.app.base.AppContext
import com.app.base.upload.img.impl.FileEtag
import io.reactivex.Flowable
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

private const val FILE_KEY = "file"
private const val MAX_PARALLEL_COUNT = 3  // 上传最大并发数
/**
 * Default FileResponse.type, so a response without type reads as not uploaded.
 */
const val FILE_NOT_UPLOADED = 2 //文件未上传

/**
 * Uploads files the way the image service takes them: the file's qetag is announced first; a file
 * the server already holds is not sent again, any other goes as a multipart form (the announced
 * upload_info fields and the file) to the host the server names. Up to MAX_PARALLEL_COUNT at once;
 * the ids come back in the order of the files.
 */
class FileUploadServiceImpl(
    retrofitHelp: RetrofitHelp,
    private val schedulerProvider: SchedulerProvider
) : FileUploadService {

    private val api: FileUploadApi = retrofitHelp.create(FileUploadApi::class.java)

    override fun uploadFiles(fileParts: List<Uri>): Single<List<UploadedFileBean>> =
        Flowable.fromIterable(fileParts.withIndex())
            .flatMap({ (index, uri) -> upload(index, uri) }, MAX_PARALLEL_COUNT)
            .toList()
            .map { responses -> responses.sortedBy { it.index }.map { UploadedFileBean(it.id) } }
            .subscribeOn(schedulerProvider.io())

    private fun upload(index: Int, uri: Uri): Flowable<FileResponse> = Flowable.defer {
        val file = localFile(uri)
        val qetag = FileEtag.computeFileEtag(file)
        api.checkFileIsExist(mapOf("qetag" to qetag)).resultExtractor()
            .concatMap { response ->
                if (response.type != FILE_NOT_UPLOADED) {
                    Flowable.just(response)
                } else {
                    val parts = HashMap<String, RequestBody>()
                    response.upload_info?.forEach { (key, value) -> parts[key] = value.toRequestBody(TEXT) }
                    parts["$FILE_KEY\"; filename=\"${file.name}"] = file.asRequestBody(STREAM)
                    api.uploadFile(response.host, parts).resultExtractor()
                }
            }
            .map { it.apply { this.index = index } }
    }

    /** The file behind the uri; a content uri is first copied to the cache. */
    private fun localFile(uri: Uri): File {
        if (uri.scheme == null || uri.scheme == "file") return File(uri.path!!)
        val context = AppContext.getContext()
        val copy = File(context.cacheDir, "upload_" + uri.lastPathSegment?.substringAfterLast('/'))
        context.contentResolver.openInputStream(uri)!!.use { input -> copy.outputStream().use { input.copyTo(it) } }
        return copy
    }

    private companion object {
        val TEXT = "text/plain".toMediaTypeOrNull()
        val STREAM = "application/octet-stream".toMediaTypeOrNull()
    }
}
