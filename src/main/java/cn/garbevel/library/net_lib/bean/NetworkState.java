/*
 * Holds the string constants that name a connection state, from disconnected and unknown through
 * wifi, the 2g to 5g mobile generations and any other connected link, plus a Status marker
 * annotation.
 */
package cn.garbevel.library.net_lib.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 网络类型扩展
 */
public class NetworkState {

    //网络未连接
    public static final String NetworkStatusNotConnected = "disconnected";
    //离线或未知
    public static final String NetworkStatusUnknow = "unknow";

    //wifi连接
    public static final String NetworkStatusWiFi = "wifi";

    //2g
    public static final String NetworkStatusMobile2G = "2g";

    //3g
    public static final String NetworkStatusMobile3G = "3g";

    //4g
    public static final String NetworkStatusMobile4G = "4g";

    //5g
    public static final String NetworkStatusMobile5G = "5g";

    //网络已连接 ，但是不是wifi，2/3/4G的网络连接
    public static final String NetworkStatusOtherConnected = "other";

    /**
     * Kept only in source, so the marker has no effect at runtime or in class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {

    }

}
