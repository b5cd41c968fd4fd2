/*
 * Supplies a ViewModelStore lazily: each invocation passes the held fragment and two fixed strings
 * to CommonHelpers.getViewModelStore.
 */
package cn.garbevel.syyapp.main.presentation.tag

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import app.common.CommonHelpers

internal class ActivityStoreProvider1(
  private val fragment: Fragment
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = CommonHelpers.getViewModelStore(fragment, "requireActivity()", "requireActivity().viewModelStore")
}
