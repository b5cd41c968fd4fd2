/*
 * Returns the ViewModelStore of the activity hosting the fragment; invoking it before attachment
 * makes requireActivity throw.
 */
package cn.garbevel.syyapp.main.presentation.activity

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelsLambda5(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val requireActivity = fragment.requireActivity()
        return requireActivity.getViewModelStore()
    }
}
