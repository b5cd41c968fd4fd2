package cn.garbevel.library.net.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import cn.garbevel.library.net.NetLibary;
import cn.garbevel.library.net_lib.bean.NetworkState;
import cn.garbevel.syyapp.R;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Connectivity checks and the network type names of NetworkState.
 */
public class NetworkUtil {

    public static boolean isConnected() {
        return isConnected(NetLibary.getInstance().getContext());
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * Like isConnected; with showTip a toast tells the user when there is no network.
     */
    public static boolean hasNetWorkStatus(Context context, boolean showTip) {
        boolean connected = isConnected(context);
        if (!connected && showTip) {
            Toast.makeText(context, R.string.base_error_network_unavailable, Toast.LENGTH_SHORT).show();
        }
        return connected;
    }

    public static String getNetworkType() {
        return getNetworkType(activeNetworkInfo(NetLibary.getInstance().getContext()));
    }

    /**
     * One of the NetworkState names: disconnected when info is null or not connected, wifi, 2g to
     * 5g by the mobile subtype, other for any other connected network.
     */
    @SuppressLint("InlinedApi")
    public static String getNetworkType(NetworkInfo info) {
        if (info == null || !info.isConnected()) {
            return NetworkState.NetworkStatusNotConnected;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkState.NetworkStatusWiFi;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkState.NetworkStatusOtherConnected;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkState.NetworkStatusMobile2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkState.NetworkStatusMobile3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkState.NetworkStatusMobile4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkState.NetworkStatusMobile5G;
            default:
                return NetworkState.NetworkStatusUnknow;
        }
    }

    /**
     * The first address of an interface that is up and not loopback, IPv4 or IPv6 as asked; ""
     * when there is none.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address.isLoopbackAddress() || (address instanceof Inet4Address) != useIPv4) {
                        continue;
                    }
                    String host = address.getHostAddress();
                    int zone = host.indexOf('%');
                    return zone < 0 ? host : host.substring(0, zone);
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    private static NetworkInfo activeNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
