package io.im.android.sdk.base.ws.work

import io.im.android.sdk.base.ws.connect.WebSocketInfo
import io.im.android.sdk.listener.OnBase
import io.reactivex.Observable
import okio.ByteString

/**
 * Websockets keyed by their url: open, send, close.
 */
interface WebSocketWorker {
    fun connect(url: String, callback: OnBase<WebSocketInfo>)

    fun send(url: String, msg: String): Observable<Boolean>?

    fun send(url: String, byteString: ByteString): Observable<Boolean>?

    fun close(url: String): Observable<Boolean>?

    fun closeNow(url: String): Boolean?

    fun closeAll(): Observable<List<Boolean>>?

    fun closeAllNow()
}
