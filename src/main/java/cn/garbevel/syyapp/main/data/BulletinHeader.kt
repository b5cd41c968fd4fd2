package cn.garbevel.syyapp.main.data

/**
 * Fields default to empty strings rather than null when not supplied.
 */
data class BulletinHeader(
    val Icon: String = "",
    val Name: String = "",
    val PageUrl: String = ""
)
