/*
 * List adapter that also keeps a separate posts list of PostVO items. blockUser and remove drop
 * entries from both lists together so the two stay matched.
 */
package cn.garbevel.syyapp.main.presentation.feed

import android.content.Context
import cn.garbevel.syyapp.main.common.PostVO
import com.android.base.recycler.BaseListAdapter

class FeedPostAdapter(context: Context) : BaseListAdapter(context, emptyList()) {
    val posts: MutableList<PostVO> = ArrayList()

    /** A blocked user's posts leave the list. */
    fun blockUser(userId: String) {
        // Only PostVO items whose userId matches are collected; items of other types stay in the
        // list.
        val matched = list.filter { it is PostVO && it.userId == userId }
        if (matched.isNotEmpty()) {
            removeItems(matched)
            posts.removeAll { it in matched }
        }
    }

    override fun remove(element: Any): Boolean {
        val isSuccess = super.remove(element)
        if (element is PostVO) {
            posts.remove(element)
        }
        return isSuccess
    }
}
