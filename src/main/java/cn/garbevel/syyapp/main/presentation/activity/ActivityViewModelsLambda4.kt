/*
 * Gives the host activity's default ViewModelProvider.Factory, looked up on each invoke; throws if
 * the fragment is not attached.
 */
package cn.garbevel.syyapp.main.presentation.activity

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelsLambda4(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val requireActivity = fragment.requireActivity()
        return requireActivity.getDefaultViewModelProviderFactory()
    }
}
