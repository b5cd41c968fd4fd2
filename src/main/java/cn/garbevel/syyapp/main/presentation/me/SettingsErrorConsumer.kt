/*
 * Forwards each error from an Rx stream to the SettingsFragment's errorCallback, after casting the
 * value to Throwable.
 */
package cn.garbevel.syyapp.main.presentation.me

import io.reactivex.functions.Consumer

internal class SettingsErrorConsumer<T>(private val fragment: SettingsFragment) :
    Consumer<T> {
    public override fun accept(t: T) {
        fragment.errorCallback.onError(t as Throwable)
    }
}
