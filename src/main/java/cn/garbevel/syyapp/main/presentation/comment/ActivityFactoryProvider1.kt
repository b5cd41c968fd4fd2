package cn.garbevel.syyapp.main.presentation.comment

import androidx.fragment.app.Fragment

/**
 * Lambda class: provides the host activity's default ViewModelProvider.Factory
 */
class ActivityFactoryProvider1(val fragment: Fragment) : () -> Any {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
