/*
 * Reacts to a newly created reply. It closes the loading dialog, records statistics, raises the
 * post's comment count and refreshes the fragment. The reply is then added to the adapter and the
 * list scrolls to the comment holding it.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.CommonPlaceholder
import cn.garbevel.syyapp.main.data.CommentDetail
import cn.garbevel.syyapp.main.data.CommentItemData
import cn.garbevel.syyapp.main.presentation.statistics.Statistics

class ReplyCreatedObserver(private val fragment: CommentDetailFragment) : Observer<CommentItemData> {

    override fun onChanged(item: CommentItemData) {
        this.fragment.dismissLoadingDialog()
        DimenUtils.runIfNotNull(item) {
            fragment.postVoFrom?.apply {
                Statistics.Tracker.trackPostComment("postDetail","post","reply", this.groupId, this.id2,this@ReplyCreatedObserver.fragment.getActivityIdOrEmpty(), fragment.refPage)
            }
            fragment.messageEvents.channel(CommonPlaceholder::class.java.name).postValue(CommonPlaceholder())
            // The comment count goes up only when postVoFrom is non-null.
            DimenUtils.runIfNotNull(fragment.postVoFrom, CommentCountIncrementer)
            fragment.hasMoreComments = true
            fragment.isReturnable = true
            fragment.autoRefresh()
            // Replies always attach to a level-1 comment. Example: with a detail comment at any
            // other level whose parentId is p, the reply is grouped under p.
            val commentId = if (fragment.commentDetail.level == 1) {
                fragment.commentDetail.id
            } else {
                fragment.commentDetail.parentId
            }
            item.info?.apply {
                this.initBase()
                this@ReplyCreatedObserver.fragment.commentAdapter.addReplayItem(commentId, this)
                this@ReplyCreatedObserver.fragment.commentAdapter.notifyDataSetChanged()
            }
            fragment.commentAdapter.list.let {
                // Finds the row of that comment by id. Only the first match is used.
                for ((index, value) in it.withIndex()) {
                    if (value is CommentDetail && TextUtils.equals(value.id, commentId)) {
                        fragment.requireView().findViewById<RecyclerView>(R.id.commentDetailRvList).run {
                            // The scroll runs 200 ms later, after the data-set change has been
                            // posted to the list. If no row matches, no scroll is scheduled.
                            this.postDelayed(ScrollNextRunnable(index, fragment, commentId), 200L)
                        }
                        break
                    }
                }
            }
        }
    }
}
