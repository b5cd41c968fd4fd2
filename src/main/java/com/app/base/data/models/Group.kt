package com.app.base.data.models

import com.google.gson.annotations.SerializedName

/**
 * 学习班对象
 * @param inviteCode 邀请码
 * @param groupId 学习班id
 * @param groupName 学习班名字
 */
data class Group(
    @SerializedName("code")
    val inviteCode: String = "",
    @SerializedName("id")
    val groupId: String = "",
    @SerializedName("name")
    val groupName: String = "",
    val isAdmin: Boolean = false,
) {
    companion object {
        /**
         * One shared all-default instance; data class equality makes it equal to any fresh
         * Group().
         */
        val EMPTY =Group()
    }
}
