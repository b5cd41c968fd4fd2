/*
 * Carries a group's new description, which defaults to empty, with UpdateList and a default Qs
 * string.
 */
package cn.garbevel.syyapp.module_group.data

data class UpdateGroupDesRequest(

    val UserId: String,
    val GroupId: String,
    val Desc: String = "",
    val UpdateList: Array<String>,
    val Qs: String="imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
)
