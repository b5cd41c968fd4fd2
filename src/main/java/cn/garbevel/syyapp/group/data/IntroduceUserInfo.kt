package cn.garbevel.syyapp.group.data

/**
 * Des is the only field without a default and must always be supplied.
 */
data class IntroduceUserInfo(val GroupName: String = "", val UserName: String = "", val ImageId: Int = 0, val Des: String)
