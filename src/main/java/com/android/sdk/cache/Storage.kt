package com.android.sdk.cache

import com.github.dmstocking.optional.java.util.Optional
import io.reactivex.Flowable
import java.lang.reflect.Type

/**
 * A key-value store of the app (one for the user, one that outlives logins...): values, and
 * entities kept as JSON and read back as the [Type] given (see [TypeFlag]).
 */
interface Storage {

    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun putBoolean(key: String, value: Boolean)
    fun getInt(key: String, defaultValue: Int): Int
    fun putInt(key: String, value: Int)
    fun getLong(key: String, defaultValue: Long): Long
    fun putLong(key: String, value: Long)
    fun getString(key: String, defaultValue: String?): String?
    fun putString(key: String, value: String?)
    fun putEntity(key: String, value: Any?)
    fun <T> getEntity(key: String, type: Type): T?
    fun contains(key: String): Boolean
    fun remove(key: String)
    fun clear()

    fun getBoolean(key: String): Boolean = getBoolean(key, false)
    fun getInt(key: String): Int = getInt(key, 0)
    fun getLong(key: String): Long = getLong(key, 0L)
    fun getString(key: String): String? = getString(key, null)
    fun put(key: String, value: Any?) = putEntity(key, value)
    fun <T> get(key: String, type: Type): T? = getEntity(key, type)
    fun exists(key: String): Boolean = contains(key)

    /** The entity under key when it is read (subscribed), empty when there is none. */
    fun <T> flowableOptional(key: String, type: Type): Flowable<Optional<T>> =
        Flowable.fromCallable { Optional.ofNullable(getEntity<T>(key, type)) }
}

// The other names callers use for a store.
typealias CacheStorage = Storage
typealias KeyValueStorage = Storage
