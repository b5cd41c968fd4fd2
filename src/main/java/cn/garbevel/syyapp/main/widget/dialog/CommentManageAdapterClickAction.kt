/*
 * Makes the clicked row the adapter's selection and reports ReportReasons.reasons[position] to the
 * listener. It then redraws every row so the new selection shows.
 */
package cn.garbevel.syyapp.main.widget.dialog

import android.view.View

/**
 * 评论管理 Item 点击事件
 */
internal class CommentManageAdapterClickAction(
    private val adapter: CommentManageAdapter,
    private val position: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.selectedPosition = position
        // Precondition: position must be a valid index into ReportReasons.reasons, or the lookup
        // throws.
        adapter.listener?.onReasonSelected(
            reason = ReportReasons.reasons[position]
        )
        adapter.notifyDataSetChanged()
    }
}
