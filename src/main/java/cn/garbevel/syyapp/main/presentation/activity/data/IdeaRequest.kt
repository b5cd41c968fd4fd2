package cn.garbevel.syyapp.main.presentation.activity.data

/**
 * LastId and LimitNum have no default, so every request must set both.
 */
data class IdeaRequest(
    val UserId: String = "",
    val LastId: Long,
    val LimitNum: Int
)
