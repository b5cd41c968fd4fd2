/*
 * Handles a tap on a label row in the tag manager list. The row at position 0 does nothing, and so
 * does any tap made without a network connection. In edit mode the label is removed from the
 * adapter and reported as deleted; otherwise it is reported as selected to the adapter's listener.
 */
package cn.garbevel.syyapp.main.presentation.tag

import android.view.View
import cn.garbevel.library.net.utils.NetworkUtil
import com.android.base.recycler.ContainerViewHolder
import com.app.base.AppContext
import com.app.base.data.api.StickLabel

/**
 * The position is the adapter position captured when the row was bound, not read again at tap
 * time.
 */
internal class StickLabelClickListener(
    private val label: StickLabel,
    viewHolder: ContainerViewHolder,
    private val adapter: TagManagerAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (position > 0) {
            AppContext.Companion.context!!
            if (NetworkUtil.isConnected() ) {
                if (adapter.isEditable()) {
                    adapter.remove(label)
                    val listener = TagManagerAdapter.getListener(adapter)
                    if (listener != null) {
                        listener.onLabelDeleted(label)
                        return
                    }
                    return
                }
                val listener = TagManagerAdapter.getListener(adapter)
                if (listener != null) {
                    listener.onLabelSelected(label)
                }
            }
        }
    }
}
