/*
 * Handles swipe-to-refresh on the group tag fragment by resetting its nextID and then reloading
 * the tag labels.
 */
package cn.garbevel.syyapp.main.presentation.tag

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.log.Logger

internal class GroupRefreshListener(private val fragment: TagsGroupTagFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        Logger.debug("setOnRefreshListener refesh")
        // The reset comes first, so reloadTagLabels sees the new nextID.
        fragment.nextID = ""
        fragment.reloadTagLabels()
    }
}
