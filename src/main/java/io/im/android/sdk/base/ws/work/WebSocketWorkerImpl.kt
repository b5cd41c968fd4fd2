package io.im.android.sdk.base.ws.work

import io.im.android.sdk.base.ws.cache.WebSocketInfoPool
import io.im.android.sdk.base.ws.connect.WebSocketInfo
import io.im.android.sdk.listener.OnBase
import io.reactivex.Observable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * OkHttp websockets keyed by url. The callback gets the url's state object on open (isConnect) and
 * on every reopen after a drop (isReconnect), a fresh WebSocketInfo for each received frame, and
 * onError when the socket drops; a dropped socket is reopened after the reconnect interval until
 * close is called for its url.
 */
class WebSocketWorkerImpl(
    client: OkHttpClient,
    sslSocketFactory: SSLSocketFactory,
    trustManager: X509TrustManager,
    private val reconnectInterval: Long,
    private val reconnectIntervalTimeUnit: TimeUnit
) : WebSocketWorker {
    private val client = client.newBuilder().sslSocketFactory(sslSocketFactory, trustManager).build()
    private val sockets = ConcurrentHashMap<String, WebSocket>()
    private val states = ConcurrentHashMap<String, WebSocketInfo>()
    private val closed = ConcurrentHashMap.newKeySet<String>()
    private val pool = WebSocketInfoPool()

    override fun connect(url: String, callback: OnBase<WebSocketInfo>) {
        closed.remove(url)
        sockets.remove(url)?.cancel()
        val info = pool.obtain(url)
        states[url] = info
        open(url, info, callback, false)
    }

    private fun open(url: String, info: WebSocketInfo, callback: OnBase<WebSocketInfo>, reconnect: Boolean) {
        info.isConnectIng = true
        val request = Request.Builder().url(url).build()
        synchronized(sockets) { sockets[url] = client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                // A socket that close or a later connect gave up on while it opened stays closed; the login
                // waiting for it hears that it failed.
                if (synchronized(sockets) { sockets[url] } !== webSocket) {
                    webSocket.close(1000, null)
                    callback.onError(1000, "closed")
                    return
                }
                info.isConnectIng = false
                info.isConnect = true
                info.isReconnect = reconnect
                callback.onSuccess(info)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                callback.onSuccess(WebSocketInfo().apply { isConnect = true; mStringMsg = text })
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                callback.onSuccess(WebSocketInfo().apply { isConnect = true; mByteStringMsg = bytes })
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(if (code == 1005) 1000 else code, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                dropped(url, webSocket, info, callback, code, reason)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                dropped(url, webSocket, info, callback, response?.code ?: 0, t.message ?: t.toString())
            }
        }) }
    }

    private fun dropped(url: String, webSocket: WebSocket, info: WebSocketInfo, callback: OnBase<WebSocketInfo>, code: Int, reason: String) {
        // Only the url's current socket counts; one replaced by connect or closed by close is over.
        if (!sockets.remove(url, webSocket)) return
        info.isConnect = false
        info.isConnectIng = false
        info.isReconnect = false
        callback.onError(code, reason)
        Observable.timer(reconnectInterval, reconnectIntervalTimeUnit).subscribe {
            if (!closed.contains(url) && !sockets.containsKey(url) && states[url] === info) {
                open(url, info, callback, true)
            }
        }
    }

    fun hasWebSocketConnection(url: String): Boolean {
        return sockets.containsKey(url) && states[url]?.isConnect == true
    }

    override fun send(url: String, msg: String): Observable<Boolean>? {
        return Observable.fromCallable { sockets[url]?.send(msg) ?: false }
    }

    override fun send(url: String, byteString: ByteString): Observable<Boolean>? {
        return Observable.fromCallable { sockets[url]?.send(byteString) ?: false }
    }

    override fun close(url: String): Observable<Boolean>? {
        return Observable.fromCallable { closeNow(url) }
    }

    override fun closeNow(url: String): Boolean? {
        closed.add(url)
        states.remove(url)?.reset()
        return sockets.remove(url)?.close(1000, null) ?: false
    }

    override fun closeAll(): Observable<List<Boolean>>? {
        return Observable.fromCallable { (sockets.keys + states.keys).map { closeNow(it) == true } }
    }

    // A url whose socket dropped and waits for its reconnect has a state but no socket: it is closed too.
    override fun closeAllNow() {
        (sockets.keys + states.keys).forEach { closeNow(it) }
    }
}
