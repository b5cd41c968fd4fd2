/*
 * Store producer that calls the owner producer and casts the result to ViewModelStoreOwner. A
 * result that is not one throws ClassCastException.
 */
package cn.garbevel.syyapp.group.presentation.set

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class GroupSetFragmentViewModels2(private val ownerProducer: () -> Any) : Lambda<Any>(0), () -> Any {
    override fun invoke() = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
