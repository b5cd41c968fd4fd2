/*
 * Lets ItemTouchHelper reorder the rows of an ArticleEditAdapter vertically while keeping its
 * first and last rows in place. Only rows strictly between them can be picked up, and they are
 * never allowed to drop onto either end. Each accepted step moves the data at once through
 * adapter.itemMove. When the drag is released, OnMoveCompleteListener is told once. Swiping is
 * disabled.
 */
package cn.garbevel.syyapp.publish.presentation.article

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger

class ItemDragCallback(
    private val adapter: ArticleEditAdapter,
    private val listener: OnMoveCompleteListener
) : ItemTouchHelper.Callback() {
    interface OnMoveCompleteListener {
        fun onMoveComplete()
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        holder: RecyclerView.ViewHolder
    ): Int {
        Logger.i(">>>>holder.adapterPosition=" + holder.adapterPosition + ",count=" + adapter.itemCount)
        // With 5 items, only positions 1, 2 and 3 can be dragged; 0 and 4 get no drag flags.
        val dragFlags = when {
            // 首项和末项禁止拖动
            holder.adapterPosition == 0 -> {
                0
            }
            holder.adapterPosition == adapter.itemCount - 1 -> {
                0
            }
            else -> {
                ItemTouchHelper.UP or ItemTouchHelper.DOWN
            }
        }

        // The swipe flags are 0, so onSwiped is never reached by a swipe.
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        holder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPosition = holder.adapterPosition
        val toPosition = target.adapterPosition


        // Moves aimed at position 0 or the last position are rejected; returning false leaves the
        // rows as they are for that step.
        val dragFlags = if (toPosition == 0) {
            // 禁止插在最前面
            0
        } else if (toPosition == adapter.itemCount - 1) {
            // 禁止插在最后面
            0
        } else {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }


        return if (dragFlags == 0) {
            false
        } else {
            Logger.i(
                ">>>>fromPosition=$fromPosition,${"toPosition=$toPosition"},count=${adapter.itemCount}"
            )
            // Moves the adapter's data during the drag, so each intermediate position is applied,
            // not just the final one.
            adapter.itemMove(fromPosition, toPosition)
            true
        }
    }

    override fun onSelectedChanged(
        viewHolder: RecyclerView.ViewHolder?,
        actionState: Int
    ) {
        super.onSelectedChanged(viewHolder, actionState)
        // Idle is the state after a dragged item is released, so the listener runs after all
        // itemMove calls for that drag.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            listener.onMoveComplete()
        }
    }

    override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {}
}
