package cn.garbevel.syyapp.main

import com.android.base.app.aac.LiveBus

/** The channel under [key], as the main screens observe it. */
fun LiveBus.with(key: String): LiveBus.Channel = getChannel(key)
