/*
 * Binds an activity post into a recycler item by looking up each view by id in the holder and
 * handing it, with the PostVO, to one of the adapter's bind methods, always in the same sequence
 * and ending with the title. The item view's tag is set from adapter.getPost(), not from the data
 * argument. The binder keeps no state of its own, so invoking it again on a reused holder simply
 * rebinds every view.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.widget.card.feed.post.PostBottomOperationCard
import cn.garbevel.syyapp.main.widget.card.feed.post.PostLikeCard
import cn.garbevel.syyapp.main.widget.card.feed.post.PostTopCard
import com.android.base.recycler.ContainerViewHolder
import com.android.base.utils.android.views.ViewUtils

/**
 * 活动数据
 */
class ActivityViewBinder(
    private val adapter: CommentOneAdapter,
    private val helper: ContainerViewHolder
) : (PostVO) -> Unit {
    override fun invoke(data: PostVO) {
        helper.itemView.setTag(R.id.id_view_tag, adapter.getPost())
        (helper.getView(R.id.cardActivityPostTop) as PostTopCard).apply {
            adapter.bindTopCard(this, true, data)
        }
        (helper.getView(R.id.ivActivityPostTopRightMore) as ImageView).apply {
            adapter.bindClickableImage(this, true, data)
        }
        adapter.bindActivityCover(helper, data)
        (helper.getView(
            R.id.tvActivityTime
        ) as TextView).apply {
            adapter.bindDetailText(this, data)
        }
        (helper.getView(R.id.cardActivityBottomOperation) as PostBottomOperationCard).apply {
            adapter.bindBottomOperation(this, false, data, true)
        }
        (helper.getView(R.id.vActivityPostDividerLine) as View).apply {
            // The divider is shown only when the post has at least one like entry, so an empty
            // like list leaves no line above the like card.
            ViewUtils.visibleOrGone(
                this,
                data.likeInfoList.isNotEmpty()
            )
        }
        (helper.getView(R.id.cardCommentActivityPostLike) as PostLikeCard).apply {
            adapter.bindLikeCard(this, data)
        }
        adapter.bindTitle(helper, data)
    }
}
