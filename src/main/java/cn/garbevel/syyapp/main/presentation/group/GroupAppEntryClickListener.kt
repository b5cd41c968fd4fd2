/*
 * Forwards taps on group app entry items to the binder's callback after clearing that entry's
 * loading state.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.syyapp.main.data.GroupAppEntryItemData
import cn.garbevel.syyapp.main.presentation.group.card.GroupAppEntryCard
import timber.log.Timber

/**
 * Listener for group app entry item clicks.
 */
class GroupAppEntryClickListener(
    private val binder: GroupActivityItemBinder
) : GroupAppEntryCard.GroupAppEntryAdapter.OnItemClickListener {

    override fun onItemClick(position: Int, data: GroupAppEntryItemData) {
        // If getCallback() returns null, the resulting exception is caught and logged, so the
        // click is silently dropped.
        try {
            binder.setEntryLoading(false, data.name)
            binder.getCallback()!!.onGroupAppEntryClick(data)
        } catch (e: Exception) {
            Timber.d("error: $e")
        }
    }
}
