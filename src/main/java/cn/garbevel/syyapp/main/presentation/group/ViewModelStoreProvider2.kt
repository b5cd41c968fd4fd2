/*
 * Supplies a ViewModelStore by calling ownerProducer on each invoke and reading its result's
 * store.
 */
package cn.garbevel.syyapp.main.presentation.group

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider2(private val ownerProducer: () -> Any): () -> ViewModelStore {

    public override fun invoke(): ViewModelStore {
        // The cast throws ClassCastException if the produced object is not a ViewModelStoreOwner.
        val viewModelStore: ViewModelStore = (ownerProducer.invoke() as ViewModelStoreOwner).getViewModelStore();
        return viewModelStore;
    }
}
