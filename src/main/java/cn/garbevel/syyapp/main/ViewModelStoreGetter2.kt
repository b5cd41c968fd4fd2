/*
 * Exposes the activity's ViewModelStore as a no-argument function, so callers fetch it when
 * needed.
 */
package cn.garbevel.syyapp.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ViewModelStoreGetter2(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // The store is looked up on every call, not kept.
        return activity.viewModelStore
    }

}
