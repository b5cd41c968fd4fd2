package cn.garbevel.syyapp.main.data

/**
 * Info stays null unless supplied; groupId is nullable despite its empty-string default.
 */
data class NewActivityResponse(
    val Info: NewActivityInfo? = null,
    var groupId: String? = "",
    var ErrorCode: Int = 0,
    var ErrorMsg: String = "",
    var localId: String = ""
)
