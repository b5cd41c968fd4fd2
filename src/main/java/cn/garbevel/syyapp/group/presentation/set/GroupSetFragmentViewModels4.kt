/*
 * Store producer that casts the owner producer's result to ViewModelStoreOwner and returns its
 * viewModelStore. A non-owner throws ClassCastException.
 */
package cn.garbevel.syyapp.group.presentation.set

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class GroupSetFragmentViewModels4(private val ownerProducer: () -> Any) : Lambda<Any>(0), () -> Any {
    override fun invoke() = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
