/*
 * Gson-mapped request with UserId, LastId and LimitNum; callers must give lastId and limitNum,
 * while userId defaults to empty.
 */
package cn.garbevel.syyapp.main.presentation.activity.data

import com.google.gson.annotations.SerializedName
data class IdeaRequest(
    @SerializedName("UserId")
    val userId: String = "",
    @SerializedName("LastId")
    val lastId: Long,
    @SerializedName("LimitNum")
    val limitNum: Int
)
