package cn.garbevel.syyapp.main.presentation.activity.data

/**
 * Only OriginalId has a default; every other field must be passed explicitly.
 */
data class PostIdeaRequest(
        val UserId: String,
        val GroupId: String,
        val OriginalId: String = "",
        val StartTime: Long,
        val EndTime: Long
)
