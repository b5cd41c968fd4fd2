package com.garbevel.cutsame.flutter

/**
 * <Flutter的页面路由>
 */
object FlutterPageRouter {
    /**
     * 业务场景 的 flutter 页面
     */
    const val HOME_PAGE = "/home_page"

    /**
     * 开发人员 的 flutter 页面
     */
    const val DEVELOPER_PAGE = "/developer_page"

    /**
     * 调节图片 的 flutter 页面
     */
    const val PICTURE_ADJUST_PAGE = "/picture_adjust_page"

    /**
     * 搜索音乐 的 flutter 页面
     */
    const val SEARCH_MUSIC_PAGE = "/search_music_page"
}
