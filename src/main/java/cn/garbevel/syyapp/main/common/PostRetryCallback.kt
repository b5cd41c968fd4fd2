/*
 * Listens to a post card only for retry taps. A tap on a post sets state 3 on the post given at
 * construction, redraws it through the binder's adapter and asks the action handler to refresh it.
 * All other card events are ignored.
 */
package cn.garbevel.syyapp.main.common

import com.android.base.recycler.BaseListAdapter

import android.view.View
import cn.garbevel.syyapp.main.widget.card.feed.post.PostCardListener
import com.app.base.data.api.LabelBean
import com.app.base.data.api.MixMedia

class PostRetryCallback internal constructor(
    private val binder: PostItemBinder,
    private val post: PostVO,
) : PostCardListener {

    override fun onItemClick(data: Any) {
        if (data is PostVO) {
            // For type 9, the state reset and redraw happen only when the article has failed, but
            // the refresh request below is still sent. The article must not be null here.
            if (data.postType == 9) {
                // 文章类帖子仅在文章失败时重置状态
                if (data.article!!.isArticleFailed()) {
                    post.state = 3
                    (binder.adapter as BaseListAdapter).notifyElementChanged(post)
                }
            } else {
                post.state = 3
                (binder.adapter as BaseListAdapter).notifyElementChanged(post)
            }
            binder.postActionHandler.onPostRefresh(post)
        }
    }

    override fun onMoreClick(data: Any) {
    }

    override fun onAvatarClick(data: Any) {
    }

    override fun onNameClick(data: Any) {
    }

    override fun onLabelClick(data: Any, bean: LabelBean?) {
    }

    override fun onMediaPlay(
        index: Int,
        view: View?,
        flag: Boolean,
        photos: List<MixMedia>,
    ) {
    }

    override fun onExtraMediaClick(medias: List<MixMedia>) {
    }

    override fun onDeleteClick(data: Any) {
    }

    override fun onReportClick(data: Any) {
    }
}
