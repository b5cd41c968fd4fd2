package com.app.base.upload.video.impl

import android.media.MediaMetadataRetriever.METADATA_KEY_BITRATE
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
import cn.garbevel.syyapp.ArchAppContext
import com.app.base.AppContext
import com.app.base.upload.video.bean.MediaBean
import com.blankj.utilcode.util.SPUtils
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata
import java.io.File
import kotlin.random.Random

// The video upload's compression step (J39): whether a picked video is compressed, to which size, and what
// the upload then describes. The encoders are stand-ins (VideoProcessor copies the clip; no ffmpeg binary).
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class)
class MediaCompressionTest {
    private val listener = object : UploadCallback {
        override fun onSingleUploadSuc(mediaBean: MediaBean, suc: Int) {}
        override fun onSingleUploadFail(mediaBean: MediaBean, err: Int) {}
        override fun onAllUploadSuc(beans: List<MediaBean>) {}
    }

    @After
    fun leaveTheExperiment() = SPUtils.getInstance("ab_test").clear()

    /**
     * A picked clip (one box: a size of 0 runs to the end of the file) the media retriever reads as
     * [width]x[height] at [bitrate] bps, turned by [rotation].
     */
    private fun clip(name: String, width: Int, height: Int, bitrate: Int, rotation: Int = 0): MediaBean {
        val file = File(RuntimeEnvironment.getApplication().filesDir, name).apply { writeBytes(Random(1).nextBytes(4096).also { it.fill(0, 0, 8) }) }
        addMetadata(file.path, METADATA_KEY_VIDEO_WIDTH, "$width")
        addMetadata(file.path, METADATA_KEY_VIDEO_HEIGHT, "$height")
        addMetadata(file.path, METADATA_KEY_DURATION, "15000")
        addMetadata(file.path, METADATA_KEY_BITRATE, "$bitrate")
        addMetadata(file.path, METADATA_KEY_VIDEO_ROTATION, "$rotation")
        return MediaBean().apply { url = file.path; ty = 6; local_id = 42; size = file.length(); qetag = "src-etag-$name" }
    }

    private fun compress(media: MediaBean) = runBlocking { MediaUploadUtil.getInstance().compression(media, listener) }

    @Test
    fun aClipUnderItsBitrateIsKeptAndAFullHdOneIsCompressedTo720() {
        val hd = compress(clip("hd.mp4", 1280, 720, 2_000_000))
        assertFalse(hd.isNeedCompress)
        assertTrue(hd.url.endsWith("hd.mp4"))
        JSONObject(hd.allInfo).let { assertEquals(1280, it.getInt("w")); assertEquals(720, it.getInt("h")) }

        // In the encoder's experiment group (VideoProcessor), a 1920x1080 clip turned upright is compressed.
        SPUtils.getInstance("ab_test").put("cygs_video_compression_switch", "a1")
        val fullHd = compress(clip("full.mp4", 1920, 1080, 4_000_000, rotation = 90))
        assertTrue(fullHd.url.endsWith("image_compress/42.mp4") && File(fullHd.url).length() > 0)
        JSONObject(fullHd.allInfo).let {
            assertEquals(720, it.getInt("w"))
            assertEquals(1280, it.getInt("h"))
            assertEquals("mp4", it.getString("fmt"))
        }
        // A retry finds the compressed copy by the source's etag.
        assertEquals(fullHd.compressionEtag, AppContext.appLocator.storageManager.eTagStorage().getString("src-etag-full.mp4", ""))
    }

    @Test
    fun withoutAnFfmpegBinaryTheOriginalIsUploaded() {
        val media = compress(clip("big.mp4", 1920, 1080, 4_000_000))
        assertTrue(media.url.endsWith("big.mp4"))
        assertEquals("", media.compressionEtag)
        assertNotEquals("", media.allInfo)
    }

    @Test
    fun anUprightClipThatIsNotCompressedIsDescribedAtItsOwnSize() {
        val media = compress(clip("upright.mp4", 1920, 1080, 4_000_000, rotation = 90))
        assertTrue(media.url.endsWith("upright.mp4"))
        JSONObject(media.allInfo).let { assertEquals(1080, it.getInt("w")); assertEquals(1920, it.getInt("h")) }
    }
}
