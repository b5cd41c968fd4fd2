/*
 * Gson maps the "Dynamic" JSON object to a string-to-string map, null when absent.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

data class CommonData(@SerializedName("Dynamic") val dynamic: Map<String, String>? = null)
