/*
 * Turns an owner producer into a ViewModelStore producer. The owner is fetched on every call and
 * must be a ViewModelStoreOwner, otherwise the cast fails.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** 将 ViewModelStoreOwner 转换为 ViewModelStore。 */
class OwnerStoreProvider(private val ownerProducer: Function0<Any?>) :
  Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore =
    (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
}
