// Stand-in for the lanvabex analytics collector's JSON helper (not served); hands on to Gson.
package cn.lanvabex.lib.collect.utils

import com.google.gson.Gson

object JsonUtils {
    private val gson = Gson()

    /** The bean the JSON text describes, or null when the text is not such JSON. */
    @JvmStatic
    fun <T> fromJsonToBean(json: String?, type: Class<T>): T? = try {
        gson.fromJson(json, type)
    } catch (e: RuntimeException) {
        null
    }
}
