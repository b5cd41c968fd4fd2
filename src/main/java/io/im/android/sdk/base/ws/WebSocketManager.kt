/*
 * Keeps one process-wide WebSocket session for the IM SDK. connect builds an RxWebSocket over a
 * shared OkHttp client and TLS socket factory, puts sender, token, device and version into the
 * URL, and passes incoming binary frames to WebSocketMsgHandler. An open or reconnect event
 * reports success to the caller, stores the info on ImSdk and starts a 30-second heartbeat. Sends,
 * pulls and heartbeats reuse the stored webSocketUrl, so connect must run first; before it
 * rxWebSocket is null and they do nothing.
 */
package io.im.android.sdk.base.ws

import android.annotation.SuppressLint
import android.content.Context

import cn.garbevel.library.net.utils.Util

import timber.log.Timber

import io.im.android.sdk.base.Constants
import io.im.android.sdk.base.ImSdk
import io.im.android.sdk.base.callback.SDKBase
import io.im.android.sdk.base.data.IMProto
import io.im.android.sdk.base.impl.MsgImpl
import io.im.android.sdk.base.ws.connect.WebSocketInfo
import io.im.android.sdk.base.ws.heartbeat.HeartBeatGenerateCallback
import io.im.android.sdk.base.ws.rxwebsocket.RxWebSocket
import io.im.android.sdk.base.ws.rxwebsocket.RxWebSocketBuilder
import io.im.android.sdk.base.ws.work.WebSocketMsgHandler
import io.im.android.sdk.listener.OnBase
import io.im.android.sdk.models.Message
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

import okio.ByteString

class WebSocketManager {
    /**
     * Null until connect runs; every send, pull and heartbeat goes through it.
     */
    private var rxWebSocket: RxWebSocket? = null
    /**
     * Null when no heartbeat runs; startHeartBeat disposes any earlier one before starting
     * another.
     */
    var heartBeatDisposable: Disposable? = null
    /**
     * Built in connect with its query string, and also passed as the target to send and
     * startHeartBeat.
     */
    var webSocketUrl = ""
    var userToken = ""
    var isKickOnline: Boolean = false
    /**
     * Shared by every RxWebSocket that connect builds: 10-second read, write and connect timeouts,
     * with retry on connection failure.
     */
    var mClient = OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()

    /**
     * A null KeyStore makes the factory use the system trust store; first() throws if no X509
     * manager is returned.
     */
    private fun defaultTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    @SuppressLint("TrulyRandom")
    private fun createSSLSocketFactory(trustManager: X509TrustManager): SSLSocketFactory? {
        var sSLSocketFactory: SSLSocketFactory? = null
        try {
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
            sSLSocketFactory = sslContext.socketFactory
        } catch (e: Exception) {
            Timber.d(">>>>createSSLSocketFactory ERROR:%s", e.message)
        }
        return sSLSocketFactory
    }

    /**
     * Ends the heartbeat, then closes every socket the current RxWebSocket holds; with no socket
     * only the heartbeat is cleared.
     */
    fun close() {
        stopHeartBeat()
        rxWebSocket?.closeAllNow()
    }

    /**
     * @param wsUrl websocket地址
     */
    @SuppressLint("CheckResult")
    @Throws(UnsupportedEncodingException::class)
    fun connect(context: Context, callBack: SDKBase, wsUrl: String, token: String, sendId: String, version: String) {

        // Only logs; it does not return, so an open or opening connection is still replaced below.
        if (ImSdk.webSocketInfo != null && (ImSdk.webSocketInfo?.isConnectIng == true || ImSdk.webSocketInfo?.isConnect == true)) {
            Timber.d("login connect return isConnectIng:" + ImSdk.webSocketInfo?.isConnectIng + " isConnect: " + ImSdk.webSocketInfo?.isConnect)
        }
        userToken = token

        val t = defaultTrustManager()
        val sslSocketFactory = createSSLSocketFactory(t)

        close()

        // Each call builds a new socket that reconnects one second after a drop, with trust
        // manager t and the factory, which may be null.
        rxWebSocket = RxWebSocketBuilder()
                .setContext(context)
                .sslSocketFactory(sslSocketFactory, t)
                .reconnectInterval(1, TimeUnit.SECONDS)
                .client(mClient)
                .build()
        // sendId and the device id are URL-encoded (a space becomes '+'); token and version are
        // inserted as given.
        val deviceId = URLEncoder.encode(Util.getDevicesId(), "utf-8")
        webSocketUrl = wsUrl + "?sendID=" + URLEncoder.encode(sendId, "utf-8") + "&token=" + token + "&platformID=2&deviceID=" + deviceId + "&ver=" + version
        rxWebSocket?.let {
            Timber.d("ws connect 开始")
            it.connect(webSocketUrl, object : OnBase<WebSocketInfo> {
                override fun onSuccess(info: WebSocketInfo?) {
                    if (info != null) {
                        // An open or reconnect event with neither text nor binary payload counts
                        // as connection success; every other event is handled as an incoming
                        // message.
                        if ((info.isConnect || info.isReconnect) && info.mStringMsg == null && info.mByteStringMsg == null) {
                            // mStringMsg is null on this branch, so the caller always receives an
                            // empty string.
                            callBack.onSuccess(info.mStringMsg ?: "")
                            // Also reached on each reconnect; startHeartBeat replaces the earlier
                            // heartbeat, so only one runs.
                            ImSdk.webSocketInfo = info
                            //初次连接成功启动心跳
                            startHeartBeat(webSocketUrl)
                            Timber.d("ws connect 初次连接成功")
                        } else {
                            Timber.d("ws onMessage 成功")
                            // A text-only frame passes null here.
                            WebSocketMsgHandler.parseMsg(info.mByteStringMsg)
                        }
                    }
                }

                override fun onError(code: Int, error: String) {
                    Timber.d("ws connect失败")
                    callBack.onError(code, error)
                }
            })
        }
    }

