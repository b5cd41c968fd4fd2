/*
 * Implemented by pooled objects; reset returns a T, matching the pool's self-referential bound.
 */
package io.im.android.sdk.base.ws.cache

/**
 * Description : 可被对象池缓存的对象接口.
 */

interface ICacheTarget<T> {
    fun reset(): T
}
