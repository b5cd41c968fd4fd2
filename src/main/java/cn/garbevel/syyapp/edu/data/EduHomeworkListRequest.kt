/*
 * Request fields for a homework list, with a default thumbnail query and a limit of five.
 */
package cn.garbevel.syyapp.edu.data

data class EduHomeworkListRequest(
    val UserId: String,
    val FriendID: String,
    val Qs: String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg",
    val LimitNum: Int = 5


)
