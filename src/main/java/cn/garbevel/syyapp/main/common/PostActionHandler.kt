/*
 * Declares the callbacks through which post cards pass user actions on a post, activity, tag or
 * comment to the hosting page. The page also names itself through getPageName. Most callbacks take
 * only the post; follow adds a status flag and comment adds the typed text.
 */
package cn.garbevel.syyapp.main.common

import android.view.View
import com.app.base.data.api.CommentBakItem
import com.app.base.data.models.Tag

interface PostActionHandler {
    fun getPageName(): String

    fun onPostClick(post: PostVO)

    fun onPostDetail(post: PostVO)

    fun onPostFollow(post: PostVO, status: Boolean)

    fun onPostLike(post: PostVO)

    fun onPostShare(post: PostVO)

    fun onPostComment(post: PostVO, content: String)

    fun onPostCollect(post: PostVO)

    fun onPostReport(post: PostVO)

    fun onPostHide(post: PostVO)

    fun onActivityClick(activity: ActivityEventVO)

    fun onTagClick(tag: Tag)

    fun onPostTop(post: PostVO)

    fun onPostRefresh(post: PostVO)

    fun onCommentClick(item: CommentBakItem, layoutView: View, title: String)

    fun onBasePostClick(post: BasePostVO)

    fun onPostExpand(post: PostVO)
}
