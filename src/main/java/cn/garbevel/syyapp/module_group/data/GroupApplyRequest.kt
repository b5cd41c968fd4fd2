/*
 * Paging request for applications, with a last-id cursor, a limit and a fixed default Qs string.
 */
package cn.garbevel.syyapp.module_group.data

data class GroupApplyRequest(
    val UserId: String = "",
    val LastId: Long,
    val LimitNum: Int,
    val Qs: String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
)
