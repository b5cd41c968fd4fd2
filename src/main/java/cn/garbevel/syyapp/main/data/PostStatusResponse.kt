package cn.garbevel.syyapp.main.data

/**
 * Status defaults to 0 and ErrorMsg to an empty string when absent.
 */
data class PostStatusResponse (
    val ErrorMsg : String = "",
    val Status   : Int = 0
)
