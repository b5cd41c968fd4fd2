package cn.garbevel.syyapp.group.data

/**
 * LimitNum has no default, so every caller must pass it explicitly.
 */
data class GroupUserRequest(val UserId: String = "",
                            val GroupId: String = "",
                            val StartID: String = "",
                            val LimitNum: Int,
                            val NeedOwner: Boolean = false)
