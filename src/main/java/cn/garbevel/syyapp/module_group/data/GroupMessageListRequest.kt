/*
 * Message page request; LimitNum is the only field without a default, and NeedOwner defaults to
 * true.
 */
package cn.garbevel.syyapp.module_group.data

data class GroupMessageListRequest(
    val UserId: String = "",
    val GroupId: String = "",
    val StartID: String = "",
    val LimitNum: Int,
    val NeedOwner : Boolean =true
)
