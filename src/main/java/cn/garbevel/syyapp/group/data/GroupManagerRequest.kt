/*
 * Gson request body naming a user and group; the isForPC property is written under the
 * ExcludeOwner key.
 */
package cn.garbevel.syyapp.group.data

import com.google.gson.annotations.SerializedName

data class GroupManagerRequest(
        @SerializedName("ExcludeOwner") val isForPC: Boolean = false,
        @SerializedName("UserId") val userId:String = "",
        @SerializedName("GroupId") val groupId:String = "",
)
