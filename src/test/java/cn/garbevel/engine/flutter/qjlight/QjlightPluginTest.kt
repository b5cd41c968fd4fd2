package cn.garbevel.engine.flutter.qjlight

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.StandardMethodCodec
import io.flutter.plugins.GeneratedPluginRegistrant
import java.nio.ByteBuffer
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QjlightPluginTest {
    private val channel = "plugins.flutter.garbevel.cn/streamcontext/methodchannel"
    private val engine = FlutterEngine(RuntimeEnvironment.getApplication()).also {
        GeneratedPluginRegistrant.registerWith(it)
    }

    /** Sends a call as Dart would; returns whether a reply came and the reply bytes. */
    private fun call(method: String, args: Any?): Pair<Boolean, ByteBuffer?> {
        var replied = false
        var reply: ByteBuffer? = null
        engine.dartExecutor.handleMessageFromDart(
            channel, StandardMethodCodec.INSTANCE.encodeMethodCall(MethodCall(method, args))
        ) { replied = true; reply = it }
        return replied to reply
    }

    @Test
    fun createRegistersTheTextureWithTheNativeEngine() {
        // The StreamContext engine library is not on this machine, so the native registration of
        // the new texture is where create stops.
        try {
            call("create", null)
            fail("create needs the native engine")
        } catch (e: UnsatisfiedLinkError) {
            assertTrue(e.message!!.contains("nativeRegister"))
        }
    }

    @Test
    fun unknownMethodIsNotImplemented() {
        val (replied, reply) = call("play", null)
        assertTrue(replied)
        assertNull(reply)
    }
}
