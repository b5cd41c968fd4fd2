/*
 * Receives method calls from Dart on one named channel and dispatches them by method name and, for
 * data events, by key. Data events drive a LightVideoPreviewActivity when the context is one. They
 * are answered with success(true) and then passed as key and value strings to the ResultCallBack
 * set through setOnResultCallBack. A finish request closes the activities held by
 * FlutterAppManager. Any exception is answered as an error unless a reply was already sent.
 */
package com.garbevel.cutsame.flutter

import android.app.Activity
import android.content.Context

import com.google.gson.Gson
import com.garbevel.cutsame.compress.CompressConfig
import com.garbevel.cutsame.compress.CompressConfigHelper
import com.garbevel.engine.plt.PLTTask
import com.garbevel.engine.plt.PLTVideoItem
import com.welsania.base.utils.LogUtils

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler

/**
 * <主要处理method task 的回调接口>
 */
class NativeMethodChannel(context: Context, messenger: BinaryMessenger) :
    MethodCallHandler {

    var context: Context = context
    /**
     * Must match the channel name used by the Dart side; it holds the same value as the top-level
     * nativeMethodChannelKey.
     */
    val nativeMethodChannelKey = "com.channel.method"

    var channel: MethodChannel = MethodChannel(messenger, nativeMethodChannelKey)

    /**
     * Set by setOnResultCallBack; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mResultCallBack: ResultCallBack

    init {
        // Registering here routes every incoming call on this channel to onMethodCall.
        channel.setMethodCallHandler(this)
    }

    /**
     * flutter 来调用手机方法
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // A Flutter result may be replied to only once, so this flag keeps the catch from sending
        // an error after success(true) has gone out.
        var replied = false
        try {
            val method = call.method
            LogUtils.d(">>>>>>>>>>>>>>>>", "NativeMethod:$method")
            when (method) {
                MethodType.QjsFlutterToNativeData -> {
                    val key = call.argument<String>("key")
                    val value = call.argument<String>("value")
                    val isRSA = call.argument<Boolean>("aes")
                    LogUtils.d(">>>>>>>>>>>>>>>>", "key:$key")
                    LogUtils.d(">>>>>>>>>>>>>>>>", "Value:$value")
                    // Each branch casts the context with as?, so on any other activity the
                    // activity calls are skipped and only the logging and config step run.
                    if (null != key) {
                        when (key) {
                            FlutterEventKey.RESULT_LOAd_SUCCESS -> {
                                LogUtils.d(">>>>>>>>>>>>>>>>app_init_finish", "key:$key")


                                (context as? LightVideoPreviewActivity)?.appInit()
                            }

                            //初始化数据
                            FlutterEventKey.RESULT_INIT_DATA -> {
                                LogUtils.d(">>>>>>>>>>>>>>>>app_init_finish", "key:$key")

                                // Gson returns null for a null value and throws on malformed JSON.
                                // A throw jumps to the catch, which answers the call with an error.
                                val config = Gson().fromJson(value, CompressConfig::class.java)
                                CompressConfigHelper.get().setConfig(config)


                                (context as? LightVideoPreviewActivity)?.initTask()
                            }
                            //添加素材
                            FlutterEventKey.RESULT_ADD_MATERIAL_DATA -> {
                                (context as? LightVideoPreviewActivity)?.let { activity ->
                                    activity.onWillAppendMaterials(
                                        activity,
                                        Gson().fromJson(value, PLTTask::class.java),
                                        object : AsyncTaskCallback<MutableList<PLTVideoItem>> {
                                            // onAppendMaterials runs only when
                                            // onWillAppendMaterials reports completion through
                                            // this callback, with the list it produced.
                                            override fun onCompleted(data: MutableList<PLTVideoItem>) {
                                                activity.onAppendMaterials(
                                                    activity,
                                                    data
                                                )
                                            }
                                        })
                                }
                            }
                            //发布作品
                            FlutterEventKey.RESULT_COMMIT_PRODUCTION_DATA -> {

                                (context as? LightVideoPreviewActivity)?.let { activity ->
                                    val task = Gson().fromJson(value, PLTTask::class.java)
                                    // A null value makes task null, so task.currentPosition throws
                                    // and the call is answered with an error.
                                    activity.onWillGoNext(
                                        activity,
                                        task,
                                        task.currentPosition
                                    )
                                }
                            }
                            //更新App
                            FlutterEventKey.RESULT_APP_UPDATE -> {

                                (context as? LightVideoPreviewActivity)?.onNeedsUpgrade()
                            }
                            else -> {
                            }
                        }
                    }
                    result.success(true)
                    // The callback runs after the reply; toString turns a missing key or value
                    // into the text "null", which matches no branch in BaseFlutterActivity's
                    // callback.
                    replied = true
                    //flutter 向调用页面KV
                    mResultCallBack.callBack(key.toString(), value.toString())
                }
                // The reply is sent after finishing. Every activity registered with FlutterAppManager
                // is finished, not only this one.
                MethodType.QjsFinishNavigationPage -> {
                    LogUtils.d(">>>>>>>>>>>>>>>>", "关闭页面")
                    // A context that is not an Activity skips the finishing but still gets the
                    // null reply.
                    if (context as? Activity != null) {
                        //关闭全部页面
                        FlutterAppManager.getInstance().finishAllActivity()
                    }
                    result.success(null)
                }
                else -> {
                    // Unknown method names are reported back to Dart as not implemented.
                    result.notImplemented()
                }
            }
        } catch (e: Exception) {
            val printString = "NetMethodChannel:onMethodCall+$e"
            // print writes to standard output, not through LogUtils.
            print(printString)
            if (!replied) {
                result.error("NativeMethodChannel", e.toString(), null)
            }
        }
    }

    fun setOnResultCallBack(resultCallBack: ResultCallBack) {
        // BaseFlutterActivity calls this right after constructing the channel.
        mResultCallBack = resultCallBack
    }
}
