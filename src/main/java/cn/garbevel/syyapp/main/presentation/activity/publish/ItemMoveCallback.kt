/*
 * Lets the user reorder material rows by dragging them vertically with ItemTouchHelper. Each step
 * passes from onMove to adapter.itemMove, and listener is told once the gesture goes idle. Swiping
 * is switched off, and the first two rows and the last row cannot be picked up.
 */
package cn.garbevel.syyapp.main.presentation.activity.publish

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import app.log.Logger

/**
 * 上下移动回调监听
 *
 */
class ItemMoveCallback(private val adapter: ActivityMaterialItemAdapter,
                       private val listener: MoveCompleteListener) : ItemTouchHelper.Callback() {

    /**
     * The first argument of makeMovementFlags is the drag direction set, and swipe is 0. For
     * example, with 5 items, rows 0, 1 and 4 get no flags, and rows 2 and 3 can move up or down.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {

        // Rows 0 and 1 and the last adapter item stay fixed; other rows drag only up or down.
        val swipeFlags = if (viewHolder.adapterPosition == 0
            || viewHolder.adapterPosition == 1
            || viewHolder.adapterPosition == (recyclerView.adapter?.itemCount ?: 0) - 1) 0
        else
            ItemTouchHelper.UP or ItemTouchHelper.DOWN

        return makeMovementFlags(swipeFlags, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {

        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition

        // Only rows 0 and 1 are refused as targets. Returning false leaves the dragged row where
        // it is for this step.
        if (toPosition == 0 || toPosition == 1) return false
        //修改adapter中对应的datas的位置
        Logger.debug(">>>>fromPosition=$fromPosition,toPosition=$toPosition")
        adapter.itemMove(fromPosition, toPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, swipeDir: Int) {

    }

    /**
     * The idle state is reached when the drag is released, after every onMove step, so listener
     * sees the final order.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {

            listener.onMoveComplete()
        }
    }

    public interface MoveCompleteListener {
        fun onMoveComplete()
    }
}
