/*
 * Supplies a ViewModelProvider.Factory on demand by passing the held fragment and two strings
 * naming requireActivity() and its default factory to CommonHelpers.getDefaultViewModelFactory.
 */
package cn.garbevel.syyapp.main.presentation.group

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.common.CommonHelpers

class ActivityViewModelFactory8(private val fragment: Fragment): () -> ViewModelProvider.Factory {

    public override fun invoke(): ViewModelProvider.Factory {
        // Nothing is cached here, so every invoke repeats the lookup.
        return CommonHelpers.getDefaultViewModelFactory(fragment, "requireActivity()", "requireActivity().defaultViewModelProviderFactory");
    }
}
