/*
 * Carries the image resource ID to set for a group, with UpdateList and a default Qs string.
 */
package cn.garbevel.syyapp.module_group.data

data class UpdateGroupImgRequest(
    val UserId: String,
    val GroupId: String,

    val ImageResId: String,
    val UpdateList: Array<String>,
    val Qs: String="imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
)
