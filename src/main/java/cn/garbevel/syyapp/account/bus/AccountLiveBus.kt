package cn.garbevel.syyapp.account.bus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.android.base.app.aac.LiveBus

/**
 * All behavior comes from LiveBus; this object is the account module's single bus instance.
 */
object AccountLiveBus : LiveBus() {
    /** The bus itself, under the name its callers use. */
    val liveBus: LiveBus get() = this
}

/**
 * Observes the values posted from now on. The bus keeps the last value of each channel: a login result posted for an
 * earlier login page is not this page's (after a logout it would sign the old user in again).
 */
fun <T> LiveData<T>.observeNew(owner: LifecycleOwner, observer: Observer<T>) {
    // The kept value is the first one handed to a new observer; a later post of an equal value (true again) counts.
    var skipKept = value != null
    observe(owner, Observer<T> { if (skipKept) skipKept = false else observer.onChanged(it) })
}
