/*
 * Shared Boolean and String events. Posters pass a key to d and call postValue, and observers
 * return c(key) as LiveData. A null receiver falls back to the type's class name where a default
 * exists, and otherwise throws at !!.
 */
package cn.garbevel.syyapp.main.events

import androidx.lifecycle.LiveData
import com.android.base.app.aac.LiveBus

object CommonLiveBus : LiveBus() {
    fun postSwitch(value: Boolean, receiver: String?) {
        d(receiver!!).postValue(value)
    }

    fun observeFlag(receiver: String?): LiveData<Boolean> {
        return c(receiver!!)
    }

    fun postFlag(flag: Boolean, receiver: String?) {
        d(receiver!!).postValue(flag)
    }

    /**
     * A default or null receiver both key on Boolean's class name, so callers may omit it.
     */
    fun postBoolean(flag: Boolean = true, receiver: String? = Boolean::class.java.name) {
        d(receiver ?: Boolean::class.java.name).postValue(flag)
    }

    fun observeText(receiver: String? = null): LiveData<String> {
        return c(receiver ?: String::class.java.name)
    }

    fun postText(value: String = "", receiver: String? = null) {
        d(receiver ?: String::class.java.name).postValue(value)
    }

    /** Posts on the default String channel, the one [observeText] gives without a receiver. */
    fun postStringValue(value: String = "") {
        postText(value)
    }
}
