package cn.garbevel.library.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;

/**
 * What the network library knows of the app: its context, a main-thread handler and the values
 * that go out with requests (token, channel, oaid, product).
 */
public class NetLibary {

    private static class SingletonHolder {
        static final NetLibary INSTANCE = new NetLibary();
    }

    private static volatile String x_token_id = "";
    private static volatile String userToken = "";
    private static String channel = "";
    private static String oaid = "";
    private static String product = "";

    private final Handler handler = new Handler(Looper.getMainLooper());

    private NetLibary() {
    }

    public static NetLibary getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The running application; nothing has to hand it in first.
     */
    public Context getContext() {
        return Utils.getApp();
    }

    public Handler getHandler() {
        return handler;
    }

    public static String getX_token_id() {
        return x_token_id;
    }

    /**
     * Sent as the X-Token-Id header of every request; "" after logout.
     */
    public static void setX_token_id(String token) {
        x_token_id = token == null ? "" : token;
    }

    public static String getUserToken() {
        return userToken;
    }

    public static void setUserToken(String token) {
        userToken = token == null ? "" : token;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getOaid() {
        return oaid;
    }

    public static String getProduct() {
        return product;
    }
}
