/*
 * Contract for an object pool over self-resetting ICacheTarget types, looked up by cache key.
 */
package io.im.android.sdk.base.ws.cache

/**
 * Description : 对象池接口.
 */

interface ICachePool<T> where T : ICacheTarget<T> {
    fun obtain(cacheKey: String): T
    fun onCreateCache(): T
    fun onSetupMaxCacheCount(): Int
    fun onObtainCacheAfter(cacheTarget: ICacheTarget<T>): T
}
