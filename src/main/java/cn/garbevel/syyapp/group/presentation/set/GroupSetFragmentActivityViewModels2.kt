/*
 * Zero-argument producer that returns whatever CommonHelpers.getDefaultViewModelFactory gives for
 * the held fragment. The two strings are passed through as they stand.
 */
package cn.garbevel.syyapp.group.presentation.set

import androidx.fragment.app.Fragment
import app.common.CommonHelpers
import kotlin.jvm.internal.Lambda

class GroupSetFragmentActivityViewModels2(private val fragment: Fragment) : Lambda<Any>(0), () -> Any {
    override fun invoke() = CommonHelpers.getDefaultViewModelFactory(fragment, "requireActivity()", "requireActivity().defaultViewModelProviderFactory")
}
