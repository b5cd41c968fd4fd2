package cn.garbevel.syyapp.main.presentation.comment

import com.android.base.app.aac.LiveBus

/** The channel under [key], as the comment page observes its events. */
fun LiveBus.event(key: String): LiveBus.Channel = getChannel(key)
