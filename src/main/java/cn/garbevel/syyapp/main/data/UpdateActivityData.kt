package cn.garbevel.syyapp.main.data

/**
 * An edited activity, posted on ActivityLiveBus after the update request succeeds. Times are in
 * milliseconds; outOfDate marks the server's 530001 answer.
 */
data class UpdateActivityData(
    val groupId: String,
    val activityId: String,
    val boardId: String,
    val startTime: Long,
    val endTime: Long,
    val outOfDate: Boolean = false
)
