/*
 * Clears the fragment's taskDialog reference once the observed lifecycle reaches onDestroy, so the
 * fragment holds no dialog afterwards.
 */
package cn.garbevel.syyapp.main.presentation.group

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class GroupHomeFragmentLifecycleObserver internal constructor(
    key: String,
    private val fragment: GroupHomeFragment,
    fromClick: Boolean
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.taskDialog = null
    }
}
