package com.app.base.data.app

import android.content.Context
import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * One named key-value store of the app, kept in SharedPreferences; objects are kept as JSON.
 */
class AppStorage(context: Context, val name: String) {

    private val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    private val gson = Gson()

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = preferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getInt(key: String, defaultValue: Int = 0): Int = preferences.getInt(key, defaultValue)

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun getLong(key: String, defaultValue: Long = 0L): Long = preferences.getLong(key, defaultValue)

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun getString(key: String, defaultValue: String? = null): String? = preferences.getString(key, defaultValue)

    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    /** Stores the object as JSON; null removes the entry. */
    fun putEntity(key: String, value: Any?) {
        if (value == null) remove(key) else putString(key, gson.toJson(value))
    }

    /** The object stored under key, or null when there is none or it no longer reads as type. */
    fun <T> getEntity(key: String, type: Type): T? {
        val json = getString(key) ?: return null
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: RuntimeException) {
            null
        }
    }

    fun put(key: String, value: Any?) = putEntity(key, value)

    fun <T> get(key: String, type: Type): T? = getEntity(key, type)

    fun putObject(key: String, value: Any?) = putEntity(key, value)

    fun <T> getObject(key: String, type: Type): T? = getEntity(key, type)

    fun contains(key: String): Boolean = preferences.contains(key)

    fun remove(key: String) = preferences.edit().remove(key).apply()

    fun clear() = preferences.edit().clear().apply()
}
