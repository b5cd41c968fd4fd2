package cn.garbevel.syyapp.publish.data

/**
 * GroupId has no default and follows defaulted fields, so pass it by name.
 */
data class LtgSuperGroupRequest(
    val StartID: String = "",
    val LimitNum: Int = 20,
    val GroupId: String,
    val UserId: String = "",
    val Qs: String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg",
    var IncludeSuper: Boolean = false
)
