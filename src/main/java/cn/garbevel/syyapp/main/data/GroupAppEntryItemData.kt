/*
 * One entry Gson maps from Name, IsShowRed and Data; Data stays null when absent.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

data class GroupAppEntryItemData(
    @SerializedName("Name") val name: String = "",
    @SerializedName("IsShowRed") var isShowRed: Boolean = false,
    @SerializedName("Data") var data: GroupAppEntryItemDataContent? = null
)
