package cn.garbevel.syyapp.edu.livebus

import com.android.base.app.aac.LiveBus

/**
 *description：LiveBus单例
 */
object AppLiveBus : LiveBus()
