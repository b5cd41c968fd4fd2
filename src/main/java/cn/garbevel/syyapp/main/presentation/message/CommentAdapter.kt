/*
 * Shows a list of CommentVO rows: author line, time, avatar and text, or a gray "deleted"
 * placeholder. Click listeners are created once per holder in onViewHolderCreated and read their
 * Comment from the clicked view's tag. bind refreshes those tags on every pass, so a recycled row
 * always dispatches the comment it currently shows. The reply label and the content area both
 * trigger onReplay, while the operation icon triggers onOperate. When a callback is null, its
 * click does nothing.
 */
package cn.garbevel.syyapp.main.presentation.message

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.models.Comment

import com.android.base.adapter.recycler.KtViewHolder
import com.android.base.adapter.recycler.SimpleRecyclerAdapter
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible

import de.hdodenhof.circleimageview.CircleImageView

class CommentAdapter(context: Context) : SimpleRecyclerAdapter<CommentVO>(context) {

    /**
     * Compared with each comment's replyCId to choose whose avatar to show. The empty default
     * matches only a comment whose replyCId is also empty.
     */
    var topUserId: String = ""

    var onOperate: ((Comment) -> Unit)? = null

    var onReplay: ((Comment) -> Unit)? = null

    override fun provideLayout(parent: ViewGroup, viewType: Int): Any = R.layout.main_comment_detail_item

    /**
     * One listener per view for the holder's lifetime; the Comment arrives through the view tag
     * set in bind, so the listeners must not capture an item directly.
     */
    override fun onViewHolderCreated(viewHolder: KtViewHolder) {
        super.onViewHolderCreated(viewHolder)
        viewHolder.itemView.findViewById<TextView>(R.id.commentTvReplay)
                .setOnClickListener { onReplay?.invoke(it.tag as Comment) }
        viewHolder.itemView.findViewById<ConstraintLayout>(R.id.commentClContent)
                .setOnClickListener { onReplay?.invoke(it.tag as Comment) }
        viewHolder.itemView.findViewById<ImageView>(R.id.commentIvOperation)
                .setOnClickListener { onOperate?.invoke(it.tag as Comment) }
    }

    override fun bind(viewHolder: KtViewHolder, item: CommentVO) {
        val data = item.data
        viewHolder.itemView.findViewById<TextView>(R.id.commentTvName)
                .text = item.userInfo
        viewHolder.itemView.findViewById<TextView>(R.id.commentTvTime)
                .text = item.time
        // Tags must be written on every bind, before any click can occur, because the listeners
        // cast them to Comment.
        viewHolder.itemView.findViewById<TextView>(R.id.commentTvReplay).tag = data
        viewHolder.itemView.findViewById<ConstraintLayout>(R.id.commentClContent).tag = data
        viewHolder.itemView.findViewById<ImageView>(R.id.commentIvOperation).tag = data
        // The deleted branch sets the avatar, placeholder text and gray color and hides the reply
        // label, operation icon and time. The other branch shows those three again and sets the
        // darker color, because a recycled row may last have shown a deleted comment.
        if (item.deleted) {
            ImageLoaderFactory.getImageLoader().display(
                viewHolder.itemView.findViewById<CircleImageView>(R.id.commentIvAvatar),
                data.userURL
            )
            viewHolder.itemView.findViewById<TextView>(R.id.commentTvContent)
                    .setText(R.string.main_comment_deleted)
            viewHolder.itemView.findViewById<TextView>(R.id.commentTvContent)
                    .setTextColor(ContextCompat.getColor(context, R.color.app_gray_level3))
            viewHolder.itemView.findViewById<TextView>(R.id.commentTvReplay).gone()
            viewHolder.itemView.findViewById<ImageView>(R.id.commentIvOperation).gone()
            viewHolder.itemView.findViewById<TextView>(R.id.commentTvTime).gone()
        } else {
            viewHolder.itemView.findViewById<TextView>(R.id.commentTvTime).visible()
            viewHolder.itemView.findViewById<TextView>(R.id.commentTvContent)
                    .setTextColor(ContextCompat.getColor(context, R.color.app_gray_level2))
            // When replyCId equals topUserId, the avatar comes from replyUserURL; otherwise the
            // comment author's userURL is used.
            if (data.replyCId != topUserId) {
                ImageLoaderFactory.getImageLoader().display(
                    viewHolder.itemView.findViewById<CircleImageView>(R.id.commentIvAvatar),
                    data.userURL
                )
            } else {
                ImageLoaderFactory.getImageLoader().display(
                    viewHolder.itemView.findViewById<CircleImageView>(R.id.commentIvAvatar),
                    data.replyUserURL
                )
            }
            viewHolder.itemView.findViewById<TextView>(R.id.commentTvReplay).visible()
            viewHolder.itemView.findViewById<ImageView>(R.id.commentIvOperation).visible()
            viewHolder.itemView.findViewById<TextView>(R.id.commentTvContent).text = item.data.text
        }
    }
}
