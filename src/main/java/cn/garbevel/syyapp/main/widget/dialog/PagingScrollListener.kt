/*
 * Checks, each time scrolling stops, whether the last item is fully visible, and tells subclasses
 * through onReachedBottom or onNotAtBottom. onScrolled does nothing.
 */
package cn.garbevel.syyapp.main.widget.dialog

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class PagingScrollListener(private val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {
    private var lastItemCount = 0
    private var lastVisiblePosition = 0
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            lastItemCount = layoutManager.itemCount
            lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
            // With 20 items and position 19 fully visible, the list is at the bottom. With no
            // items, a count of 0 and position -1 (RecyclerView.NO_POSITION) also pass both tests,
            // so onReachedBottom(0, -1) is called.
            if (lastItemCount != lastVisiblePosition && lastVisiblePosition == lastItemCount - 1) {
                onReachedBottom(lastItemCount, lastVisiblePosition)
            } else {
                onNotAtBottom()
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
    protected abstract fun onReachedBottom(total: Int, lastVisible: Int)
    protected abstract fun onNotAtBottom()
}
