/*
 * Calls ownerProducer on each invocation and returns that owner's ViewModelStore; a result that is
 * not a ViewModelStoreOwner throws ClassCastException.
 */
package cn.garbevel.syyapp.main.presentation.tag

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider4(
  private val ownerProducer: () -> Any
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    val  storeOwner = ownerProducer() as ViewModelStoreOwner
    return  storeOwner.viewModelStore
  }
}
