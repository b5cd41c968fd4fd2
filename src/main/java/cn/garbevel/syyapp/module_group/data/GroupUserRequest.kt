/*
 * Request parameters for fetching a group's users; LimitNum has no default, so every caller must
 * set it.
 */
package cn.garbevel.syyapp.module_group.data

data class GroupUserRequest(
    val UserId: String = "",
    val GroupId: String = "",
    val StartID: String = "",
    val LimitNum: Int,
    //是否需要群主/管理员信息（仅对分页获取群成员有效，默认false）
    //如需要获取自己时，就传true
    val NeedOwner: Boolean = false
)
