/*
 * Works out whether a fold/unfold click means expand or collapse, then reports the result through
 * the adapter's operationListener with the position, detail and clicked view. The direction is
 * read from the label tvExpandCommentEnd shows at click time. When operationListener is null the
 * click does nothing.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.view.View
import android.widget.TextView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.CommentDetail
import com.android.base.recycler.ContainerViewHolder
import cn.garbevel.library.net_lib.utils.etag.DimenUtils

/**
 * 折叠/展开按钮点击监听器，
 * 根据 tvExpandCommentEnd 当前文字判断展开还是收起，回调 [CommentOneAdapter.operationListener]
 */
internal class ExpandToggleListener(
    private val adapter: CommentOneAdapter,
    private val viewHolder: ContainerViewHolder,
    private val position: Int,
    private val detail: CommentDetail
) : View.OnClickListener {

    override fun onClick(v: View) {
        val tvEnd = viewHolder.getView(R.id.tvExpandCommentEnd) as TextView
        // Compares the shown text with the unfold-more string resource: a match reports true
        // (expand), and any other text reports false (collapse).
        val isUnfoldMore =
            tvEnd.text == DimenUtils.getString(R.string.main_comment_unfold_more)
        if (isUnfoldMore) {
            adapter.operationListener?.onToggle(true, position, detail, v)
        } else {
            adapter.operationListener?.onToggle(false, position, detail, v)
        }
    }
}
