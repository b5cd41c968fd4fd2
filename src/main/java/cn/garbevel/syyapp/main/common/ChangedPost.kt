/*
 * Parcelable snapshot of a post's changed comment replies, likes and like text, keyed by postId
 * and tagged with the page it came from.
 */
package cn.garbevel.syyapp.main.common

import android.os.Parcelable
import com.app.base.data.api.CommentReplies
import com.app.base.data.api.UserInfo
import kotlinx.android.parcel.Parcelize

/**
 * fromPage is the only reassignable field, so a receiver can retag the snapshot after it is built.
 */
@Parcelize
data class ChangedPost(val postId: String = "",//作品id
                       val postType: Int = 0,//作品类型
                       val commentReplies: MutableList<CommentReplies> = arrayListOf(),//评论回复
                       val likeInfoList: List<UserInfo> = arrayListOf(),//点赞信息
                       val likeInfDesc: String = "",//点赞信息显示文字描述
                       val likeCount: Int = 0,
                       var fromPage: String = ""
) : Parcelable
