/*
 * Supplies a ViewModelStore on demand by passing the held fragment and two strings naming
 * requireActivity() and its viewModelStore to CommonHelpers.getViewModelStore, uncached.
 */
package cn.garbevel.syyapp.main.presentation.group

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import app.common.CommonHelpers

class ActivityViewModelStore3(private val fragment: Fragment): () -> ViewModelStore {

    public override fun invoke(): ViewModelStore {
        return CommonHelpers.getViewModelStore(this.fragment, "requireActivity()", "requireActivity().viewModelStore");
    }
}
