package me.bribevan.widget.recyclerview.drag

/**
 * An adapter whose items can be dragged to another place or swiped away.
 */
interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int)

    fun onItemDismiss(position: Int)
}
