/*
 * Forwards a tap on a comment reply row to the FeedCommentAdapter's onItemClickListener, passing
 * the tapped view, and does nothing when no listener is set.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.base.recycler.ContainerViewHolder
import com.app.base.data.api.CommentReplies
import com.app.base.widget.ExpandableTextView

internal class CommentRepliesClickListener(
    private val self: FeedCommentAdapter,
    private val viewHolder: ContainerViewHolder,
    private val tvExpandable: ExpandableTextView,
    private val item: CommentReplies,
    private val params: ConstraintLayout.LayoutParams,
    private val params2: ConstraintLayout.LayoutParams
) : (View) -> Unit {

    override fun invoke(v: View) {
        self.onItemClickListener?.onClick(v)
    }
}
