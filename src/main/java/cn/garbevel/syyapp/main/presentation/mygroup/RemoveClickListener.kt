/*
 * Handles a tile's remove icon by passing the group at the bound position, and that position, to
 * the adapter's removeListener; nothing happens if no listener is set.
 */
package cn.garbevel.syyapp.main.presentation.mygroup

import android.view.View

internal class RemoveClickListener(
    private val adapter: GroupRemovableAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.removeListener?.onRemove(adapter.getGroupAt(position), position)
    }

}
