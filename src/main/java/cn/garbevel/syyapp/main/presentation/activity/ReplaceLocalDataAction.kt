/*
 * Callback that replaces one locally kept activity by localId and saves the group's list. It
 * searches the list it receives for the last item with a matching localId. It then writes data at
 * that index into the constructor's list and stores that list under groupId.
 */
package cn.garbevel.syyapp.main.presentation.activity

import com.app.base.AppContext
import com.app.base.data.models.SimpleActivityData

internal class ReplaceLocalDataAction(
        private val localId: String,
        private val data: SimpleActivityData,
        private val localActivityListData: MutableList<SimpleActivityData>?,
        private val groupId: String


) : (List<SimpleActivityData>) -> Unit {
    override fun invoke(localActivityList: List<SimpleActivityData>) {

        var position = -1

        localActivityList.forEachIndexed { pos, item ->
            if (item.localId == localId) {
                position = pos
            }
        }

        // The index comes from the argument list but is applied to localActivityListData, so the
        // two must line up; when a match is found, a null constructor list makes the !! throw.
        if (position != -1) {

            localActivityListData!![position] = data

            AppContext.storageManager().activityStorage().put(groupId, localActivityListData)
        }
    }
}
