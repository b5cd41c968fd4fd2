/*
 * Describes a cursor-paged request for a user's past feed, with flags for returning group and
 * extra info.
 */
package cn.garbevel.syyapp.main.data

/**
 * Qs defaults to a cover-image processing string, where the escaped \$ is a literal dollar sign,
 * not a template; TxtFmt and LabelLimit default to 1 and 10.
 */
data class HistoryFeedListRequest(val UserId: String, //用户id
                                  val StartID: String, //游标起始点
                                  val LimitNum: Int, //获取动态的数量
                                  val NeedGroupInfo: Boolean, //是否返回群组信息
                                  val NeedExtraInfo: Boolean, //是否返回额外信息
                                  val Qs: String = "imageMogr2/gravity/center/rotate/\$/thumbnail/!360x360r/interlace/1/format/jpg", //封面压缩
                                  val TxtFmt: Int = 1,
                                  val LabelLimit: Int = 10)
