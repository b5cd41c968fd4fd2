/*
 * Holds the entries Gson maps from "Items", with a success flag that defaults to true.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

data class GroupAppEntryData(
 @SerializedName("Items") var items: MutableList<GroupAppEntryItemData>? = arrayListOf(),
 var isSuc: Boolean = true,
)
