/*
 * Binds the share dialog's recycler view to the groups as one horizontal row. Each group is
 * rendered by ForwardGroupBinder, and taps go to ShareGroupClickHandler.
 */
package cn.garbevel.syyapp.main.presentation.activity

import android.app.Dialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.main.common.ForwardGroupBinder
import com.android.base.recycler.BaseListAdapter
import com.app.base.data.models.GroupInfo

internal class ShareGroupRecyclerSetup(
    val outer: ShareGroupsBinderSetup,
    val groups: List<*>
) : (Dialog, RecyclerView) -> Unit {
    override fun invoke(dialog: Dialog, postRv: RecyclerView) {
        val adapter = BaseListAdapter(this.outer.outer.outer.fragment.requireContext())
        // The click handler gets the dialog so that a tap can dismiss it before showing the group
        // details.
        adapter.register(
            GroupInfo::class.java,
            ForwardGroupBinder(ShareGroupClickHandler(this, dialog))
        )
        // Groups are listed in a single horizontal row
        with(postRv) {
            layoutManager =
                LinearLayoutManager(
                    this@ShareGroupRecyclerSetup.outer.outer.outer.fragment.requireContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            this.adapter = adapter
        }
        // Null entries are dropped before the items reach the adapter.
        adapter.setItems(groups.filterNotNull())
    }
}
