package com.android.sdk.mediaselector

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.android.sdk.mediaselector.common.MediaTakeListener
import com.android.sdk.mediaselector.common.MediaUtils
import com.android.sdk.mediaselector.common.ResultListener
import com.android.sdk.mediaselector.custom.newMediaSelector
import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing.model.entity.impl.ImageMedia
import com.bilibili.boxing.model.entity.impl.VideoMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaSelectorTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun file(name: String) = Uri.fromFile(File(activity.filesDir, name).apply { writeBytes(ByteArray(2048)) })

    @Test
    fun mediaTypeComesFromTheMimeTypeElseTheExtension() {
        assertEquals(BaseMedia.TYPE.VIDEO, MediaUtils.mediaTypeOf("video/mp4", "/a/b.jpg"))
        assertEquals(BaseMedia.TYPE.IMAGE, MediaUtils.mediaTypeOf("image/png", "/a/b.mp4"))
        assertEquals(BaseMedia.TYPE.VIDEO, MediaUtils.mediaTypeOf(null, "/DCIM/Clip.MOV"))
        assertEquals(BaseMedia.TYPE.IMAGE, MediaUtils.mediaTypeOf(null, "/DCIM/photo.jpg"))
    }

    @Test
    fun pickedUrisReachTheListenerAsMediasUpToTheLimit() {
        var uris: List<Uri>? = null
        var medias: List<BaseMedia>? = null
        val selector = newMediaSelector(activity, object : MediaTakeListener {
            override fun onTakeSuccess(result: List<Uri>, picked: List<BaseMedia>) {
                uris = result
                medias = picked
            }
        })
        assertTrue(selector.instructor().modeMix().setMaxCount(2).start2())
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        assertTrue(request.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))

        val photo = file("photo.jpg")
        val clip = file("clip.mp4")
        val data = Intent().apply {
            clipData = ClipData.newRawUri("", photo).apply {
                addItem(ClipData.Item(clip))
                addItem(ClipData.Item(file("third.jpg")))
            }
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data)

        assertEquals(listOf(photo, clip), uris)
        assertTrue(medias!![0] is ImageMedia)
        assertTrue(medias!![1] is VideoMedia)
        assertEquals(2048L, medias!![1].size)
    }

    @Test
    fun aPickStartedBeforeTheActivityWasRecreatedKeepsItsLimit() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        newMediaSelector(controller.get(), object : MediaTakeListener {
            override fun onTakeSuccess(result: List<Uri>, medias: List<BaseMedia>) {}
        }).instructor().modeMix().setMaxCount(2).start2()
        val request = shadowOf(controller.get()).nextStartedActivityForResult
        val recreated = controller.recreate().get()
        var uris: List<Uri>? = null
        newMediaSelector(recreated, object : MediaTakeListener {
            override fun onTakeSuccess(result: List<Uri>, medias: List<BaseMedia>) {
                uris = result
            }
        })

        val photo = file("photo.jpg")
        val clip = file("clip.mp4")
        val data = Intent().apply { clipData = ClipData.newRawUri("", photo).apply { addItem(ClipData.Item(clip)) } }
        shadowOf(recreated).receiveResult(request.intent, Activity.RESULT_OK, data)

        assertEquals(listOf(photo, clip), uris)
    }

    @Test
    fun aDeletedPickFailsAndBackingOutCancels() {
        val events = mutableListOf<String>()
        val selector = newMediaSelector(activity, object : ResultListener {
            override fun onTakeSuccess(result: List<Uri>) {
                events += "success"
            }

            override fun onFailed() {
                events += "failed"
            }

            override fun onCancel() {
                events += "cancel"
            }
        })
        selector.nativeInstructor().modeSingle().start2()
        val request = shadowOf(activity).nextStartedActivityForResult
        val gone = Uri.fromFile(File(activity.filesDir, "deleted.jpg"))
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(gone))
        selector.nativeInstructor().modeSingle().start2()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)

        assertEquals(listOf("failed", "cancel"), events)
    }

    @Test
    fun resetDropsTheLastPicksOptions() {
        val selector = newMediaSelector(activity, object : MediaTakeListener {
            override fun onTakeSuccess(result: List<Uri>, medias: List<BaseMedia>) {}
        })
        val instructor = selector.nativeInstructor()
        instructor.videoMode().maxCount(3).start()
        assertEquals("video/*", shadowOf(activity).nextStartedActivityForResult.intent.type)

        instructor.reset().start()
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("image/*", intent.type)
        assertTrue(intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))
        assertEquals(9, instructor.maxCount)
    }
}
