// Stand-in for the lanvabex collector's key-value helper (not served; the real one sits on MMKV, whose native
// library does not load on the JVM): the values live in the application's SharedPreferences.
package cn.lanvabex.lib.collect.utils

import android.content.Context
import android.content.SharedPreferences
import com.android.base.utils.BaseUtils

object MmkvUtils {

    private const val STORE = "lanvabex_collect"

    private fun store(): SharedPreferences =
        BaseUtils.getAppContext().getSharedPreferences(STORE, Context.MODE_PRIVATE)

    @JvmStatic
    fun encode(key: String, value: Float) = store().edit().putFloat(key, value).apply()

    @JvmStatic
    fun encode(key: String, value: String?) = store().edit().putString(key, value).apply()

    /** 0 when nothing is stored under [key]. */
    @JvmStatic
    fun decodeFloat(key: String): Float = store().getFloat(key, 0f)

    /** "" when nothing is stored under [key]. */
    @JvmStatic
    fun decodeString(key: String): String = store().getString(key, null) ?: ""
}
