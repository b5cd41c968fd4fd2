package com.app.base.data.app

import android.content.Context
import com.android.sdk.cache.Storage
import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * One named key-value store of the app, kept in SharedPreferences; objects are kept as JSON.
 */
class AppStorage(context: Context, val name: String) : com.app.base.app.IAppStore {

    private val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    private val gson = Gson()

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    override fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    override fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    override fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    override fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    override fun getString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    override fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    /** Stores the object as JSON; null removes the entry. */
    override fun putEntity(key: String, value: Any?) {
        if (value == null) remove(key) else putString(key, gson.toJson(value))
    }

    /** The object stored under key, or null when there is none or it no longer reads as type. */
    override fun <T> getEntity(key: String, type: Type): T? {
        val json = getString(key) ?: return null
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: RuntimeException) {
            null
        }
    }

    fun putObject(key: String, value: Any?) = putEntity(key, value)

    fun <T> getObject(key: String, type: Type): T? = getEntity(key, type)

    override fun contains(key: String): Boolean = preferences.contains(key)

    override fun remove(key: String) = preferences.edit().remove(key).apply()

    override fun clear() = preferences.edit().clear().apply()
}
