/*
 * Lets the user drag bulletin cards in any direction to reorder them, with swiping disabled. Each
 * step of a drag is applied at once through adapter.itemMove. When the drag ends, the listener is
 * told and the whole list is rebound.
 */
package cn.garbevel.syyapp.main.widget.dialog

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger

class DragMoveCallback(private val adapter: BulletinSortAdapter, private val listener: BulletinSortCallback) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        holder: RecyclerView.ViewHolder
    ): Int {
        val dragFlag = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        // The swipe flags are zero, so a swipe never starts.
        return makeMovementFlags(dragFlag, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        holder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = holder.adapterPosition
        val to = target.adapterPosition
        adapter.itemMove(from, to)
        Logger.debug(">>>>onMove.fromPosition=$from,toPosition=$to")
        return true
    }

    override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {

    }

    override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(holder, actionState)
        when (actionState) {
            // Idle is reported when a drag is released. The full rebind makes every row's click
            // handlers match the item now at its position.
            ItemTouchHelper.ACTION_STATE_IDLE -> {
                listener.onMoveComplete()
                adapter.notifyDataSetChanged()
            }
        }
    }
}
