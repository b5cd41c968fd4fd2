/*
 * Lets callers obtain the activity's default ViewModelProvider.Factory by invoking a plain
 * Function0.
 */
package cn.garbevel.syyapp.main

import androidx.activity.ComponentActivity

class ViewModelFactoryGetter3(
    private val activity: ComponentActivity
) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        // Each invocation reads the activity property again rather than storing it here.
        return activity.defaultViewModelProviderFactory
    }

}
