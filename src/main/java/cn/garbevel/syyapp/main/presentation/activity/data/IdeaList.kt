package cn.garbevel.syyapp.main.presentation.activity.data

import com.google.gson.annotations.SerializedName
/**
 * Infos is nullable and defaults to null, so callers must null-check before iterating.
 */
data class IdeaList(
    @SerializedName("LastId")
    val lastId: Long = 0,
    @SerializedName("Infos")
    val infos: MutableList<IdeaData>? = null
)
