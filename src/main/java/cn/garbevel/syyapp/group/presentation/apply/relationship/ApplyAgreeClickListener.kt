/*
 * Forwards a click to the adapter's item click listener, passing the agree TextView found in the
 * holder together with the position and item fixed at construction.
 */
package cn.garbevel.syyapp.group.presentation.apply.relationship

import android.view.View
import android.widget.TextView

import cn.garbevel.syyapp.group.data.GroupRelationshipItemInfo
import cn.garbevel.syyapp.home.R

import com.android.base.recycler.ContainerViewHolder

/**
 * 点击“同意”按钮时，把按钮、位置和条目交给适配器的条目点击监听。
 */
internal class ApplyAgreeClickListener(
    private val holder: ContainerViewHolder,
    private val item: GroupRelationshipItemInfo,
    private val adapter: GroupApplyRelationshipAdapter,
    private val position: Int,
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        val listener = adapter.getOnItemClickListener()
        // The clicked view passed in is ignored, and the agree view is looked up instead. The cast
        // throws if that id is not a TextView.
        val view = holder.getView<View>(R.id.groupRelationshipApplyTvAgree) as TextView
        listener.onItemClick(view, position, item)
    }
}
