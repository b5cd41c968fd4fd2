package cn.garbevel.syyapp.main.data

import com.app.base.data.api.PagingBase

/**
 * Items, Self and Owner default to null and MemberCount to 0 when absent.
 */
data class GroupUserData(
    val Items: List<GroupUser>? = null,
    val Self: GroupUser? = null,
    val Owner: GroupUser? = null,
    val MemberCount: Int = 0
) : PagingBase()
