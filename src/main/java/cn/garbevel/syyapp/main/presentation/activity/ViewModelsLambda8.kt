/*
 * Each invoke asks ownerProducer for the current owner and returns that owner's ViewModelStore,
 * keeping nothing between calls.
 */
package cn.garbevel.syyapp.main.presentation.activity

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsLambda8(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().getViewModelStore()
    }
}
