/*
 * Keeps the post row of a CommentDetailFragment in step with stick label edits, matching labels by
 * ID only.
 */
package cn.garbevel.syyapp.main.presentation.comment

import androidx.lifecycle.Observer
import cn.garbevel.library.net_lib.utils.etag.ktIf
import com.app.base.data.api.StickLabel

/**
 * Renames the labels of the shown post that match a changed stick label.
 */
internal class StickLabelObserver<T>(val fragment: CommentDetailFragment) :
    Observer<T> {

    override fun onChanged(t: T) {
        // Each value must be a StickLabel, or the cast throws.
        val stickLabel = t as StickLabel

        // Runs under ktIf on the fragment's post and needs the adapter to return a post; item 0 is
        // then redrawn even when no label matched.
        ktIf(fragment.postVoFrom) {
            fragment.commentAdapter.getPost()?.run {
                labels.forEach {
                    if (stickLabel.ID == it.ID) {
                        it.name = stickLabel.name
                    }
                }
                fragment.commentAdapter.notifyItemChanged(0)
            }
        }

    }
}
