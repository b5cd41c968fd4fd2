/*
 * Returns the host activity's default ViewModel factory on each call. Unlike
 * ActivityFactoryProvider, it exposes the fragment as a public property.
 */
package cn.garbevel.syyapp.main.presentation.activity

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryProviderAlt(val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
