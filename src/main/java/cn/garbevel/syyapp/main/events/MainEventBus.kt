package cn.garbevel.syyapp.main.events

import com.android.base.app.aac.LiveBus

/**
 * App-wide channels of the main screen, keyed by receiver name ("receiver_tab_icon_config",
 * "receiver_bind_phone_config").
 */
object MainEventBus : LiveBus()
