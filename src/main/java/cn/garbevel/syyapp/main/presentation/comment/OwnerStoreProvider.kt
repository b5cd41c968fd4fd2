package cn.garbevel.syyapp.main.presentation.comment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Lambda provider for getting the ViewModelStore, given an owner
 */
class OwnerStoreProvider(val ownerProducer: () -> Any) : () -> Any {
    override fun invoke(): Any {
        // Throws ClassCastException if the producer returns something that is not a
        // ViewModelStoreOwner.
        val viewModelStore: ViewModelStore = (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
        return viewModelStore
    }
}
