/*
 * Content of an entry's Data, carrying Role, which defaults to 2.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

data class GroupAppEntryItemDataContent(
    @SerializedName("Role") val role: Int = 2
)
