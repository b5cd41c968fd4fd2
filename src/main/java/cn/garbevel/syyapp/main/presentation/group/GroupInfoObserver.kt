/*
 * Observer that applies fetched group info to the fragment. It first sets isManager, and sets
 * isPageActive when the current user owns the group. It then copies role and perms to the group
 * tag before the manager and info callbacks run, submits subscribe info, and redraws the whole
 * feed.
 */
package cn.garbevel.syyapp.main.presentation.group

import androidx.lifecycle.Observer
import cn.garbevel.library.net_lib.utils.etag.runIfNotNull
import com.app.base.data.api.GroupInfoData
import com.app.base.data.api.RoleEnum
import com.app.base.data.api.coverValue

class GroupInfoObserver<T>(val groupFragment: GroupBaseFragment) :Observer<T>{
    override fun onChanged(t: T) {
        val response = t as GroupInfoData
        groupFragment.isManager =response.role == RoleEnum.MANAGER
        groupFragment.isPageActive =groupFragment.appDataSource.user().id == response.info?.ownerId
        // A null role falls back to NORMAL here, while isManager above is simply false.
        groupFragment.groupTag?.role = response.role?:RoleEnum.NORMAL
        groupFragment.groupTag?.perms = response.info?.perms?.toMutableList()
        groupFragment.postItemBinder.bindGroupSetViewModel(groupFragment.groupSetViewModel)
        groupFragment.postItemBinder.bindFeedViewModel(groupFragment.feedViewModel)
        groupFragment.onManagerChanged(groupFragment.isManager)
        groupFragment.onGroupInfoChanged(response.info)
        response.info.runIfNotNull{
            groupFragment.postPublishViewModel.submitSubscribeInfo(this,response.role)
        }
        groupFragment.baseGroupInfo?.role = coverValue(response.role)
        groupFragment.feedAdapter.notifyDataSetChanged()
    }
}
