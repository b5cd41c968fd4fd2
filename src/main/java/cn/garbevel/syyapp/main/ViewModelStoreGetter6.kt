/*
 * Lets the activity's ViewModelStore be fetched lazily through a Function0.
 */
package cn.garbevel.syyapp.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ViewModelStoreGetter6(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // The property is read per invocation, not captured at construction.
        return activity.viewModelStore
    }

}
