/*
 * Forwards a click to the adapter's contentClickListener with the position and CommentDetail
 * captured when the listener was built; when that listener is null the click does nothing.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.view.View
import cn.garbevel.syyapp.main.data.CommentDetail

/**
 * 点击后转发给 [CommentOneAdapter.contentClickListener]
 */
internal class CommentActionClickListener(
    private val adapter: CommentOneAdapter,
    private val position: Int,
    private val detail: CommentDetail
) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.contentClickListener?.onAction(position, detail, v)
    }
}
