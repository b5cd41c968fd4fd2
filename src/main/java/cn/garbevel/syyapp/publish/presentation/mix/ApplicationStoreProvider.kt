/*
 * Exposes the result of getStore() through the Function0<Any?> interface so it can be passed where
 * a producer is expected.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import com.app.base.getStore

/** 获取应用级（非 Owner）的 viewModelStore。 */
object ApplicationStoreProvider : Function0<Any?> {
  override fun invoke(): Any = getStore()
}
