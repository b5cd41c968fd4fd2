package cn.garbevel.syyapp.im.data

import com.app.base.data.api.FeedInfo

/**
 * ErrorCode defaults to 0, ErrorMsg to empty and Info to null when not set.
 */
class IMHomeworkMsgResp(
    var ErrorCode: Int = 0,
    var ErrorMsg: String = "",
    var Info: FeedInfo? = null //详情信息
)
