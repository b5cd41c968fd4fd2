/*
 * Copies updated activity data into the post held by the comment adapter and redraws row 0.
 * Nothing happens while either the fragment's post or the adapter's post is null.
 */
package cn.garbevel.syyapp.main.presentation.comment

import androidx.lifecycle.Observer
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.app.base.data.models.SimpleActivityData

class SubscribeActivityObserver(private val fragment: CommentDetailFragment) :
    Observer<SimpleActivityData> {
    override fun onChanged(simpleActivityData: SimpleActivityData) {
        DimenUtils.runIfNotNull(fragment.postVoFrom) {
            (fragment.commentAdapter.post)?.apply {
                fragment.postMapper.applyActivityData(this, simpleActivityData)
                fragment.commentAdapter.notifyItemChanged(0)
            }
        }
    }
}
