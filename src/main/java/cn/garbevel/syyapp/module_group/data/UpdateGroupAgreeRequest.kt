/*
 * Carries a group's DisableInvite setting for a user, with UpdateList and a default Qs string.
 */
package cn.garbevel.syyapp.module_group.data

data class UpdateGroupAgreeRequest(
    val UserId: String,
    val GroupId: String,
    val DisableInvite: Boolean,
    val UpdateList: Array<String>,
    val Qs: String="imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
)
