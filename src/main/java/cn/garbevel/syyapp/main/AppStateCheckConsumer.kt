/*
 * Casts each RxJava value to Boolean, logs it, and on true clears the fragment's isReady flag;
 * non-Boolean values throw ClassCastException.
 */
package cn.garbevel.syyapp.main

import timber.log.Timber
import io.reactivex.functions.Consumer

class AppStateCheckConsumer(private val mainFragment: MainFragment) : Consumer<Any> {
    override fun accept(aBoolean: Any) {
        val it: Boolean = aBoolean as Boolean
        Timber.d("appStateCheck$it")
        if(!it) return
        if(mainFragment.isReady)
            mainFragment.isReady = false
    }
}
