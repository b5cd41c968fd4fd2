package cn.garbevel.syyapp.main.data

/**
 * Status can change after construction and also feeds equals/hashCode; lastTime starts at 0L.
 */
data class RenderStatus(
    var Status: Int = 0,
    val lastTime: Long = 0L,
    val postId: String = ""
)
