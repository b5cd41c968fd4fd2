package cn.garbevel.engine.flutter.qjlight

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.FlutterException
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.StandardMethodCodec
import io.flutter.plugins.GeneratedPluginRegistrant
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The StreamContext engine's native library (a device engine, with its licence check in StreamContext.nativeInit)
// is not here. Its texture side (TextureController's nativeRegister/nativeSetSize/nativeDispose) is stood in for by
// instrumenting the plugin's package: Robolectric runs those native methods as no-ops. StreamContext itself
// (cn.garbevel.engine) stays out of it: its library load still fails, so nothing passes the licence check.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, instrumentedPackages = ["cn.garbevel.engine.flutter"])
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
        ) { replied = true; reply = it?.also { b -> b.rewind() } }
        return replied to reply
    }

    private fun answer(method: String, args: Any?): Any? = StandardMethodCodec.INSTANCE.decodeEnvelope(call(method, args).second!!)

    @Test
    fun createHandsOutTexturesAndDisposeReleasesOne() {
        val first = (answer("create", null) as Map<*, *>)["textureId"] as Number
        val second = (answer("create", null) as Map<*, *>)["textureId"] as Number
        assertTrue(first.toLong() != second.toLong())

        assertNull(answer("resize", mapOf("textureId" to first, "width" to 720, "height" to 1280)))
        assertNull(answer("dispose", mapOf("textureId" to first)))
        // The disposed texture is gone: resizing it fails, the other one still answers.
        try {
            answer("resize", mapOf("textureId" to first, "width" to 720, "height" to 1280))
            fail("a disposed texture was resized")
        } catch (e: FlutterException) {
            assertEquals("error", e.code)
        }
        assertNull(answer("resize", mapOf("textureId" to second, "width" to 720, "height" to 1280)))
        // An id disposed twice is still answered.
        assertNull(answer("dispose", mapOf("textureId" to first)))
    }

    @Test
    fun streamContextStillNeedsItsEngineLibrary() {
        try {
            cn.garbevel.engine.StreamContext.init(RuntimeEnvironment.getApplication(), "app", "key", true)
            fail("the licence-checked engine started without its library")
        } catch (e: UnsatisfiedLinkError) {
            assertTrue(e.message!!.contains("StreamContext"))
        }
    }

    @Test
    fun initIsAnswered() {
        answer("create", null)
        assertTrue(call("init", null).first)
    }

    @Test
    fun unknownMethodIsNotImplemented() {
        val (replied, reply) = call("play", null)
        assertTrue(replied)
        assertNull(reply)
    }
}
