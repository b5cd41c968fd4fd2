/*
 * Sets drag-to-reorder rules for the tag manager list. Dragging works only in edit mode and never
 * for position 0, and drops onto position 0 are refused. Each accepted step moves the label in the
 * adapter, and releasing the drag reports completion to the listener. Swiping is disabled.
 */
package cn.garbevel.syyapp.main.presentation.tag

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.common.CommonHelpers
import app.log.Logger

class TagItemTouchCallback(
    private val adapter: TagManagerAdapter,
    private val listener: MoveCompleteListener
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // 15 combines the UP, DOWN, LEFT and RIGHT drag directions, and 0 swipe flags turn swiping
        // off.
        return ItemTouchHelper.Callback.makeMovementFlags(
            if (viewHolder.adapterPosition == 0 || !adapter.isEditable()) 0 else 15,
            0
        )
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // State 0 is the idle state, reached when the dragged row is released, so completion fires
        // on each release.
        if (actionState == 0) {
            listener.onMoveComplete()
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPosition = viewHolder?.adapterPosition ?: 0
        val toPosition = target?.adapterPosition ?: 0
        if (toPosition == 0) {
            return false
        }
        Logger.debug(
            CommonHelpers.concatStringIntStrInt(
                "fromPosition===",
                fromPosition,
                "  toPosition===",
                toPosition
            )
        )
        adapter.itemMove(fromPosition, toPosition)
        return true
    }

    interface MoveCompleteListener {
        fun onMoveComplete()
    }
}
