package cn.garbevel.syyapp.im.data

//IM 配卡，获取好友动态列表的请求参数
data class IMCardFeedPostRequest constructor(
    val UserId: String, //用户userid
    val FriendID: String,//好友userid
    val Qs: String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg",
    //云存储处理图片参数
    val LimitNum: Int = 5
)
