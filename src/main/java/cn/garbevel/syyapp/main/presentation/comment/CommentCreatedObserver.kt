/*
 * Reacts to a newly created top-level comment. It closes the loading dialog, records statistics,
 * marks the fragment for refresh and return, and inserts the comment into the adapter's list. The
 * comment goes below any pinned comments, and the list then scrolls so it sits at the top.
 */
package cn.garbevel.syyapp.main.presentation.comment

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.CommonPlaceholder
import cn.garbevel.syyapp.main.data.CommentDetail
import cn.garbevel.syyapp.main.data.CommentItemData
import cn.garbevel.syyapp.main.presentation.statistics.Statistics
import com.android.base.adapter.list.BaseLinearLayoutManager
import app.log.Logger

class CommentCreatedObserver(private val fragment: CommentDetailFragment) : Observer<CommentItemData> {

    override fun onChanged(item: CommentItemData) {
        fragment.dismissLoadingDialog()
        DimenUtils.runIfNotNull(item) {
            fragment.postVoFrom?.apply {
                Statistics.Tracker.trackPostComment("postDetail", "post", "comment", this.groupId, this.id2, fragment.getActivityIdOrEmpty(), fragment.refPage)
                // The local comment count goes up only for posts whose tag marks them as an
                // activity.
                if (this.rawTag?.isActivity== true) {
                    this.commentCnt++
                }
            }
            // Posts a CommonPlaceholder on the message channel keyed by that class's name.
            fragment.messageEvents.channel(CommonPlaceholder::class.java.name).postValue(CommonPlaceholder())
            fragment.hasMoreComments = true
            fragment.isReturnable = true
            fragment.autoRefresh()
            item.info?.apply {
                this.initBase()
                val adapter = this@CommentCreatedObserver.fragment.commentAdapter
                val data = adapter.list
                val size = data.size
                var targetIndex = -1
                // For an empty list the comment goes at index 0, and no scroll is attempted.
                if (size <= 0) {
                    targetIndex = 0
                    adapter.insertComment(targetIndex, this)
                } else {
                    // 插入到第一条非置顶评论的位置；最后一条是置顶评论时插入到末尾
                    for ((index, value) in data.withIndex()) {
                        // Only CommentDetail entries are examined. If every one is pinned and the
                        // last entry is something else, targetIndex stays -1, so nothing is
                        // inserted or scrolled.
                        if (value is CommentDetail) {
                            if (value.stickStatus != 1) {
                                targetIndex = index
                                break
                            }
                            // Example: three entries, all pinned CommentDetails. The loop reaches
                            // index 2 and sets targetIndex to 3, which appends after them.
                            if (index == size - 1) {
                                targetIndex = size
                                break
                            }
                        }
                    }
                    if (targetIndex >= 0) {
                        adapter.insertComment(targetIndex, this)
                    }
                    Logger.log(">>>>插入一级评论位置:${targetIndex},scroll2Idx=${targetIndex}")
                    // The cast relies on the list using BaseLinearLayoutManager, which
                    // CommentDetailSetUpAction installs. An offset of 0 pins the new comment to
                    // the top edge.
                    if (targetIndex >= 0) {
                        (this@CommentCreatedObserver.fragment.view?.findViewById<RecyclerView>(R.id.commentDetailRvList)?.layoutManager as BaseLinearLayoutManager)
                            .scrollToPositionWithOffset(targetIndex, 0)
                    }
                }
            }
        }
    }
}
