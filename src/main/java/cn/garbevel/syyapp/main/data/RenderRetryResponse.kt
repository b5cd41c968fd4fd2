package cn.garbevel.syyapp.main.data

/**
 * Info defaults to null; check it before reading its Status.
 */
data class RenderRetryResponse(
    val ErrorMsg: String = "",
    val Info: RenderRetryStatus? = null
)
