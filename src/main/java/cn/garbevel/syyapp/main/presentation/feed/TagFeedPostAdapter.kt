/*
 * Adapter for a tag feed whose items include posts. It keeps a separate posts list, and a post
 * leaves that list whenever this adapter's remove is called with it.
 */
package cn.garbevel.syyapp.main.presentation.feed

import android.content.Context
import cn.garbevel.syyapp.main.common.PostVO
import com.android.base.adapter.recycler.TagAdapter
import com.android.base.utils.common.findIndex

class TagFeedPostAdapter(context: Context): TagAdapter(context, emptyList()) {

    val posts: MutableList<PostVO> = ArrayList()

    fun blockUser(userId: String) {
        removeWhere {
            it is PostVO && it.userId == userId
        }
    }

    fun findPostForId(postId: String): Int {
        return getItems().findIndex {
            it is PostVO && it.postId == postId
        }
    }

    /**
     * The post leaves posts even when super.remove returns false, because apply runs no matter
     * what value is returned.
     */
    override fun remove(element: Any): Boolean {
        return super.remove(element).apply {
            if (element is PostVO) {
                posts.remove(element)
            }
        }
    }

}
