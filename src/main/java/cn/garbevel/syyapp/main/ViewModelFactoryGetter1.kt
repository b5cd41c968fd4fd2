/*
 * Hands out the activity's default ViewModel factory through a no-argument function interface.
 */
package cn.garbevel.syyapp.main

import androidx.activity.ComponentActivity

class ViewModelFactoryGetter1(
    private val activity: ComponentActivity
) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        // The property is read on every call, so nothing is cached in this wrapper.
        return activity.defaultViewModelProviderFactory
    }

}
