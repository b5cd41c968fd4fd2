/*
 * Paging request for related-group lists, whose property names differ from the JSON keys it sends.
 */
package cn.garbevel.syyapp.module_group.data

import com.google.gson.annotations.SerializedName

data class GroupRelationRequest(
    val Qs: String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg",
    @SerializedName("UserId") val fromUserId: String = "",
    val SubID: String = "",
    @SerializedName("StartId") val lastId: String = "",
    @SerializedName("GroupId") val groupId: String = "",
    val LimitNum: Int = 20
)