    @SuppressLint("CheckResult")
    fun pullMsg() {
        // Sends msgSeq as a pull request; the outcome is only logged, and the empty error handler
        // keeps errors from propagating.
        rxWebSocket?.apply {
            send(webSocketUrl, WebSocketMsgHandler.msgSeq)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.doOnError { e ->
                        Timber.d("pullMsg Error: $e")
                    }
                    ?.subscribe({ s -> Timber.d("pullMsg subscribe: $s") }, { _ -> })
        }
    }

    /**
     * Sends on the io scheduler and reports on the main thread: true gives onSuccess("true"),
     * false gives onError(0, ""), and a stream error reaches the caller through doOnError as
     * onError(0, message).
     */
    @SuppressLint("CheckResult")
    fun send(msg: ByteString, callBack: SDKBase) {
        rxWebSocket?.apply {
            send(webSocketUrl, msg)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.doOnError { e ->
                        callBack.onError(0, e.message ?: "")
                    }
                    ?.subscribe({ isSuc ->
                        if (isSuc) callBack.onSuccess(isSuc.toString()) else callBack.onError(0, "")
                    }, { _ -> })
        }
    }

    /**
     * Converts the Message to its proto form and wraps it with reqId into a request frame; both
     * outcomes are forwarded to callBack and then logged.
     */
    @SuppressLint("CheckResult")
    fun sendMsg(msg: Message, callBack: SDKBase, reqId: Int = Constants.WS.WSSendMsg) {
        send(WebSocketMsgHandler.wsReqMsg(MsgImpl.instance.onMessageToMessageData(msg).toByteString(), reqId), object : SDKBase {
            override fun onError(code: Int, text: String) {
                callBack.onError(code, text)
                Timber.d("发送消息：${text}")
            }

            override fun onSuccess(text: String) {
                callBack.onSuccess(text)
                Timber.d("发送消息成功：${text}")
            }
        })
    }

    /**
     * The callback ignores the timestamp, so msgSeq is sent every 30 seconds; with no socket the
     * handle stays null.
     */
    fun startHeartBeat(url: String) {
        Timber.d("startHeartBeat---进入")
        if (heartBeatDisposable != null) {
            stopHeartBeat()
        }
        Timber.d("startHeartBeat---执行")
        heartBeatDisposable = rxWebSocket?.startHeartBeat(url, 30, TimeUnit.SECONDS, object : HeartBeatGenerateCallback {
            override fun onGenerateHeartBeatMsg(timeStamp: Long): ByteString {
                return WebSocketMsgHandler.msgSeq
            }
        })
    }

    fun stopHeartBeat() {
        if (heartBeatDisposable != null)
            heartBeatDisposable?.dispose()
        heartBeatDisposable = null
    }

    /**
     * Sends an empty GetMaxAndMinSeqReq as request 1001 and discards the outcome.
     */
    fun testSend() {
        send(WebSocketMsgHandler.wsReqMsg(IMProto.GetMaxAndMinSeqReq.newBuilder().build().toByteString(), 1001), object : SDKBase {
            override fun onError(code: Int, text: String) {

            }
            override fun onSuccess(text: String) {

            }
        })
    }


    companion object {
        @Volatile
        private var mWebSocketManager: WebSocketManager? = null

        fun getInstance(): WebSocketManager = instance

        /**
         * The default getter name getInstance would clash with the function above on the JVM, so
         * the getter is renamed.
         */
        @get:JvmName("instance")
        val instance: WebSocketManager
            get() {
                if (mWebSocketManager == null)
                    synchronized(WebSocketManager::class.java) {
                        if (mWebSocketManager == null)
                            mWebSocketManager = WebSocketManager()
                    }
                return mWebSocketManager!!
            }
    }
}
