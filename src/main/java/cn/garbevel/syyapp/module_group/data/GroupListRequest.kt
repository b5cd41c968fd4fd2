/*
 * Query parameters for listing a user's groups of one type, page by page.
 */
package cn.garbevel.syyapp.module_group.data

/**
 * LastId and LimitNum set the page position and size, and Qs defaults to a fixed thumbnail image
 * query.
 */
data class GroupListRequest(
        val UserId: String,
        val LastId: Long = 0L,
        val LimitNum: Int ,
        val GroupType: Int,
        val Qs: String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg"
)
