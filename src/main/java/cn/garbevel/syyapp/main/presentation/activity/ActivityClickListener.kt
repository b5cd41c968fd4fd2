/*
 * Routes clicks on an ActivitiesFragment, passed in as an untyped target, by an integer kind. Kind
 * 0 reloads the activity list for the current tag. Kind 1 posts true on the
 * "group_activity_refresh" channel and pops the activity's back stack. Any other kind throws.
 */
package cn.garbevel.syyapp.main.presentation.activity

import android.view.View

import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.main.events.GroupBulletinLiveBus

import com.app.base.AppContext
import com.app.base.data.models.toGroupTag

class ActivityClickListener(private val kind: Int, private val target: Any) : View.OnClickListener{
    override fun onClick(v: View?) {
        when(kind) {
            0 -> {
                target as ActivitiesFragment
                AppContext.get()
                // When offline, the network error is shown and the click stops before any state is
                // reset.
                if (!NetworkUtil.isConnected()) {
                    DimenUtils.showNetworkError()
                    return
                }
                // While a publish is in progress, the click does nothing.
                if (ActivitiesFragment.getPublishController(target).isPublishing()) return
                // If there is no current tag, nothing is reset or loaded.
                val currentTag = ActivitiesFragment.getCurrentTag(target) ?: return
                val groupId = currentTag.groupId
                // The publish controller and view model are reset before loadData, so the reload
                // starts from cleared state for that group.
                ActivitiesFragment.getPublishController(target).reset(groupId)
                ActivitiesFragment.getActivityViewModel(target).reset()
                target.listPresenter.loadData(currentTag.toGroupTag(), false)
            }
            1 -> {
                target as ActivitiesFragment
                GroupBulletinLiveBus.channel("group_activity_refresh").postValue(true)
                target.requireActivity().supportFragmentManager.popBackStack()
            }
            else -> throw NullPointerException()
        }
    }
}
