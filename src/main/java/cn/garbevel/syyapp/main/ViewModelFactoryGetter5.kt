/*
 * Adapts the activity's default ViewModel factory to the Function0 shape so it can be fetched on
 * demand.
 */
package cn.garbevel.syyapp.main

import androidx.activity.ComponentActivity

class ViewModelFactoryGetter5(
    private val activity: ComponentActivity
) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        // Nothing is held between calls; the activity is asked each time.
        return activity.defaultViewModelProviderFactory
    }

}
