/*
 * Wraps a render retry reply; Gson maps the capitalized ErrorMsg and Info keys onto these fields.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

/**
 * info stays null when the reply has no Info key.
 */
data class RenderRetryResponse(
    @SerializedName("ErrorMsg") val errorMsg: String = "",
    @SerializedName("Info") val info: RenderRetryStatus? = null
)
