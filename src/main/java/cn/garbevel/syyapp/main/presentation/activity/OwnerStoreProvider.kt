/*
 * Calls ownerProducer on every invocation and returns that owner's ViewModelStore, so the owner is
 * looked up only when the store is needed.
 */
package cn.garbevel.syyapp.main.presentation.activity

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerStoreProvider(val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
