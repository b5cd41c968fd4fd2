package io.im.android.sdk.listener;

/**
 * Connection state of the IM websocket.
 */
public interface OnConnListener {
    void onConnecting();

    void onConnectSuccess();

    void onConnectFailed(long code, String reason);

    void onKickedOffline();

    void onUserTokenExpired();
}
