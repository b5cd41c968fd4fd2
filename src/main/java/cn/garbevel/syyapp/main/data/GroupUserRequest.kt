/*
 * Carries the paging parameters for fetching a group's users.
 */
package cn.garbevel.syyapp.main.data

/**
 * Only LimitNum lacks a default, so every caller must pass it.
 */
data class GroupUserRequest(val UserId: String = "",//用户id
                            val GroupId: String = "",//群组id
                            val StartID: String = "",//起始游标
                            val LimitNum: Int,//期待返回结果数量
                            val NeedOwner: Boolean = false//是否需要群主信息，默认false
)
