/*
 * Paged request by user; LastId and LimitNum have no defaults and must be passed, while UserId and
 * Qs fall back to defaults.
 */
package cn.garbevel.syyapp.module_group.data

data class GroupMangerRequest(
    val UserId: String ="",
    val LastId :Long,
    val LimitNum : Int,
    val Qs :String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
)
