/*
 * Sets the expand label of a comment view: with isShow true it is shown with the unfold-more
 * string, otherwise it is hidden.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.view.View
import android.widget.TextView
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.views.hide
import com.android.base.utils.android.views.show

class CommentTvShowTypeAction(private val fragment: CommentDetailFragment, private val isShow: Boolean) {
    operator fun invoke(view: View) {
        val tvExpandCommentEnd = view.findViewById<TextView>(R.id.tvExpandCommentEnd)
        // isShow is fixed per instance, so each instance always applies the same state.
        if (isShow) {
            tvExpandCommentEnd.show()
            tvExpandCommentEnd.text = fragment.getString(R.string.main_comment_unfold_more)
        } else {
            tvExpandCommentEnd.hide()
        }
    }
}
