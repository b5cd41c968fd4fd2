package com.garbevel.cutsame.flutter

/**
 * <method 通信类型>
 */
class MethodType {

    /**
     * These are channel method names and must match the Dart side exactly. onMethodCall ignores
     * any name it does not list.
     */
    companion object {
        /**
         * 页面路由请求方式
         */
        const val NavigationToPage = "method_navigationToPage"

        /**
         * 关闭路由页面
         */
        const val QjsFinishNavigationPage = "method_qjs_finish_navigation_page"

        /**
         * flutter 向 native 发送事件消息
         */
        const val QjsFlutterToNativeData = "method_qjs_flutter_to_native_data"

        /**
         * native 向 flutter 发送事件消息
         */
        const val QjsNativeToFlutterData = "method_qjs_native_to_flutter_data"
    }
}
