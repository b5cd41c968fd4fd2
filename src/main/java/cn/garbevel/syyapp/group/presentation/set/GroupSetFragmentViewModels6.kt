/*
 * Store producer that returns viewModelStore from the owner producer's result. It throws
 * ClassCastException if that result is not a ViewModelStoreOwner.
 */
package cn.garbevel.syyapp.group.presentation.set

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class GroupSetFragmentViewModels6(private val ownerProducer: () -> Any) : Lambda<Any>(0), () -> Any {
    override fun invoke() = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
