package cn.garbevel.syyapp.phone.config;

public class Constant {
    // 授权界面类型
    public enum UI_TYPE {
        /**
         * Only CUSTOM_XML has a config in BaseUIConfig.init, and all other values produce null.
         */
        FULL_PORT, // 全屏竖版
        FULL_LAND, // 全屏横版
        DIALOG_PORT, // 弹窗竖版
        DIALOG_LAND, // 弹窗横版
        DIALOG_BOTTOM, // 底部弹窗竖版
        CUSTOM_VIEW, // 动态添加
        CUSTOM_XML // 自定义xml
    }
}
