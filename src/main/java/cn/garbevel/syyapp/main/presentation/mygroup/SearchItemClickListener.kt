/*
 * Handles a tap on a group search result: in MULTI mode it toggles the group in the adapter's
 * selectedSet and redraws the list, otherwise it reports the group straight to the listener.
 */
package cn.garbevel.syyapp.main.presentation.mygroup

import android.view.View
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.data.models.BaseGroupInfo

internal class SearchItemClickListener(
    private val adapter: GroupSearchAdapter,
    private val item: BaseGroupInfo
) : (View) -> Unit {
    override fun invoke(itemView: View) {
        if (adapter.type == SearchType.MULTI) {
            if (adapter.isGroupSelected(item)) {
                adapter.selectedSet.remove(item)
            } else {
                // selectMode caps the selection: with selectMode 3 and three groups chosen, a
                // fourth tap shows a tip and adds nothing.
                if (adapter.selectedSet.size >= adapter.selectMode) {
                    BaseTipsManager.showMessage("最多只能选择${adapter.selectMode}个群")
                } else {
                    adapter.selectedSet.add(item)
                }
            }
            adapter.listener?.onClearSelection()

            adapter.notifyDataSetChanged()
        } else {
            adapter.listener?.onGroupChosen(item)
        }
    }
}
