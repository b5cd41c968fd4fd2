package me.bribevan.widget.recyclerview.drag

/**
 * A view holder told when its item's drag starts and ends.
 */
interface ItemTouchHelperViewHolder {
    fun onItemSelected()

    fun onItemClear()
}
