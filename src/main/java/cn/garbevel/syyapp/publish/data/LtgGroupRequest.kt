/*
 * Gson-serialized request body for ltpGroups: start ID, page size defaulting to 20, an image query
 * string and a super-group inclusion flag.
 */
package cn.garbevel.syyapp.publish.data

import com.google.gson.annotations.SerializedName

data class LtgGroupRequest(
    @SerializedName("StartID")
    val startID: String = "",
    @SerializedName("LimitNum")
    val limitNum: Int = 20,
    @SerializedName("Qs")
    val qs: String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg",
    @SerializedName("IncludeSuper")
    var includeSuper: Boolean = false
)
