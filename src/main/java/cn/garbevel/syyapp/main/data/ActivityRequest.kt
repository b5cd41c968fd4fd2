/*
 * Query parameters naming a group, a start ID that defaults to empty, and a limit.
 */
package cn.garbevel.syyapp.main.data

data class ActivityRequest(
    val GroupId: String,
    val StartID: String = "",
    val LimitNum: Int
)
