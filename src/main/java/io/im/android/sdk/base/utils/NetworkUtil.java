package io.im.android.sdk.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import timber.log.Timber;

/**
 * Network state for the websocket heartbeat.
 */
public class NetworkUtil {
    /**
     * True when the device has a connected network. isLog writes the state to the log.
     */
    public static boolean hasNetWorkStatus(Context context, boolean isLog) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (isLog) Timber.d("hasNetWorkStatus: %s", connected);
        return connected;
    }
}
