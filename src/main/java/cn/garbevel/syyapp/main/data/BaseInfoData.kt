/*
 * Wraps the Infos list; infos defaults to null rather than an empty list.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

data class BaseInfoData(
    @SerializedName("Infos")
    val infos: List<BaseInfo>? = null
)
