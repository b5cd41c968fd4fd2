/*
 * Holds one feed request: user, paging cursor, page size and image options.
 */
package cn.garbevel.syyapp.main.data

data class RecommendFeedRequest(
    val UserId: String,
    val LastId: Long,
    val LimitNum: Int,
    val NeedUserImages: Boolean,
    val Qs: String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
)
