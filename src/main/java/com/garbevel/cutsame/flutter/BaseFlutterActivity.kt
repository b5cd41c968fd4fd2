/*
 * Hosts a Flutter page and bridges it to native code: when the engine is configured it creates a
 * NativeMethodChannel and turns the event keys Flutter reports into activity results for the
 * caller. Native code pushes events back to Dart through qjsNativeToFlutterData, which posts to
 * the UI thread. The activity registers itself with FlutterAppManager from onCreate until
 * onDestroy, and pins the font scale so text ignores the system font size setting.
 */
package com.garbevel.cutsame.flutter

import android.annotation.TargetApi
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle

import com.welsania.base.utils.LogUtils
import com.welsania.base.utils.ThreadUtils

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

/**
 * <pre>
 *      desc：FlutterActivity基类
 * </pre>
 */
open class BaseFlutterActivity : FlutterActivity() {
    /**
     * Null until configureFlutterEngine runs; qjsNativeToFlutterData sends nothing while it is
     * null.
     */
    var nativeMethodChannel: NativeMethodChannel? = null

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        nativeMethodChannel =
            NativeMethodChannel(this, flutterEngine.dartExecutor)
        // Each key maps to its own result code (3333, 2222, 1111), and any other key is ignored.
        // setResult only stores the result, so the caller receives it once this activity finishes.
        nativeMethodChannel!!.setOnResultCallBack(object : ResultCallBack {
            override fun callBack(key: String, data: String) {
                LogUtils.d(">>>>>>>>>>>>>>>>", "flutterResult:")
                when (key) {
                    FlutterEventKey.BACK_PICTURE_ADJUST_PAGE -> {
                        LogUtils.d(">>>>>>>>>>>>>>>>", "Value:$data")
                        val intent = Intent()
                        intent.putExtra(FlutterEventKey.BACK_PICTURE_ADJUST_PAGE, "data")
                        setResult(3333, intent)
                    }
                    FlutterEventKey.ClOSE_MUSIC_SEARCH_PAGE -> {
                        LogUtils.d(">>>>>>>>>>>>>>>>", "Value:$data")
                        val intent = Intent()
                        intent.putExtra(FlutterEventKey.ClOSE_MUSIC_SEARCH_PAGE, "data")
                        setResult(2222, intent)
                    }
                    FlutterEventKey.RESULT_SEARCH_MUSIC_DATA -> {
                        val intent = Intent()
                        intent.putExtra(FlutterEventKey.RESULT_SEARCH_MUSIC_DATA, data)
                        setResult(1111, intent)
                    }
                }
            }
        })
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun getResources(): Resources {
        //禁止app字体大小跟随系统字体大小调节--代码控制字体大小
        val res = super.getResources()
        val newConfig = createConfigurationContext(res.configuration)
        val newRes = newConfig.resources
        val config = newRes.configuration
        config.fontScale = 1.0f
        // With fontScale 1, scaledDensity equals density, so sp equals dp: at density 2.75 a 14sp
        // text is 38.5px whatever the system font size.
        newRes.displayMetrics.scaledDensity = newRes.displayMetrics.density * config.fontScale
        return newRes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 全局的Activity管理工具类，用来结束页面方便
        FlutterAppManager.getInstance().addActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d(">>>>>>>>>>>>>>>>>>>>>>>>>close page")
        FlutterAppManager.getInstance().removeActivity(this)
    }

    /**
     * native 向 flutter 发送事件消息
     *
     * @param key   事件关键字
     * @param value 需要传递的字符串，可以是Json，也可以自己约定分隔符进行传递
     */
    open fun qjsNativeToFlutterData(key: String, value: String?) {
        val hashMap = HashMap<String, String>()
        hashMap["key"] = key
        // A null value leaves out the "value" entry instead of sending null.
        if (value != null) {
            hashMap["value"] = value
        }
        // MethodChannel calls must be made on the platform main thread, so the send is posted
        // there.
        ThreadUtils.runOnUiThread {
            if (nativeMethodChannel?.channel != null) {
                nativeMethodChannel?.channel!!.invokeMethod(
                    MethodType.QjsNativeToFlutterData,
                    hashMap,null
                )
            }
        }
    }
}
