package cn.garbevel.syyapp.admin.data

/**
 * Status defaults to true and every count to 0 when built without arguments.
 */
data class ActivityConfigResponse(
    val Img: Int = 0,
    val Text: Int = 0,
    val Title: Int = 0,
    val Total: Int = 0,
    val Video: Int = 0,
    val Status: Boolean = true,
)
