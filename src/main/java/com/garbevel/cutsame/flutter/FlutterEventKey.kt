/*
 * Holds the key strings carried in the "key" field of data messages between Dart and native code;
 * NativeMethodChannel dispatches on five of them and BaseFlutterActivity turns three into activity
 * results.
 */
package com.garbevel.cutsame.flutter

/**
 * <native 调用flutter 发送事件key>
 */
class FlutterEventKey {
    /**
     * These are compile-time constants, so they can serve as when branches;
     * RESULT_ADD_MATERIAL_DATA has the same value as NativeEventKey.RESULT_ADD_MATERIAL_DATA.
     */
    companion object {

        /**
         * 关闭音乐搜索页面
         */
        const val ClOSE_MUSIC_SEARCH_PAGE = "close_music_search_page"

        /**
         * 返回图片调节页面
         */
        const val BACK_PICTURE_ADJUST_PAGE = "back_picture_adjust_page"
        /**
         * 返回音乐搜索页面
         */
        const val BACK_MUSIC_SEARCH_PAGE = "back_music_search_page"

        /**
         * 搜索音乐结果数据
         */
        const val RESULT_SEARCH_MUSIC_DATA = "result_music_search_data"

        /**
         * 图片调节数据
         */
        const val RESULT_PICTURE_ADJUST_DATA = "result_picture_adjust_data"

        /**
         * flutter 页面初始化数据
         */
        const val RESULT_INIT_DATA = "result_init_data"


        /**
         * 发布作品结果数据
         */
        const val RESULT_COMMIT_PRODUCTION_DATA = "result_commit_production_data"

        /**
         * 添加素材数据
         */
        const val RESULT_ADD_MATERIAL_DATA = "result_add_material_data"

        /**
         * 更新App数据
         */
        const val RESULT_APP_UPDATE = "result_app_update"

        /**
         * flutter 页面加载成功
         */
        const val RESULT_LOAd_SUCCESS = "flutter_load_success"
    }
}
