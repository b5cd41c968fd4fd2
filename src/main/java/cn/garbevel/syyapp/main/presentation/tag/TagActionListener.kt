/*
 * Receives label events from the tag manager list; the adapter and drag code shown raise the
 * delete, select and reorder events.
 */
package cn.garbevel.syyapp.main.presentation.tag

import com.app.base.data.api.StickLabel

interface TagActionListener {
    fun onAddRequested()
    fun onLabelDeleted(label: StickLabel)
    fun onItemsReordered(items: List<StickLabel>)
    fun onLabelSelected(label: StickLabel)
    fun onLabelLocked(label: StickLabel)
}
