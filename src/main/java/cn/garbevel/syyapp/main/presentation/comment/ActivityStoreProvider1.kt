package cn.garbevel.syyapp.main.presentation.comment

import androidx.fragment.app.Fragment

/**
 * Lambda provider class: returns the host activity's viewModelStore.
 */
class ActivityStoreProvider1(val fragment: Fragment) : () -> Any {
    /**
     * Throws IllegalStateException if the fragment has no host activity when invoked.
     */
    override fun invoke(): Any {
        return fragment.requireActivity().viewModelStore
    }
}
