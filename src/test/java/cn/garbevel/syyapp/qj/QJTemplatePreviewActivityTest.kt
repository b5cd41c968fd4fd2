package cn.garbevel.syyapp.qj

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import cn.garbevel.syyapp.ArchAppContext
import com.app.base.AppContext
import com.app.base.data.models.User
import com.app.base.media.MediaSelectionManager
import com.bilibili.boxing.model.entity.MediaSelectTag
import com.bilibili.boxing.model.entity.TemplateWrappers
import com.bilibili.boxing.model.entity.impl.ImageMedia
import com.garbevel.cutsame.flutter.FlutterEventKey
import com.garbevel.cutsame.flutter.MethodType
import com.garbevel.cutsame.flutter.NativeEventKey
import com.garbevel.engine.plt.PLTTask
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMethodCodec
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.nio.ByteBuffer

/**
 * J40: the template preview (route /cutsame/preview, as the mixed publish page opens it for a dynamic template) fills
 * the template with the picked media when its Flutter page asks, and returns to the publish page on the page's "next".
 * No Dart UI runs here: the test sends the page's messages on the method channel, as the Flutter side does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class)
class QJTemplatePreviewActivityTest {

    @After
    fun clearSelection() = MediaSelectionManager.getInstance().clear()

    @Test
    fun thePageIsToldItsSceneThenThePickedPhotoFillsTheTemplateAndNextReturnsToPublish() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.appDataSource().saveUser(User(id = "u10001", mid = 10001, nick = "Ann", token = "t10001"))
        val file = File(app.cacheDir, "east.jpg")
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val photo = ImageMedia(ImageMedia.Builder("1", Uri.fromFile(file)).setPath(file.path))
        AppContext.appRouter().build("/cutsame/preview")
            .withParcelableArrayList("media_list", arrayListOf(photo))
            .withParcelable("tag_tag", MediaSelectTag(groupId = "g1", mediaType = 2))
            .withParcelable("tag_template", TemplateWrappers(templateId = 7, select_scene_id = 12))
            .navigation()
        val activity = Robolectric.buildActivity(QJTemplatePreviewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        var replies = 0
        fun fromFlutter(key: String, value: String) = activity.flutterEngine!!.dartExecutor.handleMessageFromDart(
            "com.channel.method",
            StandardMethodCodec.INSTANCE.encodeMethodCall(MethodCall(MethodType.QjsFlutterToNativeData, mapOf("key" to key, "value" to value)))
        ) { if (it != null) replies++ }
        // what the host sends the Dart side on the page's channel, in order
        val toFlutter = mutableListOf<Map<*, *>>()
        activity.nativeMethodChannel!!.channel = MethodChannel(object : BinaryMessenger {
            override fun send(channel: String, message: ByteBuffer?) = send(channel, message, null)
            override fun send(channel: String, message: ByteBuffer?, callback: BinaryMessenger.BinaryReply?) {
                toFlutter += StandardMethodCodec.INSTANCE.decodeMethodCall(message!!.also { it.rewind() }).arguments as Map<*, *>
            }
            override fun setMessageHandler(channel: String, handler: BinaryMessenger.BinaryMessageHandler?) {}
        }, "com.channel.method")

        // the page's load message is answered, and the page is told the template's scene
        fromFlutter(FlutterEventKey.RESULT_LOAd_SUCCESS, "")
        assertEquals(1, replies)
        assertEquals(mapOf("key" to NativeEventKey.APP_INIT, "value" to "12"), toFlutter.single())

        // the page's first data request: the task is made from the template and the picked photo
        fromFlutter(FlutterEventKey.RESULT_INIT_DATA, "{}")
        val selection = MediaSelectionManager.getInstance()
        assertEquals(listOf(Uri.fromFile(file)), selection.selectedMedias().map { it.uri })
        assertEquals(7L, selection.task!!.templateId)
        assertEquals(NativeEventKey.TASK_INIT, toFlutter.last()["key"])
        assertEquals(12L, JSONObject(toFlutter.last()["value"] as String).getLong("tplSceneId"))

        // the page's "next": the edit is confirmed and the preview closes back to the publish page
        fromFlutter(FlutterEventKey.RESULT_COMMIT_PRODUCTION_DATA, PLTTask().toString())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theTaskKeptForPublishCarriesTheTemplatesScene() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.appDataSource().saveUser(User(id = "u10001", mid = 10001, nick = "Ann", token = "t10001"))
        val file = File(app.cacheDir, "west.jpg").apply { writeBytes(ByteArray(2048)) }
        AppContext.appRouter().build("/cutsame/preview")
            .withParcelableArrayList("media_list", arrayListOf(ImageMedia(ImageMedia.Builder("1", Uri.fromFile(file)).setPath(file.path))))
            .withParcelable("tag_tag", MediaSelectTag(groupId = "g1", mediaType = 2))
            .withParcelable("tag_template", TemplateWrappers(templateId = 7, select_scene_id = 12))
            .navigation()
        val activity = Robolectric.buildActivity(QJTemplatePreviewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        // the page's first data request: the task is made and kept for the post upload
        activity.flutterEngine!!.dartExecutor.handleMessageFromDart(
            "com.channel.method",
            StandardMethodCodec.INSTANCE.encodeMethodCall(MethodCall(MethodType.QjsFlutterToNativeData, mapOf("key" to FlutterEventKey.RESULT_INIT_DATA, "value" to "{}")))
        ) {}
        assertEquals(12L, MediaSelectionManager.getInstance().task!!.tplSceneId)
    }
}
