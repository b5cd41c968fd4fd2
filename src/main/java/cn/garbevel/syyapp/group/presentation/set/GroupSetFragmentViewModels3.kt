/*
 * Owner producer that returns the held fragment, which as a Fragment can act as a
 * ViewModelStoreOwner.
 */
package cn.garbevel.syyapp.group.presentation.set

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

// Lambda class for GroupSetFragment
class GroupSetFragmentViewModels3(private val fragment: Fragment) : Lambda<Any>(0), () -> Any {
    override fun invoke() = fragment
}
