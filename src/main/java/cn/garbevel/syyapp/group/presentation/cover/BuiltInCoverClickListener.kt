/*
 * Handles a tap on a built-in cover tile, reading its BuiltInCover from the view tag. Tapping the
 * current choice does nothing. Otherwise the choice goes to onCoverSelected, becomes selectedItem,
 * and only the old and new tiles are redrawn with the selection payload.
 */
package cn.garbevel.syyapp.group.presentation.cover

import android.view.View

class BuiltInCoverClickListener(private val adapter: CoverSelectAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        val item = v.tag as BuiltInCover
        // Just do nothing if selected the selected item
        if (item == adapter.selectedItem) return

        adapter.onCoverSelected(item)

        // This is read before selectedItem is reassigned, so it still holds the previous choice.
        val prevSelectedItem = adapter.selectedItem
        val prevSelectedItemIndex = prevSelectedItem?.let { adapter.indexItem(it) } ?: -1
        // Update view state by item
        adapter.selectedItem = item
        adapter.notifyItemChanged(prevSelectedItemIndex, adapter.getSelectionPayload())
        adapter.notifyItemChanged(adapter.indexItem(item), adapter.getSelectionPayload())
    }
}
