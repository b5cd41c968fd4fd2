package io.im.android.sdk.base.ws.rxwebsocket

import android.content.Context
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

/**
 * Settings for an RxWebSocket; RxWebSocket fills in what is left unset.
 */
class RxWebSocketBuilder {
    var mContext: Context? = null
    var mClient: OkHttpClient? = null
    var mSslSocketFactory: SSLSocketFactory? = null
    var mTrustManager: X509TrustManager? = null
    var mReconnectInterval: Long = 0L
    var mReconnectIntervalTimeUnit: TimeUnit? = null

    fun setContext(context: Context): RxWebSocketBuilder = apply { mContext = context }

    fun client(client: OkHttpClient): RxWebSocketBuilder = apply { mClient = client }

    fun sslSocketFactory(sslSocketFactory: SSLSocketFactory?, trustManager: X509TrustManager): RxWebSocketBuilder = apply {
        mSslSocketFactory = sslSocketFactory
        mTrustManager = trustManager
    }

    fun reconnectInterval(interval: Long, unit: TimeUnit): RxWebSocketBuilder = apply {
        mReconnectInterval = interval
        mReconnectIntervalTimeUnit = unit
    }

    fun build(): RxWebSocket = RxWebSocket(this)
}
