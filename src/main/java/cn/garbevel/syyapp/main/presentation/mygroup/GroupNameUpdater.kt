/*
 * Posted by GroupHorizontalAdapter after binding; once the view is laid out, it rewrites a cell's
 * name with getGroupNameFixed, which receives the TextView itself. The position is captured at
 * bind time, so run returns early if the list has since shrunk below it.
 */
package cn.garbevel.syyapp.main.presentation.mygroup

import android.widget.TextView
import cn.garbevel.syyapp.home.R
import com.android.base.recycler.ContainerViewHolder

internal class GroupNameUpdater(
    private val _adapter: GroupHorizontalAdapter,
    private val _position: Int,
    private val _viewHolder: ContainerViewHolder
) : Runnable {

    override fun run() {
        if (_position >= _adapter.itemCount) {
            return
        }
        val nameView = _viewHolder.getView<TextView>(R.id.tvGroupName)
        val group = _adapter.getGroupAt(_position)
        nameView.text =
            group.getGroupNameFixed(11, 11, _viewHolder.getView<TextView>(R.id.tvGroupName))
    }
}
