/*
 * Handles the three post actions on the comment detail screen. Each acts on the fragment's
 * postVoFrom, ignores the passed post, and does nothing when postVoFrom is null. A click either
 * shows the frozen tip or tracks favor or unfavor, calls likeClick and refreshes adapter row 0. A
 * long click opens the comment dialog and tracks the entry, and a change opens the share dialog.
 */
package cn.garbevel.syyapp.main.presentation.comment

import timber.log.Timber
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.common.showFrozenTip
import cn.garbevel.syyapp.main.common.showShareDialog
import cn.garbevel.syyapp.main.presentation.statistics.Statistics
import com.app.base.AppContext
import cn.lanvabex.lib.collect.AnalyticsCollector
import java.util.HashMap

class CommentDetailPostCallback(private val fragment: CommentDetailFragment) : PostActionCallback {

    override fun onPostClicked(post: PostVO) {
        fragment.postVoFrom?.run {
            // Any non-zero position shows the frozen tip instead of liking.
            if (this.position != 0) {
                showFrozenTip(this.userId)
            } else {
                // The name comes from the like state before likeClick runs, so a post that is
                // already liked reports unfavor.
                val type = if (this.isHasLike) "unfavor" else "favor"
                var gid = this.groupId
                var post_id = this.id2
                var activity_id = fragment.getActivityIdOrEmpty()
                val page = "postDetail"
                // Report the favor / unfavor action for the post detail page
                try {
                    if (page.isNotEmpty()) {
                        AnalyticsCollector.track("favor", HashMap<String, String>().apply {
                            put("type", "post")
                            put("name", type)
                            put("page", page)
                            put("gid", gid)
                            put("post_id", post_id)
                            if (activity_id.isNotEmpty()) put("activity_id", activity_id)
                        })
                    }
                } catch (e: Exception) {
                    Timber.d("postFavor $e")
                }

                this.likeClick(AppContext.appDataSource.user())
                fragment.commentOperator?.onItemLongClicked(this)
                fragment.commentAdapter.notifyItemChanged(0)
            }
        }
    }

    override fun onPostLongClicked(post: PostVO) {
            fragment.postVoFrom?.let {
                fragment.showAddCommentDialog(it, false)
                fragment.pendingText ="btm_comment_entry"
                Statistics.trackPostClick("postDetail","button","btm_comment_entry",
                    it.groupId,it.id2,fragment.getActivityIdOrEmpty(),fragment.refPage)
            }

    }

    override fun onPostChanged(post: PostVO) {
        fragment.postVoFrom?.let {
            fragment.context?.let { context ->
                val groupSetViewModel = fragment.groupSetViewModel
                // onGroupActionRequested runs before the share dialog opens, and nothing happens
                // without a context.
                fragment.onGroupActionRequested()
                showShareDialog(context, groupSetViewModel, it, "postDetail", fragment.feedViewModel)
            }
        }
    }

}
