/*
 * Click handler for a group row in GroupMainAdapter. In mode 2 it toggles the group in
 * selectedGroups, up to 10 entries, notifies the actionListener and refreshes the row. In any
 * other mode it passes the group to selectListener.
 */
package cn.garbevel.syyapp.main.presentation.mygroup

import android.view.View
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.data.models.BaseGroupInfo

internal class GroupMainItemClick(
        private val adapter: GroupMainAdapter,
        private val item: BaseGroupInfo,
        private val position: Int
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // Removing from the selection calls onGroupPinned, and adding calls onGroupDeleted. Both
        // refresh only this row.
        if (adapter.mode == 2) {
            if (adapter.selectedGroups.contains(item)) {
                adapter.selectedGroups.remove(item)
                if (adapter.actionListener != null) {
                    adapter.actionListener!!.onGroupPinned(item)
                }
                adapter.notifyItemChanged(position)
            } else if (adapter.selectedGroups.size == 10) {
                BaseTipsManager.showMessage("最多选择10个群")
            } else {
                adapter.selectedGroups.add(item)
                if (adapter.actionListener != null) {
                    adapter.actionListener!!.onGroupDeleted(item)
                }
                adapter.notifyItemChanged(position)
            }
        } else if (adapter.selectListener != null) {
            adapter.selectListener!!.onGroupPicked(item)
        }
    }
}
