/*
 * Flattens a GroupInfoWrapper into a GroupDetail row, taking role from the wrapper and everything
 * else from its groupInfo.
 */
@file:JvmName("GroupDetailKt")

package cn.garbevel.syyapp.main.data

fun GroupInfoWrapper.insertDbFormat(): GroupDetail {

    return GroupDetail(
        groupInfo.id, groupInfo.name, groupInfo.desc, groupInfo.ownerId, groupInfo.image, role,
        groupInfo.avatar, groupInfo.limitNum, groupInfo.isShortcut, groupInfo.BZGroupType
    )
}
