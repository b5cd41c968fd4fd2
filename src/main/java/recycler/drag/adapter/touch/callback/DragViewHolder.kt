package recycler.drag.adapter.touch.callback

import android.view.View

/** A view holder that can be dragged: it is told when the drag starts and when the data changed. */
interface DragViewHolder {
    fun onDataSetRefresh()

    fun onLongPressFeedback()

    fun getCachedView(id: Int): View?
}
