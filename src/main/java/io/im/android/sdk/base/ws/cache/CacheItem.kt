/*
 * Pairs a cached object with a last-used timestamp; the fixed serialVersionUID keeps serialized
 * instances compatible across rebuilds of this class.
 */
package io.im.android.sdk.base.ws.cache

import java.io.Serializable

/**
 * Description : 缓存项.
 */
class CacheItem<T> : Serializable {

    var recentlyUsedTime: Long = 0
    var cacheTarget: T

    constructor(cacheTarget: T, recentlyUsedTime: Long) {
        this.cacheTarget = cacheTarget
        this.recentlyUsedTime = recentlyUsedTime
    }

    companion object {
        private const val serialVersionUID = -401778630524300400L
    }
}
