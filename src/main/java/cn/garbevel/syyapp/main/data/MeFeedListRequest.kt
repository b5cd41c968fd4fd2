package cn.garbevel.syyapp.main.data

/**
 *@description:获取Feed流列表 请求参数
 */
data class MeFeedListRequest(
    // 用户id
    val UserId: String,
    val FriendID: String,
    // 步长偏移
    val StartID: String,
    // 单次获取*条
    val LimitNum: Int,
    // 是否要群组信息
    val NeedGroupInfo: Boolean,
    // 是否要额外信息
    val NeedExtraInfo: Boolean,
    // [imageMogr2/gravity/center/rotate/$/thumbnail/!360x360r/interlace/1/format/jpg]
    val Qs: String = "imageMogr2/gravity/center/rotate/$/thumbnail/!360x360r/interlace/1/format/jpg",
    val TxtFmt: Int = 1,
    val LabelLimit: Int = 10,
    val GroupId: String
)
