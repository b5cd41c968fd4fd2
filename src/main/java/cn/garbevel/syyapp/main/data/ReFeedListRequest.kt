/*
 * Carries the parameters of a paged feed list request; the user, start id, limit and two flags
 * must be passed, while the image query string, text format and label limit have defaults.
 */
package cn.garbevel.syyapp.main.data

data class ReFeedListRequest(
    val UserId : String,
    val StartID : String,
    val LimitNum : Int,
    val NeedGroupInfo : Boolean,
    val NeedExtraInfo : Boolean,
    val Qs : String = "imageMogr2/gravity/center/rotate/\$/thumbnail/!360x360r/interlace/1/format/jpg",
    val TxtFmt : Int = 1,
    val LabelLimit : Int = 10
)
