/*
 * Returns the host activity's ViewModelStore only when invoked, so activity-scoped state is
 * shared.
 */
package cn.garbevel.syyapp.main.presentation.comment

import androidx.fragment.app.Fragment

/**
 * Lambda object: provides Activity's ViewModelStore
 */
class ActivityStoreProvider2(val fragment: Fragment) : () -> Any {
    override fun invoke(): Any {
        // Throws IllegalStateException when called while the fragment is detached.
        return fragment.requireActivity().viewModelStore
    }
}
