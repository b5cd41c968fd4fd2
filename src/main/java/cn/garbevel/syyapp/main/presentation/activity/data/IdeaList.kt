package cn.garbevel.syyapp.main.presentation.activity.data

/**
 * Infos is nullable and defaults to null, so callers must null-check before iterating.
 */
data class IdeaList(
    val LastId: Long = 0,
    val Infos: List<IdeaData>? = null
)
