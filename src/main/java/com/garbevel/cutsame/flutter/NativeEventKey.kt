package com.garbevel.cutsame.flutter

/**
 * <Flutter调用Native 发送事件key>
 */
class NativeEventKey {
    /**
     * Values are matched as exact strings against what Flutter sends. RESULT_ADD_MATERIAL_DATA
     * shares its value with FlutterEventKey.RESULT_ADD_MATERIAL_DATA.
     */
    companion object {

        /**
         * flutter app 启动成功
         */
        const val APP_INIT = "app_init"

        /**
         * flutter  初始化task
         */
        const val TASK_INIT = "task_init"

        /**
         * flutter 搜索到需要添加素材的提示
         */
        const val RESULT_ADD_MATERIAL_DATA = "result_add_material_data"

        /**
         * flutter 搜索到需要添加素材的提示
         */
        const val addMaterialHint = "add_material_hint"

        /**
         * flutter 停止播放
         */
        const val PLAY_STOP = "play_stop"

        /**
         * flutter 通知Native 终止engine
         */
        const val ENGINE_STOP = "engine_stop"

        /**
         * flutter 通知Native 释放engine
         */
        const val ENGINE_RELEASE = "engine_release"
    }
}
