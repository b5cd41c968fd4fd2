package cn.garbevel.syyapp.phone.bus

import com.android.base.app.aac.LiveBus

/**
 * One process-wide instance, so every user of it shares the same bus.
 */
object PhoneLiveBus : LiveBus() {
    /** The bus itself, under the names its callers use. */
    val liveBus: LiveBus get() = this
    val ReceiverBus: LiveBus get() = this
}
