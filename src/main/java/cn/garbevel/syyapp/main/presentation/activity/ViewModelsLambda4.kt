/*
 * Resolves the owner through ownerProducer at each invoke and returns its ViewModelStore rather
 * than caching either one.
 */
package cn.garbevel.syyapp.main.presentation.activity

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsLambda4(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().getViewModelStore()
    }
}
