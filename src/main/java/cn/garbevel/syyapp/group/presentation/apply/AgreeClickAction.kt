/*
 * Click handler object for one apply-list row: when invoked, it ignores the clicked view.
 */
package cn.garbevel.syyapp.group.presentation.apply

import android.view.View
import android.widget.TextView
import cn.garbevel.syyapp.group.data.ApplyUser
import cn.garbevel.syyapp.home.R
import com.android.base.recycler.ContainerViewHolder

internal class AgreeClickAction(
    val holder: ContainerViewHolder, val item: ApplyUser,
    private val adapter: GroupApplyMyAdapter,
    val viewHolder: ContainerViewHolder,
    private val position: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        // It reports the row's agree TextView, its position and its ApplyUser to the adapter's
        // agree listener.
        adapter.onAgreeClickListener.onAgreeClick(
            holder.findCachedViewById(R.id.groupApplyTvAgree) as TextView,
            position, item
        )
    }
}
