package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

/**
 * info stays null unless supplied; groupId is nullable despite its empty-string default.
 */
data class NewActivityResponse(
    @SerializedName("Info") val info: NewActivityInfo? = null,
    var groupId: String? = "",
    @SerializedName("ErrorCode") var errorCode: Int = 0,
    @SerializedName("ErrorMsg") var errorMsg: String = "",
    var localId: String = ""
)
