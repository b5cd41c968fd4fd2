/*
 * Builds heartbeat payload bytes for a timestamp; RxWebSocket passes each heartbeat tick's
 * millisecond time.
 */
package io.im.android.sdk.base.ws.heartbeat

import okio.ByteString

interface HeartBeatGenerateCallback {

    fun onGenerateHeartBeatMsg(timestamp: Long): ByteString
}
