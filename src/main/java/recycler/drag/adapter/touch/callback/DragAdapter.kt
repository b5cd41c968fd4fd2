package recycler.drag.adapter.touch.callback

/** An adapter whose items can be dragged to another place or swiped away. */
interface DragAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int)

    fun onItemDismiss(position: Int)
}
