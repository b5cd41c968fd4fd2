package io.im.android.sdk.base.ws.cache

/**
 * Description : 对象池基类. Keeps one object per key, at most onSetupMaxCacheCount() of them; the
 * least recently used key gives way to a new one. An obtained object comes back reset.
 */
abstract class BaseCachePool<T : ICacheTarget<T>> : ICachePool<T> {
    private val cache = LinkedHashMap<String, CacheItem<T>>()

    @Synchronized
    override fun obtain(cacheKey: String): T {
        var item = cache.remove(cacheKey)
        if (item == null) {
            if (cache.size >= onSetupMaxCacheCount()) {
                cache.minByOrNull { it.value.recentlyUsedTime }?.let { cache.remove(it.key) }
            }
            item = CacheItem(onCreateCache(), 0)
        }
        item.recentlyUsedTime = System.currentTimeMillis()
        cache[cacheKey] = item
        return onObtainCacheAfter(item.cacheTarget)
    }

    override fun onObtainCacheAfter(cacheTarget: ICacheTarget<T>): T {
        return cacheTarget.reset()
    }
}
