package cn.garbevel.syyapp.group.data

/**
 * Result defaults to -1, so a missing value is never read as 0.
 */
class GroupApplyStatue(
    val LimitNum: Int = 0,
    val Nums: Int = 0,
    val RemoveFollow: Boolean= false,
    val IsRepeatApply: Boolean = false,
    val Result: Int = -1
)
