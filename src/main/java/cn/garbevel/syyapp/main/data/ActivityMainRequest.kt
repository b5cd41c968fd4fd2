/*
 * Bundles request parameters: GroupId, LimitNum and IsFromSuperGroup are required, while UserId
 * and the nullable Qs have defaults.
 */
package cn.garbevel.syyapp.main.data

data class ActivityMainRequest(
    val UserId : String = "",
    val GroupId : String,
    val LimitNum : Int,
    val Qs : String? = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg",
    val IsFromSuperGroup : Boolean
)
