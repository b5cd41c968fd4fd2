package cn.garbevel.syyapp.account.bus

import com.android.base.app.aac.LiveBus

/**
 * All behavior comes from LiveBus; this object is the account module's single bus instance.
 */
object AccountLiveBus : LiveBus() {
    /** The bus itself, under the name its callers use. */
    val liveBus: LiveBus get() = this
}
