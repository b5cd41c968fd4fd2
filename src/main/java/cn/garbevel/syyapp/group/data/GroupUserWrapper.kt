package cn.garbevel.syyapp.group.data

/**
 * Member defaults to null, so readers must handle a wrapper without a member.
 */
data class GroupUserWrapper(val ErrorCode: Int = 0, val ErrorMsg: String = "", val Member: GroupUser? = null)
