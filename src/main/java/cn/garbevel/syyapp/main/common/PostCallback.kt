package cn.garbevel.syyapp.main.common

import android.view.View
import com.app.base.data.api.CommentBakItem
import com.app.base.data.models.Tag

/**
 * What a page does with the actions of its post cards and post menus ([PostOperator] calls it).
 * The actions a page has no use for do nothing.
 */
interface PostCallback {
    val pageName: String

    fun onPostClick(item: PostVO)

    fun onPostComment(item: PostVO, pageName: String) {}

    fun onPostShare(item: PostVO) {}

    fun onPostReport(item: PostVO) {}

    fun onPostHide(item: PostVO) {}

    fun onPostDetail(item: PostVO) {}

    fun onPostRefresh(item: PostVO) {}

    fun onPostCollect(item: PostVO) {}

    fun onPostLike(item: PostVO) {}

    fun onPostTop(item: PostVO) {}

    fun onPostExpand(item: PostVO) {}

    fun onPostFollow(item: PostVO, isExcellent: Boolean) {}

    fun onBasePostClick(item: BasePostVO) {}

    fun onActivityClick(item: ActivityEventVO) {}

    fun onTagClick(tag: Tag) {}

    fun onCommentClick(item: CommentBakItem, view: View, pageName: String) {}

    fun postLabelMgr(item: PostVO) {}

    fun addReplayComment(item: CommentBakItem, view: View, pageName: String) {}

    fun retryPublishPost(item: PostVO) {}
}
