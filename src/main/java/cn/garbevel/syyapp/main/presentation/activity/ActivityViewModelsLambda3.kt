/*
 * Yields the ViewModelStore of the fragment's host activity; requireActivity throws if the
 * fragment is not attached when invoked.
 */
package cn.garbevel.syyapp.main.presentation.activity

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelsLambda3(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val requireActivity = fragment.requireActivity()
        return requireActivity.getViewModelStore()
    }
}
