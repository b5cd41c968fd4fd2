/*
 * Response with an error code, a message and optional feed details, which Gson reads from the JSON
 * key Info.
 */
package cn.garbevel.syyapp.im.data

import com.app.base.data.api.FeedInfo
import com.google.gson.annotations.SerializedName

class IMHomeworkMsgResp(
    var ErrorCode: Int = 0,
    var ErrorMsg: String = "",
    @SerializedName("Info")
    var info: FeedInfo? = null //详情信息
)
