package cn.garbevel.syyapp.main.presentation.comment

import androidx.fragment.app.Fragment

/**
 * Lambda provider for the Activity's ViewModelStore
 */
class ActivityStoreProvider3(val fragment: Fragment) : () -> Any {
    /**
     * Must be invoked while attached, or requireActivity throws IllegalStateException.
     */
    override fun invoke(): Any {
        return fragment.requireActivity().viewModelStore
    }
}
