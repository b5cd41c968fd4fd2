/*
 * Wraps the activity so that invoking this object returns its default ViewModelProvider.Factory.
 */
package cn.garbevel.syyapp.main

import androidx.activity.ComponentActivity

class ViewModelFactoryGetter7(
    private val activity: ComponentActivity
) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        // The lookup happens per call instead of once at construction.
        return activity.defaultViewModelProviderFactory
    }

}
