/*
 * Pages the fragment's activity list on scroll: at the bottom it either ends the list or shows a
 * loading row and asks the fragment for the next page.
 */
package cn.garbevel.syyapp.main.presentation.activity

import androidx.recyclerview.widget.LinearLayoutManager
import cn.garbevel.syyapp.main.widget.dialog.PagingScrollListener

internal class ActivityListScrollListener(
    private val threshold: Int,
    manager: LinearLayoutManager,
    layoutManager: LinearLayoutManager,
    private val listFragment: SelectGroupActivityListFragment
) : PagingScrollListener(layoutManager) {

    override fun onNotAtBottom() {
        // All-loaded is set only with at least threshold items and no next page; e.g. threshold 10
        // with 6 items leaves the flag alone.
        if (listFragment.adapter.getItems().size >= threshold && !listFragment.hasNext) {
            listFragment.adapter.setAllLoaded(true)
        }
    }

    override fun onReachedBottom(topPosition: Int, lastPosition: Int) {
        if (!listFragment.hasNext) {
            listFragment.adapter.setAllLoaded(listFragment.adapter.getItems().size >= threshold)
            return
        }
        listFragment.adapter.showLoading()
        if (listFragment.viewModel.mStartId.isEmpty()) return
        listFragment.callLoadActivities()
    }
}
