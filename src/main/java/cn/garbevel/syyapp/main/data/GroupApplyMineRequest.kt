/*
 * Request by UserId and GroupId; LimitNum has no default and must be passed.
 */
package cn.garbevel.syyapp.main.data

data class GroupApplyMineRequest(
    val UserId: String = "",
    val GroupId: String = "",
    val StartID: String = "",
    val LimitNum: Int,
    val Asc: Boolean = false
)
