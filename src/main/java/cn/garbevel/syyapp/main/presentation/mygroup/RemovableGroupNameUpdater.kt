/*
 * Runnable posted by GroupRemovableAdapter after binding that replaces a tile's name with
 * getGroupNameFixed(11, 11, textView), passing in the name's TextView.
 */
package cn.garbevel.syyapp.main.presentation.mygroup

import android.widget.TextView
import cn.garbevel.syyapp.home.R
import com.android.base.recycler.ContainerViewHolder

internal class RemovableGroupNameUpdater(
    private val adapter: GroupRemovableAdapter,
    private val holder: ContainerViewHolder,
    private val position: Int
) : Runnable {

    override fun run() {
        // Skipped when the list has shrunk below the captured position since posting, where
        // getGroupAt would throw.
        if (position >= adapter.itemCount) {
            return
        }
        holder.getView<TextView>(R.id.tvGroupName)
            .text = adapter.getGroupAt(position).getGroupNameFixed(
                11,
                11,
                holder.getView<TextView>(R.id.tvGroupName)
            )
    }

}
