/*
 * Removes the row from the adapter, then deletes its local copy by localId under the current
 * group. The adapter removal always happens, and the result is null when there is no current tag
 * or group id.
 */
package cn.garbevel.syyapp.main.presentation.activity

import com.app.base.data.models.SimpleActivityData

class ClearEditDataAction(private val fragment: ActivitiesFragment) : (SimpleActivityData) -> Unit? {
    override fun invoke(data: SimpleActivityData): Unit? {
        ActivitiesFragment.getAdapter(fragment).remove(data)
        return ActivitiesFragment.getCurrentTag(fragment)?.groupId?.let {
            ActivitiesFragment.getActivityViewModel(fragment).removeLocalData(it, data.localId)
        }
    }
}
