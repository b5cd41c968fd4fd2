/*
 * Calls ownerProducer on every invoke and returns that owner's ViewModelStore, so the store
 * follows whatever owner it yields.
 */
package cn.garbevel.syyapp.main.presentation.activity

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsLambda2(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().getViewModelStore()
    }
}
