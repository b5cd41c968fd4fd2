/*
 * Gson-parsed reply holding an error code and message beside one optional group member.
 */
package cn.garbevel.syyapp.group.data

import com.google.gson.annotations.SerializedName

data class GroupUserWrapper(@SerializedName("ErrorCode") val errorCode: Int = 0, @SerializedName("ErrorMsg") val errorMsg: String = "", @SerializedName("Member") val member: GroupUser? = null)
