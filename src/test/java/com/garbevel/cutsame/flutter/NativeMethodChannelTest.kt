package com.garbevel.cutsame.flutter

import com.garbevel.cutsame.compress.CompressConfigHelper
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.StandardMethodCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NativeMethodChannelTest {

    /** A call as the Dart side sends it on [channel]; the reply, or null when none came. */
    private fun FlutterEngine.fromDart(channel: String, method: String, args: Any?): ByteBuffer? {
        var reply: ByteBuffer? = ByteBuffer.allocate(0)
        var replied = false
        dartExecutor.handleMessageFromDart(channel, StandardMethodCodec.INSTANCE.encodeMethodCall(MethodCall(method, args))) {
            replied = true
            reply = it
        }
        return if (replied) reply?.also { it.rewind() } else null
    }

    @Test
    fun aFlutterPageAnswersItsPluginsAndHandsTheMusicPicksBackThenCloses() {
        val page = Robolectric.buildActivity(CustomFlutterActivity::class.java).setup().get()
        val engine = page.flutterEngine

        // The page's engine has the generated plugins: the stream context plugin answers a dispose.
        val disposed = engine.fromDart("plugins.flutter.garbevel.cn/streamcontext/methodchannel", "dispose", mapOf("textureId" to 3))
        assertNull(StandardMethodCodec.INSTANCE.decodeEnvelope(disposed!!))

        // The music search page hands its pick to the page that opened it.
        val picked = """{"name":"Spring"}"""
        engine.fromDart("com.channel.method", MethodType.QjsFlutterToNativeData,
            mapOf("key" to FlutterEventKey.RESULT_SEARCH_MUSIC_DATA, "value" to picked))
        assertEquals(1111, shadowOf(page).resultCode)
        assertEquals(picked, shadowOf(page).resultIntent.getStringExtra(FlutterEventKey.RESULT_SEARCH_MUSIC_DATA))

        engine.fromDart("com.channel.method", MethodType.QjsFinishNavigationPage, null)
        assertTrue(page.isFinishing)
    }

    @Test
    fun initDataFromFlutterSetsTheCompressConfigAndReachesThePage() {
        val engine = FlutterEngine(RuntimeEnvironment.getApplication())
        val channel = NativeMethodChannel(RuntimeEnvironment.getApplication(), engine.dartExecutor)
        var received: Pair<String, String>? = null
        channel.setOnResultCallBack(object : ResultCallBack {
            override fun callBack(key: String, data: String) {
                received = key to data
            }
        })
        val value = "{\"minVideoSize\":720}"
        val replied = engine.fromDart("com.channel.method", MethodType.QjsFlutterToNativeData,
            mapOf("key" to FlutterEventKey.RESULT_INIT_DATA, "value" to value))

        assertEquals(720, CompressConfigHelper.get().minVideoSize)
        assertTrue(replied != null)
        assertEquals(FlutterEventKey.RESULT_INIT_DATA to value, received)
    }

    @Test
    fun initDataThatDoesNotParseIsAnswered() {
        val engine = FlutterEngine(RuntimeEnvironment.getApplication())
        NativeMethodChannel(RuntimeEnvironment.getApplication(), engine.dartExecutor)
        val replied = engine.fromDart("com.channel.method", MethodType.QjsFlutterToNativeData,
            mapOf("key" to FlutterEventKey.RESULT_INIT_DATA, "value" to "{\"minVideoSize\":"))
        assertTrue(replied != null)
    }
}
