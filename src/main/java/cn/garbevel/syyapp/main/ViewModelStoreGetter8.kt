/*
 * Adapts the activity's ViewModelStore to a no-argument function for on-demand lookup.
 */
package cn.garbevel.syyapp.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ViewModelStoreGetter8(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Asked of the activity on each call.
        return activity.viewModelStore
    }

}
