/*
 * Feed list query keyed by user, group and start id, with size, flags and label filters; property
 * names are the JSON keys except isFrom, sent as "IsFrom".
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

/**
 * The Qs default joins its path steps into one string, where \$ yields a literal dollar sign;
 * LabelID and LabelName stay mutable.
 */
data class FeedListRequest(
    val UserId: String,
    val GroupId: String,
    val StartID: String,
    val LimitNum: Int,
    val NeedUserImages: Boolean,
    val NeedExtraInfo: Boolean,
    val Qs: String = "imageMogr2" +
            "/gravity/center" +
            "/rotate/\$" +
            "/thumbnail/!360x360r" +
            "/interlace/1" +
            "/format/jpg",
    val TxtFmt: Int = 1,
    val LabelLimit: Int = 10,
    var LabelID: String = "",
    var LabelName: String = "",
    val SortFlag: Int = 0,
    @SerializedName("IsFrom") val isFrom: Int = 0
)
