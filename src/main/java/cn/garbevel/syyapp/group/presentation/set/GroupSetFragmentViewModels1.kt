/*
 * Owner producer that returns the held fragment itself. Fragment is a ViewModelStoreOwner, so a
 * store producer can cast it.
 */
package cn.garbevel.syyapp.group.presentation.set

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

// Lambda class for GroupSetFragment
class GroupSetFragmentViewModels1(private val fragment: Fragment) : Lambda<Any>(0), () -> Any {
    override fun invoke() = fragment
}
