/*
 * Fetches the owner from ownerProducer when invoked and returns its ViewModelStore, so the
 * producer decides the store's scope.
 */
package cn.garbevel.syyapp.main.presentation.activity

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsLambda6(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().getViewModelStore()
    }
}
