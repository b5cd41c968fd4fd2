/*
 * Predicate matching feed items by post id: PostVO and ActivityEventVO items match when their id2
 * equals it, and any other item never matches; activityId is not checked here.
 */
package cn.garbevel.syyapp.main.presentation.feed

import android.text.TextUtils
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.PostVO

/**
 * 按帖子 id 匹配列表项
 */
internal class PostIdFilter(private val postId:String):(Any?)->Boolean {
    override fun invoke(feedItem: Any?): Boolean {
        return when (feedItem) {
            is PostVO -> {
                TextUtils.equals(feedItem.id2, postId)
            }
            is ActivityEventVO -> {
                TextUtils.equals(feedItem.id2, postId)
            }
            else -> false
        }
    }
}
