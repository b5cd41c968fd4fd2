package com.app.base.data.utils

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.lang.reflect.Type

/**
 * Gson in one place for the app's own JSON: messages' contents, stored lists and maps.
 * Text that is not valid JSON gives null (or an empty list), never an exception.
 */
object JsonUtils {

    private val gson = Gson()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    @JvmStatic
    fun createJson(values: Map<String, Any?>): String = gson.toJson(values)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T? = parse { gson.fromJson(json, type) }

    @JvmStatic
    fun <T> fromType(json: String?, type: Type): T? = parse { gson.fromJson<T>(json, type) }

    @JvmStatic
    fun <T> parseArray(json: String?, type: Class<T>): List<T> = parse {
        JsonParser.parseString(json).asJsonArray.map { gson.fromJson(it, type) }
    } ?: emptyList()

    /** Whether the text is a JSON array. */
    @JvmStatic
    fun isArray(json: String?): Boolean = parse { JsonParser.parseString(json).isJsonArray } ?: false

    private inline fun <R> parse(block: () -> R): R? =
        try {
            block()
        } catch (e: RuntimeException) {
            null
        }
}
