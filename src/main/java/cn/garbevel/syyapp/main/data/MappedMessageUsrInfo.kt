package cn.garbevel.syyapp.main.data

/**
 * All three fields default to empty strings, so none is ever null.
 */
data class MappedMessageUsrInfo(
    val UserId: String = "",
    val Name: String = "",
    val Image: String = ""
)
