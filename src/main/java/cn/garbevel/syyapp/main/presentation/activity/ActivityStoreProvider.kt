/*
 * Supplies the host activity's ViewModelStore, so view models kept there outlive the fragment. It
 * throws when the fragment is unattached.
 */
package cn.garbevel.syyapp.main.presentation.activity

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreProvider(private val fragment: Fragment) :() -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
