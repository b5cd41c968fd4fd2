/*
 * Bridges grid item clicks to the binder: entry loading is switched off under the item's name,
 * then the item goes to the group callback; any exception is logged, not rethrown.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.syyapp.main.data.GroupAppEntryItemData
import cn.garbevel.syyapp.main.presentation.group.card.GroupAppEntryCard

class GroupAppEntryClickHandler(
    private val binder: SuperGroupTopBinder
) : GroupAppEntryCard.GroupAppEntryAdapter.OnItemClickListener {
    override fun onItemClick(position: Int, item: GroupAppEntryItemData) {
        try {
            binder.setEntryLoading(false, item.name)
            binder.groupCallback.onGroupAppEntryClick(item)
        } catch (e: Exception) {
            timber.log.Timber.d("error: $e")
        }
    }
}
