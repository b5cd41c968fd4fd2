/*
 * Expands a folded reply on click: hides the clicked view, marks the CommentReplies as expanded,
 * and removes the line limit on the given TextView.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.view.View
import android.widget.TextView
import com.android.base.utils.android.views.ViewUtils
import com.app.base.data.api.CommentReplies

internal class ExpandReplyClickListener(
    private val replies: CommentReplies,
    private val expandView: TextView
) : View.OnClickListener {

    override fun onClick(v: View) {
        ViewUtils.gone(v)
        replies.isExpanded = true
        // 展开回复内容（去除原有的 maxLines 限制）
        expandView.maxLines = Integer.MAX_VALUE
    }
}
