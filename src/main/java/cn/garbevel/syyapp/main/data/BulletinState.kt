/*
 * Pairs a view type string with a StateBody that is null when absent.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

data class BulletinState(
    @SerializedName("ViewType") val viewType: String = "",
    @SerializedName("Body") val body: StateBody? = null
)
