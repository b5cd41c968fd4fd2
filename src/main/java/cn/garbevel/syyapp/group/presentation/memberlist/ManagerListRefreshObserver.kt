/*
 * When the result's isNullData is false, posts true on the manager-list refresh channel of
 * GroupLiveBus and then pops the back stack to leave the add-manager page.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import androidx.lifecycle.Observer
import cn.garbevel.syyapp.group.data.SimpleData
import cn.garbevel.syyapp.main.events.GroupLiveBus

class ManagerListRefreshObserver(
    private val fragment: GroupAddManagerFragment
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (!((value as SimpleData).isNullData)) {
            GroupLiveBus.mutableLiveData("receiver_group_set_manager_list_refresh").postValue(true)
            fragment.requireActivity().supportFragmentManager.popBackStack()
        }
    }
}
