/*
 * Reacts to group user data. It caches the current member's task types on the fragment and shows
 * or hides the bottom frame. It may show the owner's task dialog once, or sends non-owners to
 * group task handling. It always hands the data to the activity item binder and redraws the feed's
 * first row.
 */
package cn.garbevel.syyapp.main.presentation.group

import androidx.lifecycle.Observer
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.group.data.GroupUserData

/**
 * Observer for user data.
 */
class GroupUserObserver<T>(
    private val fragment: GroupHomeFragment
) : Observer<T> {

    override fun onChanged(data: T) {
        val userData = data as GroupUserData

        val items = userData.items
        items?.size // result unused

        val fragmentRef = fragment
        // The block runs with userData.self as its receiver. A null task list becomes an empty
        // mutable list, so taskTypes is always writable afterwards.
        DimenUtils.ifNotNull(userData.self) {
            val tasks = this.tasks?.toMutableList() ?: mutableListOf<Int>()
            fragmentRef.taskTypes = tasks

            // The bottom frame is hidden when the fragment reports owner tasks and shown
            // otherwise.
            if (fragmentRef.hasOwnerTasks()) {
                fragmentRef.setBottomFrameVisible(false)
            } else {
                fragmentRef.setBottomFrameVisible(true)

                if (fragmentRef.appDataSource.user().id == fragmentRef.groupTag?.ownerId) {
                    // All four conditions must hold. Clearing firstLoad after showing the dialog
                    // keeps later updates from opening it again.
                    if (fragmentRef.firstLoad && fragmentRef.taskDialog == null && fragmentRef.isResumeThisPage()) {
                        fragmentRef.showTaskDialog(false)
                        fragmentRef.firstLoad = false
                    }
                }
            }

            // This runs whenever groupTag is set, including after the owner branch above, and only
            // acts when the current user is not the owner.
            fragmentRef.groupTag?.let {
                if (fragmentRef.appDataSource.user().id != it.ownerId) {
                    fragmentRef.handleGroupTask(it.groupId)
                }
            }
        }

        // Row 0 is rebound after the binder holds the new data, so the header reflects it.
        fragment.activityItemBinder.userData = userData
        fragment.feedAdapter.notifyItemChanged(0)
    }
}
