/*
 * Holds one plain friend record; only remark and friendUser must be given, others default to empty
 * or zero.
 */
package io.im.android.sdk.base.net

import io.im.android.sdk.models.FriendInfo

data class FriendData(
    var remark: String,
    var friendUser: FriendInfo,
    var ownerUserID: String = "",
    var operatorUserID: String = "",
    var applyTime: Long = 0,
    var createTime: Long = 0
)
