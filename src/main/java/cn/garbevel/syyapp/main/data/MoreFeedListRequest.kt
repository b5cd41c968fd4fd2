/*
 * Request body for loading more of a feed, serialized with Gson. Six fields must be given, and the
 * rest have defaults.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

/**
 * Gson takes JSON keys from property names, so the last two are renamed to match the capitalized
 * keys.
 */
data class MoreFeedListRequest(
    val UserId: String,
    val StartID: String,
    val LimitNum: Int,
    val NeedUserImages: Boolean,
    val NeedGroupInfo: Boolean,
    val NeedExtraInfo: Boolean,
    val Qs:String = "imageMogr2/gravity/center/rotate/\$/thumbnail/!360x360r/interlace/1/format/jpg",
    val TxtFmt:Int = 1,
    val IncludeSuper:Boolean = true,
    val LabelLimit:Int = 10,
    val IncludeOtherType:Boolean = false,
    val ShowedCount:String = "0",
    @SerializedName("NeedRecommend") val needRecommend: Boolean = false,
    @SerializedName("IsFrom") val isFrom: String = ""
)
