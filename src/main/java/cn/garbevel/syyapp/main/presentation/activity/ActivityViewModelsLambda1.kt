/*
 * Returns the host activity's ViewModelStore, so view models are scoped to the activity; throws if
 * the fragment is unattached.
 */
package cn.garbevel.syyapp.main.presentation.activity

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelsLambda1(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val requireActivity = fragment.requireActivity()
        return requireActivity.getViewModelStore()
    }
}
