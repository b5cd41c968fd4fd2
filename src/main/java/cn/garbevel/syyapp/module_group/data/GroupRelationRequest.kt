package cn.garbevel.syyapp.module_group.data

/**
 * Every field has a default, so callers set only what they need. Ids default to empty and the page
 * size to 20.
 */
data class GroupRelationRequest(
    val Qs: String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg",
    val UserId: String = "",
    val SubID: String = "",
    val StartId: String = "",
    val GroupId: String = "",
    val LimitNum: Int = 20
)
