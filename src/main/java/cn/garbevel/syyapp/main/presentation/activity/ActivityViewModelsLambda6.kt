/*
 * Supplies the host activity's default view model factory at invoke time; requireActivity throws
 * if the fragment has no activity.
 */
package cn.garbevel.syyapp.main.presentation.activity

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelsLambda6(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val requireActivity = fragment.requireActivity()
        return requireActivity.getDefaultViewModelProviderFactory()
    }
}
