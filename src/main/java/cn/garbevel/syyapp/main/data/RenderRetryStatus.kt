package cn.garbevel.syyapp.main.data

/**
 * Status is mutable and part of equals/hashCode, so changing it changes equality.
 */
data class RenderRetryStatus(
    var Status: Int = 0,
    val postId: String = ""
)
