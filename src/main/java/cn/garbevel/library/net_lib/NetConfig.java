/*
 * Holds the library's app key, product and channel in static fields that static getters read, next
 * to a lazily created singleton; getChannel returns "" for a null or empty channel.
 */
package cn.garbevel.library.net_lib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * NetConfig
 *
 */
public class NetConfig {
    /**
     * The holder class is set up on the first getInstance call, and that setup runs once, so a
     * single instance is created.
     */
    private static class SingletonHolder {
        static NetConfig INSTANCE = new NetConfig();
    }

    public static NetConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static final int processorCount = Runtime.getRuntime().availableProcessors();



    private static String appKey = "";
    private static String product = "";
    private static String channel = "";

    private NetConfig() {
        new Handler(Looper.getMainLooper());
    }
    public static String getAppKey() {
        return appKey;
    }
    /**
     * 客户端标识
     */
    public static String getProduct() {
        return product;
    }
    /**
     * 渠道
     */
    public static String getChannel() {
        return TextUtils.isEmpty(channel) ? "" : channel;
    }
}
