/*
 * Praise click callback that passes the position, comment and clicked view to performAction with
 * the adapter's praise listener, read at click time; it makes none of the header, status or lock
 * checks the reply clicks do.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.view.View
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.main.data.CommentDetail

class PraiseClickHandler(
    private val adapter: CommentOneAdapter,
    private val position: Int,
    private val item: CommentDetail
) : (View) -> Unit {
    override fun invoke(it: View) {
        adapter.praiseListener?.let { listener ->
            performAction(
                listener,
                position,
                item,
                it
            )
        }
    }
}
