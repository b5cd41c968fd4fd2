/*
 * Scrolls the fragment's comment list so the item after the given position sits at the top with no
 * offset; for example, position 3 puts item 4 at the top.
 */
package cn.garbevel.syyapp.main.presentation.comment

import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import com.android.base.adapter.list.BaseLinearLayoutManager

/** 将评论列表滚动到指定位置的下一项。 */
internal class ScrollNextRunnable(
    private val position: Int,
    private val fragment: CommentDetailFragment,
    s: String
) : Runnable {

    override fun run() {
        val rv = fragment.view?.findViewById<RecyclerView>(R.id.commentDetailRvList)
        val manager = rv?.layoutManager as BaseLinearLayoutManager
        manager.scrollToPositionWithOffset(position + 1, 0)
    }
}
