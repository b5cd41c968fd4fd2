/*
 * Owner producer that simply returns the held fragment, usable wherever a ViewModelStoreOwner is
 * expected.
 */
package cn.garbevel.syyapp.group.presentation.set

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

// Lambda class for GroupSetFragment
class GroupSetFragmentViewModels5(private val fragment: Fragment) : Lambda<Any>(0), () -> Any {
    override fun invoke() = fragment
}
