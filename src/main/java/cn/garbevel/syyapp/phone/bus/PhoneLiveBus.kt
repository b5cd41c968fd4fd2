package cn.garbevel.syyapp.phone.bus

import com.android.base.app.aac.LiveBus

/**
 * One process-wide instance, so every user of it shares the same bus.
 */
object PhoneLiveBus : LiveBus()
