/*
 * Same store lookup as ActivityStoreProvider, through the host activity, but the fragment is a
 * public property.
 */
package cn.garbevel.syyapp.main.presentation.activity

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreProviderAlt(val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
