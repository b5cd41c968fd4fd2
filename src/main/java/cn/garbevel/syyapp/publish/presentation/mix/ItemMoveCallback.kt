/*
 * Drives drag-to-reorder for MixMediaAdapter through ItemTouchHelper. Rows other than the first
 * and last can be dragged up or down. Each drag step swaps two entries in the adapter's own list
 * and notifies the move, so the list order follows what is on screen. Once the drag ends, the
 * MoveCompleteListener is told. Swiping is disabled because swipe flags are 0 and onSwiped does
 * nothing.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import app.log.Logger

import java.util.Collections

class ItemMoveCallback(private val adapter: MixMediaAdapter, private val listener: MoveCompleteListener) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {

        Logger.debug(">>>>>recyclerView.childCount=${recyclerView.childCount}")

        // Position 0, and the last adapter position, get no movement flags, so they cannot be
        // picked up.
        return if (viewHolder.adapterPosition == 0 || viewHolder.adapterPosition == (recyclerView.adapter?.itemCount ?: 0) - 1) {
            // For example, with 5 items the rows at positions 0 and 4 return zero flags and cannot
            // be dragged.
            ItemTouchHelper.Callback.makeMovementFlags(0, 0)
        } else {
            ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        }

    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {

        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition

        //位置0是头部，不参与拖动
        Logger.debug(">>>>>fromPosition=$fromPosition,toPosition=$toPosition")

        // Refusing position 0 as a target keeps the first row in place even when another row is
        // dragged across it.
        if (toPosition == 0 || fromPosition == 0) {
            //不让拖动到0上
            return false
        }

        val list = adapter.list

        // The bounds check skips the swap for positions outside the list, such as NO_POSITION (-1)
        // on a holder being removed.
        if (fromPosition >= 0 && toPosition >= 0 && toPosition < list.size && fromPosition < list.size) {
            Collections.swap(list, fromPosition, toPosition)
            adapter.notifyItemMoved(fromPosition, toPosition)
        }

        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // This fires when the dragged row is released, after all of its swaps have been applied.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            listener.onMoveComplete()
        }
    }
}
