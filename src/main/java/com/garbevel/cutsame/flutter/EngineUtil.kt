package com.garbevel.cutsame.flutter

import com.app.base.AppContext
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant

/**
 * 预热 flutter 引擎：第一次 initialize 时创建引擎并注册插件（视频引擎插件等），之后复用。
 */
class EngineUtil private constructor() {

    var engine: FlutterEngine? = null
        private set

    fun initialize() {
        if (engine == null) {
            engine = FlutterEngine(AppContext.getContext()).also { GeneratedPluginRegistrant.registerWith(it) }
        }
    }

    companion object {
        private val instance = EngineUtil()

        @JvmStatic
        fun get(): EngineUtil = instance
    }
}
