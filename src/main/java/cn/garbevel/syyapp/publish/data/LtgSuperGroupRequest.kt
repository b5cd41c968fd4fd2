package cn.garbevel.syyapp.publish.data

import com.google.gson.annotations.SerializedName

/**
 * superID has no default and follows defaulted fields, so pass it by name.
 */
data class LtgSuperGroupRequest(
    @SerializedName("StartID")
    val startID: String = "",
    @SerializedName("LimitNum")
    val limitNum: Int = 20,
    @SerializedName("GroupId")
    val superID: String,
    @SerializedName("UserId")
    val userId: String = "",
    @SerializedName("Qs")
    val qs: String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg",
    @SerializedName("IncludeSuper")
    var includeSuper: Boolean = false
)
