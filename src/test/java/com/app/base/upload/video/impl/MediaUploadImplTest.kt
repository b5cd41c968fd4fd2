package com.app.base.upload.video.impl

import cn.garbevel.library.net.RetrofitHelp
import cn.garbevel.syyapp.ArchAppContext
import testing.AppTestServer
import com.android.base.concurrent.ConcurrentProviders
import com.app.base.upload.img.data.FileUploadServiceImpl
import com.app.base.upload.video.bean.MediaBean
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class)
class MediaUploadImplTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppTestServer.start()
            // The upload service's base (UploadApiUrls adds upload/etag, upload/chunk_info, ...).
            System.setProperty("app_base_upload_url", AppTestServer.server.baseUrl())
        }
    }

    /** The app's audio upload of [file]: the uploaded media, or null when it failed. */
    private fun upload(file: File): MediaBean? {
        var uploaded: MediaBean? = null
        val callback = object : UploadCallback {
            override fun onSingleUploadSuc(mediaBean: MediaBean, suc: Int) { uploaded = mediaBean }
            override fun onSingleUploadFail(mediaBean: MediaBean, err: Int) {}
            override fun onAllUploadSuc(beans: List<MediaBean>) {}
        }
        val service = FileUploadServiceImpl(RetrofitHelp.getInstance(), ConcurrentProviders.schedulerProvider())
        runBlocking { MediaUploadImpl().uploadAudio(file.path, 3_000, callback, service) }
        return uploaded
    }

    @Test
    fun aRecordingIsSentInChunksStoredWholeAndNotSentTwice() {
        // A recording the media parser reads as one box (a size of 0 runs to the end of the file).
        val data = Random(9).nextBytes(9 * 1024 * 1024 + 5).also { it.fill(0, 0, 8) }
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "voice.aac").apply { writeBytes(data) }

        val first = upload(file)!!
        assertTrue(first.qid > 0)
        val stored = OkHttpClient().newCall(Request.Builder().url(first.url).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(data, stored)
        // Known by its etag, the same file comes back as the stored one.
        assertEquals(first.qid, upload(file)!!.qid)
    }
}
