/*
 * Handles the result of a like action on the comment detail page. Result code 18009 and the
 * ApiErrorCode constants EQ_GroupInfoChanged and EQ_PostShielding_18057 make the page refresh. Any
 * other code copies the like flag from postVoFrom into the adapter's post and redraws row 0.
 */
package cn.garbevel.syyapp.main.presentation.comment

import androidx.lifecycle.Observer
import cn.garbevel.library.net_lib.utils.etag.ifNotNull
import cn.garbevel.syyapp.main.data.LikeState
import com.app.base.app.ApiErrorCode

class LikeStateObserver<T>(private val commentFragment: CommentDetailFragment): Observer<T> {
    override fun onChanged(o: T) {
        // The unchecked cast throws ClassCastException for any value that is not a LikeState.
        val state = o as LikeState
        if (state.code == 18009) {
            commentFragment.autoRefresh()
            // Only code 18009 also sets isLoadingComment.
            commentFragment.isLoadingComment = true
        } else if (state.code == ApiErrorCode.EQ_GroupInfoChanged.code
            || state.code == ApiErrorCode.EQ_PostShielding_18057.code) {
            commentFragment.autoRefresh()
        } else {
            commentFragment.postVoFrom.ifNotNull { like ->
                val post = commentFragment.commentAdapter.post
                if (like != null && post != null) {
                    post.hasLike = like.hasLike
                    commentFragment.commentAdapter.notifyItemChanged(0)
                }
            }
        }

    }
}
