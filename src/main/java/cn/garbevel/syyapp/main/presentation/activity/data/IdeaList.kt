package cn.garbevel.syyapp.main.presentation.activity.data

import com.google.gson.annotations.SerializedName
/**
 * Infos defaults to an empty list.
 */
data class IdeaList(
    @SerializedName("LastId")
    val lastId: Long = 0,
    @SerializedName("Infos")
    val infos: MutableList<IdeaData> = mutableListOf()
)
