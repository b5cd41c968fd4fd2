/*
 * Reacts to a deleted activity by removing it from the adapter, redrawing the list and refreshing
 * the count. When the list is left empty, it shows the empty state and the empty view.
 */
package cn.garbevel.syyapp.main.presentation.activity

import cn.garbevel.library.net_lib.utils.etag.DimenUtils

import com.android.base.utils.android.views.ViewUtils
import com.app.base.data.models.SimpleActivityData

internal class DeleteActivityHandle(val fragment: ActivitiesFragment) :
    (SimpleActivityData) -> Unit {

    override fun invoke(data: SimpleActivityData) {
        ActivitiesFragment.getAdapter(fragment).remove(data)
        ActivitiesFragment.getAdapter(fragment).notifyDataSetChanged()
        ActivitiesFragment.refreshCount(fragment)
        if (fragment.isEmpty()) {
            ActivitiesFragment.showEmptyState(fragment)
            ActivitiesFragment.getEmptyView(fragment)?.apply { ViewUtils.show(this) }
        }
        // For any status except 0, the local copy is removed under the current group. The activity
        // request is then passed with a DeleteDataRefresh to DimenUtils.applyToAll.
        if (data.publishStatus != 0) {
            ActivitiesFragment.getCurrentTag(fragment)?.groupId?.apply {
                ActivitiesFragment.getActivityViewModel(fragment).removeLocalData(this, data.localId)
            }
            DimenUtils.applyToAll(
                ActivitiesFragment.getActivityRequest(fragment),
                DeleteDataRefresh(this)
            )
        }
        // The current edit data is cleared on every path, after the list has been updated.
        ActivitiesFragment.setCurrentEditData(fragment, null)
    }
}
