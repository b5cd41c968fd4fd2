/*
 * Forwards a tap on a friend-application row to the adapter's item listener, with the row position
 * and its application data.
 */
package cn.garbevel.syyapp.im.presentation.application

import android.view.View
import com.android.base.recycler.ContainerViewHolder
import io.im.android.sdk.models.FriendApplicationInfo

internal class ApplicationItemClickListener(
    private val runHolder: ContainerViewHolder,
    private val adapter: IMFriendApplicationListAdapter,
    private val position: Int,
    private val itemData: FriendApplicationInfo?,
    private val viewHolder: ContainerViewHolder
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Nothing happens when the adapter has no listener or the row has no data; a null itemData
        // returns before the listener is called.
        adapter.onClickListener?.onItemClick(position, itemData ?: return)
    }
}
