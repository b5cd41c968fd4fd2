/*
 * Handles the result of a group-creation request. It hides the loading dialog, re-enables the
 * create button and raises the stored user's group count. When a group came back, it fills in the
 * group's role and join time, hands the group to the view model and leaves the screen. It then
 * broadcasts the group, unless the fragment was opened from moving a user.
 */
package cn.garbevel.syyapp.group.presentation.create

import android.widget.Button
import androidx.lifecycle.Observer
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.events.GroupLiveBus
import com.app.base.data.api.GroupInfoData
import com.app.base.data.api.coverValue
import com.app.base.data.models.GroupInfo
import com.app.base.data.models.User

class GroupCreateObserver<T>(private val fragment: GroupCreateFragment) : Observer<T> {
    override fun onChanged(item: T) {
        // The cast assumes every emitted value is a GroupInfoData; any other type throws
        // ClassCastException.
        val data = item as GroupInfoData
        fragment.dismissLoadingDialog()
        val view = fragment.requireView()
        val btn: Button = view.findViewById(R.id.groupCreateBtn)
        btn.isEnabled = true
        val user: User = fragment.appDataSource.user()
        // The count is raised before the null check on info, so it grows even when no group is
        // returned.
        fragment.appDataSource.saveUser(user.copy(groupNum = user.groupNum + 1))
        val groupTag = data.info
        if (groupTag != null) {
            groupTag.role = data.role.coverValue()
            // A zero join time counts as unset and is replaced with the current clock time in
            // milliseconds.
            if (groupTag.joinTime == 0L) {
                groupTag.joinTime = System.currentTimeMillis()
            }
            fragment.viewModel.addNewGroup(groupTag)
            fragment.popBackOrFinish()
            if (!fragment.isFromMoveUser) {
                GroupLiveBus.mutableLiveData(GroupInfo::class.java.name)
                    .postValue(groupTag)
            }
        }
    }
}
