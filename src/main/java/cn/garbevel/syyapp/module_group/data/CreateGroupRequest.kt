/*
 * Request data for creating a group, where Qs defaults to a fixed thumbnail query string.
 */
package cn.garbevel.syyapp.module_group.data

data class CreateGroupRequest(
    val UserId: String = "",
    val Name: String = "",
    val Qs: String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
)
