/*
 * Zero-argument producer that returns whatever CommonHelpers.getViewModelStore gives for the held
 * fragment. The two descriptive strings are passed through unchanged.
 */
package cn.garbevel.syyapp.group.presentation.set

import androidx.fragment.app.Fragment
import app.common.CommonHelpers
import kotlin.jvm.internal.Lambda

class GroupSetFragmentActivityViewModels1(private val fragment: Fragment) : Lambda<Any>(0), () -> Any {
    override fun invoke() = CommonHelpers.getViewModelStore(fragment, "requireActivity()", "requireActivity().viewModelStore")
}
