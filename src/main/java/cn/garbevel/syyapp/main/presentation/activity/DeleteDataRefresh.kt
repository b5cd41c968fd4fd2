/*
 * Callback that removes an activity from the adapter of the handler's fragment, redraws the whole
 * list and refreshes the count. If nothing is left, it shows the empty state and makes the empty
 * view visible when one exists.
 */
package cn.garbevel.syyapp.main.presentation.activity

import com.app.base.data.models.SimpleActivityData

import com.android.base.utils.android.views.ViewUtils

internal class DeleteDataRefresh(private val handler: DeleteActivityHandle) : (SimpleActivityData) -> Unit {
    override fun invoke(data: SimpleActivityData) {
        ActivitiesFragment.getAdapter(handler.fragment).remove(data)
        ActivitiesFragment.getAdapter(handler.fragment).notifyDataSetChanged()
        ActivitiesFragment.refreshCount(handler.fragment)
        if (handler.fragment.isEmpty()) {
            ActivitiesFragment.showEmptyState(handler.fragment)
            ActivitiesFragment.getEmptyView(handler.fragment)?.apply { ViewUtils.show(this) }
        }
    }
}
