package cn.garbevel.syyapp.main.presentation.activity.data

/**
 * Count for an original, as returned by countByOriginal.
 */
data class IdeaCount(
    val Count: Long = 0
)
