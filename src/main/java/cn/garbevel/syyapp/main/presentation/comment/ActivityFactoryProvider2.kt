/*
 * Fetches the host activity's default ViewModel factory lazily, only when the function is invoked.
 */
package cn.garbevel.syyapp.main.presentation.comment

import androidx.fragment.app.Fragment

/**
 * Lambda class providing default Activity ViewModelProvider.Factory
 */
class ActivityFactoryProvider2(val fragment: Fragment) : () -> Any {
    override fun invoke(): Any {
        // requireActivity throws IllegalStateException if the fragment is not attached at call
        // time.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
