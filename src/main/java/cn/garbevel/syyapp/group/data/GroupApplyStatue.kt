/*
 * Gson response body for the join, exit, kick, approval, rejection and dismiss calls. Absent JSON
 * fields keep their defaults, so a missing Result reads as -1.
 */
package cn.garbevel.syyapp.group.data

import com.google.gson.annotations.SerializedName
class GroupApplyStatue(
    @SerializedName("LimitNum") val limitNum: Int = 0,
    @SerializedName("Nums") val nums: Int = 0,
    @SerializedName("RemoveFollow") val removeFollow: Boolean= false,
    @SerializedName("IsRepeatApply") val isRepeatApply: Boolean = false,
    @SerializedName("Result") val result: Int = -1
)
