/*
 * When the observed value turns true, adds task type 5 and, once resumed, dismisses the task
 * dialog if owner tasks exist.
 */
package cn.garbevel.syyapp.main.presentation.group

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay

/**
 * Observer for task visibility.
 */
class TaskVisibilityObserver<T>(
    private val fragment: GroupHomeFragment
) : Observer<T> {

    override fun onChanged(data: T) {
        // A false value does nothing. The cast fails for anything that is not a Boolean.
        if (data as Boolean) {
            fragment.taskTypes.add(5)

            // The 500 ms delay runs only while the fragment is resumed, so the check happens after
            // the page is back in front.
            fragment.lifecycleScope.launchWhenResumed {
                delay(500)
                if (fragment.hasOwnerTasks()) {
                    fragment.taskDialog?.dismiss()
                }
            }
        }
    }
}
