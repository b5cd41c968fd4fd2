package cn.garbevel.syyapp.publish.data

/**
 * Only IncludeSuper is var, so it can be set after construction.
 */
data class LtgGroupRequest(
    val StartID: String = "",
    val LimitNum: Int = 20,
    val Qs: String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg",
    var IncludeSuper: Boolean = false
)
