/*
 * Holds one education-side friend record; remark and friendUser must be given, while IDs, times,
 * role, group and showFriend have defaults.
 */
package io.im.android.sdk.base.net

import io.im.android.sdk.models.EduFriendInfo

data class EduFriendData(
    var remark: String,
    var friendUser: EduFriendInfo,
    var ownerUserID: String = "",
    var operatorUserID: String = "",
    var applyTime: Long = 0,
    var createTime: Long = 0,
    var role: Int = 0,
    var groupId: String = "",
    var showFriend:Boolean = false
)
