/*
 * Returns the activity's ViewModelStore whenever this Function0 is invoked.
 */
package cn.garbevel.syyapp.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ViewModelStoreGetter4(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Read fresh from the activity each time; nothing is stored here.
        return activity.viewModelStore
    }

}
