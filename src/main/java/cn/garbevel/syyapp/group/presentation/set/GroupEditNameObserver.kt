/*
 * Handles the results of saving a group name, with caseIndex choosing the handler. Index 0 takes
 * the saved GroupInfoData, announces the new name and group on GroupLiveBus, and pops the host
 * activity's fragment back stack. Index 1 passes a failed Resource to the fragment's error
 * handler.
 */
package cn.garbevel.syyapp.group.presentation.set

import androidx.lifecycle.Observer
import cn.garbevel.syyapp.main.events.GroupLiveBus
import com.android.base.data.Resource
import com.app.base.data.api.GroupInfoData
import com.app.base.data.models.EditEvent
import com.app.base.data.models.EventGroupInfo

class GroupEditNameObserver<T>(private val caseIndex: Int, private val target: Any) : Observer<T> {

    override fun onChanged(t: T) {
        when (caseIndex) {
            0 -> {
                val data: GroupInfoData = t as GroupInfoData
                // Null info fields become empty strings, so the event always carries a non-null
                // name and groupId.
                val eventMessage = EditEvent(data.info?.name ?: "", editType = 1001, groupId = data.info?.id ?: "")
                GroupLiveBus.postEdit(eventMessage)
                GroupLiveBus.postEventGroup(EventGroupInfo(false, data.info))
                val mNavController = (target as GroupEditNameFragment).requireActivity().getSupportFragmentManager()
                mNavController.popBackStack()
            }

            1 -> {
                val errorResource = t as Resource<*>
                if (errorResource.isError()) {
                    (target as GroupEditNameFragment).errorHandler.onError(errorResource.error())
                }
            }

            else -> throw NullPointerException()
        }
    }
}
