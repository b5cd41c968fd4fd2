/*
 * Supplies BaseCachePool with new WebSocketInfo instances and reports 8 as its maximum cache
 * count.
 */
package io.im.android.sdk.base.ws.cache

import io.im.android.sdk.base.ws.connect.WebSocketInfo

/**
 * Description : WebSocketInfo 对象池.
 */

class WebSocketInfoPool : BaseCachePool<WebSocketInfo>() {
    override fun onCreateCache(): WebSocketInfo {
        return WebSocketInfo()
    }

    override fun onSetupMaxCacheCount(): Int {
        return 8
    }
}
