/*
 * Holds parameters for fetching posts under one label of a group, parcelable so Android components
 * can pass it along.
 */
package cn.garbevel.syyapp.main.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every field has a default, so callers may name only the values they change.
 */
@Parcelize
data class TagPostsReq(
    val GroupID: String = "", //群id
    val LabelID: String = "", //要获取的标签id
    val LabelLimit: Int = 10, //话题最多返回的标签数
    val Qs: String = "imageMogr2/auto-orient/0/thumbnail/360x/format/jpg", //图片处理参数
    val CommentsLimit: Int = 10, //需要返回的文章评论数
    val LimitNum: Int = 30, //最多返回的动态数
    val StartID: String = "", //数据标识（上次返回的start_id）
    val SortFlag: Int = 0, //排序规则
) : Parcelable
