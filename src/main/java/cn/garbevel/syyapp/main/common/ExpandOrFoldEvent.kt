package cn.garbevel.syyapp.main.common

/**
 * 展开或折叠事件
 *
 */
class ExpandOrFoldEvent(
    val flag: String,
    val expand: Boolean,
    val postId: String
)
