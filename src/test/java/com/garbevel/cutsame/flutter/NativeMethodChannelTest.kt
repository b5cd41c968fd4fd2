package com.garbevel.cutsame.flutter

import com.garbevel.cutsame.compress.CompressConfigHelper
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.StandardMethodCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NativeMethodChannelTest {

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
        var replied = false
        val value = "{\"minVideoSize\":720}"
        engine.dartExecutor.handleMessageFromDart(
            "com.channel.method",
            StandardMethodCodec.INSTANCE.encodeMethodCall(
                MethodCall(MethodType.QjsFlutterToNativeData, mapOf("key" to FlutterEventKey.RESULT_INIT_DATA, "value" to value))
            )
        ) { replied = true }

        assertEquals(720, CompressConfigHelper.get().minVideoSize)
        assertTrue(replied)
        assertEquals(FlutterEventKey.RESULT_INIT_DATA to value, received)
    }
}
