/*
 * Supplies a ViewModelProvider.Factory lazily: each invocation passes the held fragment and two
 * fixed strings to CommonHelpers.getDefaultViewModelFactory.
 */
package cn.garbevel.syyapp.main.presentation.tag

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.common.CommonHelpers

internal class ActivityFactoryProvider8(
  private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory = CommonHelpers.getDefaultViewModelFactory(fragment, "requireActivity()", "requireActivity().defaultViewModelProviderFactory")
}
