/*
 * Carries the parameters of a group-member query, which Gson writes under the capitalized JSON
 * names given in each annotation.
 */
package cn.garbevel.syyapp.group.data

import com.google.gson.annotations.SerializedName

/**
 * Only maxItems has no default, so every caller must pass it.
 */
data class GroupUserRequest(@SerializedName("UserId") val userId: String = "",
                            @SerializedName("GroupId") val groupId: String = "",
                            @SerializedName("StartID") val startId: String = "",
                            @SerializedName("LimitNum") val maxItems: Int,
                            @SerializedName("NeedOwner") val needOwner: Boolean = false)
