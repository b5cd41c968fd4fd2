/*
 * Builds a WebSocketWorkerImpl from builder settings and forwards the close, send and connect
 * calls to it. It also adds a periodic heartbeat. startHeartBeat sends one beat at once if url is
 * connected. It then runs a timer whose ticks check the network, build a message through the
 * callback and pass it to sendHearBeat.
 */
package io.im.android.sdk.base.ws.rxwebsocket

import android.annotation.SuppressLint
import android.content.Context
import cn.garbevel.library.net.utils.NetworkUtil
import io.im.android.sdk.base.ws.connect.WebSocketInfo
import io.im.android.sdk.base.ws.heartbeat.HeartBeatGenerateCallback
import io.im.android.sdk.base.ws.work.WebSocketMsgHandler
import io.im.android.sdk.base.ws.work.WebSocketWorker
import io.im.android.sdk.base.ws.work.WebSocketWorkerImpl
import io.im.android.sdk.listener.OnBase
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import okio.ByteString
import timber.log.Timber

class RxWebSocket(builder: RxWebSocketBuilder) : WebSocketWorker {

    /**
     * Read only by heartbeat ticks for the network check; while it is null, no tick sends.
     */
    private var mContext: Context? = null
    private var mClient: OkHttpClient? = null
    private var mSslSocketFactory: SSLSocketFactory? = null
    private var mTrustManager: X509TrustManager? = null
    private var mWorkerImpl: WebSocketWorkerImpl? = null
    private var mReconnectInterval: Long = 0L
    private var mReconnectIntervalTimeUnit: TimeUnit? = null

    init {
        mContext = builder.mContext
        mClient = if (builder.mClient == null) {
            OkHttpClient()
        } else {
            builder.mClient
        }
        mSslSocketFactory = builder.mSslSocketFactory
        mTrustManager = builder.mTrustManager
        // Zero counts as unset, so a builder left at 0 gets a 1-second reconnect interval;
        // negative values pass through unchanged.
        mReconnectInterval = if (builder.mReconnectInterval == 0L) {
            1
        } else {
            builder.mReconnectInterval
        }
        mReconnectIntervalTimeUnit = if (builder.mReconnectIntervalTimeUnit == null) {
            TimeUnit.SECONDS
        } else {
            builder.mReconnectIntervalTimeUnit
        }
        // Must stay last, because setup reads the client, SSL, interval and unit fields set above.
        setup()
    }

    /**
     * The SSL factory and trust manager are force-unwrapped, so a builder missing either one
     * throws NullPointerException during construction.
     */
    private fun setup() {
        mWorkerImpl = WebSocketWorkerImpl(
                mClient!!,
                mSslSocketFactory!!,
                mTrustManager!!,
                mReconnectInterval,
                mReconnectIntervalTimeUnit!!)
    }

    override fun closeAll(): Observable<List<Boolean>>? {
        return mWorkerImpl?.closeAll()
    }

    override fun closeAllNow() {
        mWorkerImpl?.closeAllNow()
    }

    override fun close(url: String): Observable<Boolean>? {
        return mWorkerImpl?.close(url)
    }

    override fun closeNow(url: String): Boolean? {
        return mWorkerImpl?.closeNow(url)
    }

    override fun send(url: String, byteString: ByteString): Observable<Boolean>? {
        return mWorkerImpl?.send(url, byteString)
    }

    override fun send(url: String, msg: String): Observable<Boolean>? {
        return mWorkerImpl?.send(url, msg)
    }

    override fun connect(
            url: String
            , callback: OnBase<WebSocketInfo>
    ) {
        mWorkerImpl?.connect(url, callback)
    }

    /**
     * 开始心跳
     * @param url websocket链接
     * @param period 发送心跳间隔
     * @param unit 间隔的时间单位
     * @param heartBeatGenerateCallback 生成心跳数据回调
     */
    @SuppressLint("CheckResult")
    fun startHeartBeat(
            url: String
            , period: Long
            , unit: TimeUnit?
            , heartBeatGenerateCallback: HeartBeatGenerateCallback?
    ): Disposable? {
        //首次打开时发一条
        if (mWorkerImpl != null && mWorkerImpl?.hasWebSocketConnection(url) == true) {
            // The first beat sends WebSocketMsgHandler.msgSeq as is, not a callback-built message,
            // and only if url already has a connection.
            sendHearBeat(url, WebSocketMsgHandler.msgSeq)
            Timber.d("startHeartBeat---发送首次")
        } else {
            Timber.d("mWorkerImpl==null :" + (mWorkerImpl == null))
            Timber.d("hasWebSocketConnection :" + mWorkerImpl?.hasWebSocketConnection(url))
        }

        // A null callback starts no timer, leaving only the possible first beat and a null return.
        if (heartBeatGenerateCallback == null) {
            Timber.d("不可为空")
        } else {
            // interval first fires one period after subscribing; for example, period 30 with
            // SECONDS ticks at 30 s, 60 s and so on. timestamp adds the millisecond time. retry
            // resubscribes only on upstream errors, not on exceptions thrown inside the lambda.
            return Observable.interval(period, unit)
                    .timestamp()
                    .retry()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        it.run {
                            //网络正常的时候才发消息
                            if (null != this@RxWebSocket.mContext && NetworkUtil.hasNetWorkStatus(this@RxWebSocket.mContext!!, false)) {
                                val heartBeatMsg = heartBeatGenerateCallback.onGenerateHeartBeatMsg(time())
                                Timber.d("发送心跳消息: $heartBeatMsg")
                                //websocket不为空的时候才发消息
                                if (this@RxWebSocket.mWorkerImpl?.hasWebSocketConnection(url) == true) {
                                    // The connection is rechecked on every tick, so beats pause
                                    // while url is disconnected without stopping the timer.
                                    sendHearBeat(url, heartBeatMsg)
                                }
                                return@subscribe
                            }
                            // Reached when the context is null or there is no network; the timer
                            // keeps running, so a later tick with network sends again.
                            Timber.d("无网络连接，不发送心跳，下次网络连通时，再次发送心跳")
                        }
                    })
        }
        // Only reached with a null callback; otherwise the caller must dispose the returned
        // Disposable to stop the timer.
        return null
    }

    /**
     * send returns null only when the worker is null, and the ?. chain then does nothing. Errors
     * are logged and then dropped by the empty error consumer, and the Disposable is discarded.
     */
    @SuppressLint("CheckResult")
    fun sendHearBeat(url: String, heartBeatMsg: ByteString) {
        send(url, heartBeatMsg)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnError {
                    Timber.d("发送心跳消息send Error: $it")
                }
                ?.subscribe({
                    Timber.d("发送心跳消息 发送心跳消息send subscribe: $it")
                }, {})
    }
}
