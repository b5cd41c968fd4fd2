/*
 * Carries a user, a group, an invite-disable flag and an id list; Qs falls back to a preset query
 * string when not given.
 */
package cn.garbevel.syyapp.group.data

data class UpdateGroupAgreeRequest(
    val UserId: String,
    val GroupId: String,
    val DisableInvite: Boolean,
    val UpdateList: Array<String>,
    val Qs: String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
)
