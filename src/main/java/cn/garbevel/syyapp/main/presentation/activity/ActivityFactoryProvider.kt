/*
 * Supplies, on each call, the default ViewModel factory of the fragment's host activity. Calling
 * it while the fragment is unattached throws.
 */
package cn.garbevel.syyapp.main.presentation.activity

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
