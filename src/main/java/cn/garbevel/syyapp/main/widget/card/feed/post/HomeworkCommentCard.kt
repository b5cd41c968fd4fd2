/*
 * Shows a homework post's comment list inside a feed card, with a button that loads further
 * comments on demand. The host may call setShowReply and setViewModel first; both return the card
 * so calls can be chained. bindData then builds a fresh adapter from a trimmed list made by
 * filterShowComments, which also stores the last shown comment's createTime. That time is sent to
 * loadReviewList when the button is tapped, and the reply is added to the adapter that bindData
 * built.
 */
package cn.garbevel.syyapp.main.widget.card.feed.post

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.library.net_lib.utils.etag.withItems
import cn.garbevel.syyapp.edu.EduViewModel
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.data.toCommentReplies
import cn.garbevel.syyapp.main.presentation.comment.HomeworkCommentAdapter
import com.android.base.utils.android.views.applyPadding
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.setOnClick
import com.android.base.utils.android.views.show
import com.android.base.utils.android.views.visibleOrGone
import com.app.base.data.api.CommentReplies
import kotlinx.android.synthetic.main.main_card_homework_comment.view.*

class HomeworkCommentCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FeedBaseCad(context, attrs, 0) {

    /**
     * 精简评论最后一条评论时间
     */
    private var lastCommentTime: Long = 0
    // Read only inside the click handler, so it can be set after bindData as long as it is set
    // before the tap; while null, tapping does nothing.
    private var viewModel: EduViewModel? = null
    // Copied into each new adapter during bindData, so a change takes effect only at the next
    // bind.
    private var showReply = true
    // Assigned only when the post has at least one comment; the load-more handler uses it only
    // when more than 10 comments exist, so a new adapter has been built by then.
    private lateinit var mAdapter: HomeworkCommentAdapter

    init {
        inflate(context, R.layout.main_card_homework_comment, this)
    }

    fun setShowReply(isShowReply: Boolean): HomeworkCommentCard {
        this.showReply = isShowReply
        return this
    }

    fun setViewModel(feedViewModel: EduViewModel?): HomeworkCommentCard {
        this.viewModel = feedViewModel
        return this
    }

    override fun bindData(data: Any) {
        super.bindData(data)

        applyPadding(16.dp, 12.dp, 16.dp, 0)

        tag = data
        if (data is PostVO) {
            //显示评论
            if (data.allCommentReplies.isNotEmpty()) {
                // A new adapter is made on every bind, so comments appended by an earlier
                // load-more on this card are dropped when it is rebound.
                mAdapter = HomeworkCommentAdapter(
                    context, data.shareGroupInfo, filterShowComments(data)
                )
                mAdapter.setShowReply(showReply)
                mAdapter.callback = HomeworkCommentUserListener(this)
                rvComments.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                rvComments.adapter = mAdapter
                rvComments.show()
            } else {
                rvComments.hide()
            }
            //查看全部评论
            val allCommentSize: Int = data.allCommentReplies.size
            clComment.visibleOrGone(allCommentSize > 0)
            // Bottom padding is 8dp with no comments, 5dp otherwise.
            clComment.setPadding(0, 0, 0, if (allCommentSize == 0) 8.dp else 5.dp)
            // The tag records which post this card shows; the async callback compares it by
            // identity before changing the list.
            feedTvCheckAllComment.tag = data
            // The button appears only for collapsed posts with more than 10 comments, matching the
            // point where filterShowComments starts trimming.
            feedTvCheckAllComment.visibleOrGone(!data.expanded && data.allCommentReplies.size > 10)

            val checkAll: TextView = this@HomeworkCommentCard.feedTvCheckAllComment
            checkAll.setOnClick {
                //调拉取所有评论api
                viewModel?.loadReviewList(data.groupId, data.postId, lastCommentTime.toString(), 0) {
                    // The result is posted to the button's view, which runs the update on the UI
                    // thread.
                    checkAll.post {
                        it.items.withItems {
                            // If the card was rebound to another post while the request ran, the
                            // tag no longer matches and the result is discarded; an empty page
                            // also leaves the button visible.
                            if (isNotEmpty() && checkAll.tag === data) {
                                mAdapter.addItems(map { it.toCommentReplies() })
                                checkAll.hide()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 过滤评论，返回当前展示的评论列表
     */
    private fun filterShowComments(data: PostVO): MutableList<CommentReplies> {
        // Called only when the list is non-empty, so reading the last element below cannot go out
        // of range.
        val comments = data.allCommentReplies
        //精简评论数量
        return if (comments.size > 10) {
            val shortCommentList: MutableList<CommentReplies> = ArrayList()
            // Example: 15 comments, not expanded, gives a count of 10, so indices 0 to 9 are
            // copied and lastCommentTime becomes comments[9].createTime; an expanded post copies
            // all 15.
            val count = if (data.expanded) comments.size else 10
            for (i in 0 until count) {
                shortCommentList.add(comments[i])
            }
            //记录最后一条评论的时间
            lastCommentTime = shortCommentList[shortCommentList.size - 1].createTime
            shortCommentList
        } else {
            //记录最后一条评论的时间
            lastCommentTime = comments[comments.size - 1].createTime
            // With 10 or fewer comments, the adapter gets the post's own list rather than a copy.
            comments
        }
    }
}
