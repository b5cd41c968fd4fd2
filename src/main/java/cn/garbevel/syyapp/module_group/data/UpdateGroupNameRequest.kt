/*
 * Request body naming a user, a group, a new name and an update list, plus a default image query
 * string.
 */
package cn.garbevel.syyapp.module_group.data

data class UpdateGroupNameRequest(
    val UserId: String,
    val GroupId: String,
    val Name: String = "",
    val UpdateList: Array<String>,
    val Qs: String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
)
