/*
 * Shows a post's like strip and up to ten inline comments in one container, and wires the "check
 * all comments" link. bindContent sets visibility and padding from the comment and like counts. It
 * binds the nested like card through the shared postOperator and builds a fresh comment adapter on
 * each call. bind only attaches the link's click handler, so both must run for the card to work
 * fully.
 */
package cn.garbevel.syyapp.main.widget.card.feed.post

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.library.net_lib.utils.etag.dp
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.ActivityEventVO
import cn.garbevel.syyapp.main.common.BasePostVO
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.presentation.comment.CommentRepliesAdapter
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.show
import com.android.base.utils.android.views.visibleOrGone
import com.android.sdk.mediaselector.common.BaseTipsManager
import kotlinx.android.synthetic.main.main_card_like_and_comment.view.*

/**
 * 喜欢和评论
 */
class PostLikeAndCommentCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null

) : FeedBaseCad(context, attrs, 0) {

    init {
        inflate(context, R.layout.main_card_like_and_comment, this)
    }

    internal var isMeData : Boolean = false
    fun setMeData(isMeData :Boolean) :PostLikeAndCommentCard{
        this.isMeData = isMeData
        return this
    }
    override fun bind(data: Any) {
        super.bind(data)
        if (data !is BasePostVO) return
        feedTvCheckAllComment.onClick {
            // Posts shown on the blocked-posts page only get a tip, and nothing is opened.
            if(pageName == "blockedPosts"){
                BaseTipsManager.showTip("帖子已被屏蔽，恢复后才可操作")
                return@onClick
            }
           if(data is PostVO){
               // Media type 7 with a state other than 1 only gets a tip. For example, type 7 with
               // state 1, or type 0 in any state, goes on to postOperator, and nothing happens
               // when that is null.
               if(data.mediaType == 7 && data.state != 1){
                  BaseTipsManager.showTip("视频制作中，请稍后再试")
               }else{
                   postOperator?.setExcellent(data,false)
               }
           }else if(data is ActivityEventVO){
               mainNavigator.openActivityComments(data,false)
           }

        }
    }

    override fun bindContent(data: Any) {
        super.bindContent(data)
        setTag(data)
        if (data !is BasePostVO) return

        // Counts stay 0 for BasePostVO subtypes other than PostVO and ActivityEventVO, which keeps
        // the container and divider below hidden.
        var commentSize = 0
        var likeSize = 0

        if(data is PostVO){
             commentSize = data.allCommentReplies.size
             likeSize = data.likeInfoList.size
        }else if(data is ActivityEventVO){
             commentSize = data.allCommentReplies.size
             likeSize = data.likeInfoList.size
        }



        clCommentAndLike.apply {
            visibleOrGone(commentSize > 0 || likeSize > 0)
            // Bottom padding is 8dp when there are no comments (likes only) and 5dp otherwise.
            this.setPadding(0, 0, 0, (if (commentSize == 0) 8 else 5).dp())
        }

        vHorLine.apply {
            // The divider appears only when both sections have entries; for example, 3 comments
            // and 0 likes leaves it gone.
            visibleOrGone(commentSize > 0 && likeSize > 0)
        }

        // Without a postOperator the nested like card is not rebound and keeps whatever it last
        // showed.
        postOperator?.let { operator ->
            cardPostLike.apply {
                setPostOperator(operator)
                withPageName(this@PostLikeAndCommentCard.pageName)
                bindData(data)
            }
        }
        if (data.allCommentReplies.isNotEmpty()) {
            var commentList = data.allCommentReplies
            // 最多展示10条评论
            if (commentList.size > 10) {
                // Copies the first ten entries into a new list; for example, 14 comments become
                // indices 0..9, and the other four are reached only through the check-all link.
                commentList = (0 until 10).mapTo(ArrayList()) { commentList[it] }
            }

            // A new adapter and layout manager are created on every bind, and the click listener
            // receives this card and the current data.
            val adapter = CommentRepliesAdapter(context, commentList, 10)
            adapter.setClickListener(PostLikeAndCommentClickListener(this, data))

            rvComments.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            rvComments.adapter = adapter
            rvComments.show()
        } else {
            rvComments.gone()
        }

        feedTvCheckAllComment.apply {
            tag = data
            // The link shows only when there are more than ten comments, matching the truncation
            // above, and its tag holds the current data.
            visibleOrGone(data.allCommentReplies.size > 10)
        }
    }
}
