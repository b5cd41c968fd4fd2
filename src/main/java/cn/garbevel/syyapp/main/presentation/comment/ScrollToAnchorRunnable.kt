/*
 * Scrolls the comment list to a located anchor and turns on its highlight animation. Position,
 * offset, anchor and parent comment are read from Ref holders when run() executes, not when the
 * runnable is built. A non-negative offset means the anchor is a second-level reply: after a first
 * scroll, a posted pass measures the laid-out rows and scrolls again so the reply reaches the top.
 * Otherwise the first-level comment whose id matches targetId is flagged.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.CommentDetail
import com.android.base.adapter.list.BaseLinearLayoutManager
import kotlin.jvm.internal.Ref

/** 滚动到锚点评论并开启锚点动画。 */
internal class ScrollToAnchorRunnable(
    private val fragment: CommentDetailFragment,
    private val manager: BaseLinearLayoutManager,
    private val positionRef: Ref.IntRef,
    private val offsetRef: Ref.IntRef,
    private val anchorRef: Ref.ObjectRef<CommentDetail?>,
    private val currentRef: Ref.ObjectRef<CommentDetail?>,
    private val targetId: String
) : Runnable {

    override fun run() {
        // The first scroll puts the target item at the top; the posted pass below measures views
        // laid out after this scroll.
        manager.scrollToPositionWithOffset(positionRef.element, 0)

        // Only the sign of offsetRef is read; its size is never used as a scroll offset.
        if (offsetRef.element >= 0) {
            // 锚点在二级回复中：累计外层锚点高度与其前面回复的高度，作为向上的偏移
            fragment.requireView().findViewById<RecyclerView>(R.id.commentDetailRvList).post(
                object : Runnable {
                    override fun run() {
                        // Pixel distance from the top of the first visible item down to the anchor
                        // reply, applied later as a negative scroll offset.
                        var outerOffset = 0
                        val parent = fragment.requireView().findViewById<RecyclerView>(
                            R.id.commentDetailRvList
                        )
                        outer@ for (i in 0 until parent.childCount) {
                            val topItem = parent.getChildAt(i) ?: continue
                            val anchorLayout = topItem.findViewById<View>(R.id.vOuterAnchor2)
                            if (anchorLayout != null) {
                                // This assignment replaces the running total, so heights summed
                                // from earlier items' reply lists are dropped.
                                outerOffset = anchorLayout.height
                            }
                            // 二级回复列表找到目标回复的行偏移
                            val groupRv = topItem.findViewById<RecyclerView>(R.id.commentRvDetailList) ?: continue
                            // Adds reply row heights until the anchor row; for example, a 120 px
                            // anchor header plus two earlier 80 px replies gives 280.
                            for (i in 0 until groupRv.childCount) {
                                val sub = groupRv.getChildAt(i)
                                // Rows are matched by the CommentDetail stored under id_view_tag.
                                // The break leaves both loops, so the matching row's own height is
                                // not added.
                                if (sub.getTag(R.id.id_view_tag) is CommentDetail
                                    && android.text.TextUtils.equals(
                                        (sub.getTag(R.id.id_view_tag) as CommentDetail).id,
                                        anchorRef.element!!.id
                                    )
                                ) break@outer
                                outerOffset += sub.height
                            }
                        }
                        // A negative offset moves the item up so the anchor reply lands at the
                        // top. If no row matches, the total covers every measured row.
                        manager.scrollToPositionWithOffset(positionRef.element, -outerOffset)
                        val anchor = anchorRef.element
                        if (anchor != null) {
                            anchor.showAnchorAnimation = true
                            // Only the nested reply adapter of the parent comment is refreshed to
                            // draw the flag.
                            fragment.commentAdapter.getReplayAdapter(currentRef.element!!.id)
                                ?.notifyDataSetChanged()
                        }
                    }
                }
            )
        } else {
                // 锚点为一级评论：找到对应评论后开启锚点动画
                fragment.commentAdapter.list.forEach { item ->
                    if (item is CommentDetail && android.text.TextUtils.equals(item.id, targetId)) {
                        // The return exits run() itself, so at most one comment is flagged and the
                        // adapter is refreshed at most once.
                        item.showAnchorAnimation = true
                        fragment.commentAdapter.notifyDataSetChanged()
                        return
                    }
                }
        }
    }
}
