package io.im.android.sdk.base.impl

import io.im.android.sdk.models.EduFriendInfo
import io.im.android.sdk.models.FriendInfo

/**
 * Copies only userID, role, createTime, faceURL, nickname and remark. Every other field keeps the
 * value FriendInfo() gives it.
 */
fun EduFriendInfo.toFriendInfo():FriendInfo{
    val friendInfo = FriendInfo()
    friendInfo.userID = userID
    friendInfo.role = role
    friendInfo.createTime = createTime
    friendInfo.faceURL = faceURL
    friendInfo.nickname = nickname
    friendInfo.remark = remark
    return friendInfo
}
