/*
 * Lets the user drag tiles of a GroupRemovableAdapter in any direction, with swiping turned off.
 * Dragging is allowed only once the adapter's isDragEnabled flag is set, each move reorders the
 * adapter's list, and the listener is told when the touch returns to idle.
 */
package cn.garbevel.syyapp.main.presentation.mygroup

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class GroupMoveCallback(
    private val adapter: GroupRemovableAdapter,
    private val listener: OnMoveCompleteListener
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Returning 0 blocks both drag and swipe, so tiles stay put until the adapter's long-click
        // handler sets isDragEnabled.
        if (!adapter.isDragEnabled) return 0
        return makeMovementFlags(
            ItemTouchHelper.UP or
                    ItemTouchHelper.DOWN or
                    ItemTouchHelper.LEFT or
                    ItemTouchHelper.RIGHT, 0
        )
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // ItemTouchHelper calls this as the dragged tile crosses a target, so the list is
        // reordered step by step during the drag, not once at the end.
        adapter.itemMove(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    interface OnMoveCompleteListener {
        fun onMoveComplete()
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        when (actionState) {
            ItemTouchHelper.ACTION_STATE_IDLE -> {
                // This fires on any return to idle, whether or not a move happened, so the
                // listener must tolerate an unchanged order.
                listener.onMoveComplete()
            }
        }
    }

}
