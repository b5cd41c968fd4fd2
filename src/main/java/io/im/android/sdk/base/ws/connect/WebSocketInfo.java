package io.im.android.sdk.base.ws.connect;

import io.im.android.sdk.base.ws.cache.ICacheTarget;
import okio.ByteString;

/**
 * One websocket event: the connection state (open, connecting, reopened after a drop) or a received
 * text or binary frame in mStringMsg / mByteStringMsg.
 */
public class WebSocketInfo implements ICacheTarget<WebSocketInfo> {
    public String mStringMsg;
    public ByteString mByteStringMsg;
    private boolean connect;
    private boolean connectIng;
    private boolean reconnect;

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    public boolean isConnectIng() {
        return connectIng;
    }

    public void setConnectIng(boolean connectIng) {
        this.connectIng = connectIng;
    }

    public boolean isReconnect() {
        return reconnect;
    }

    public void setReconnect(boolean reconnect) {
        this.reconnect = reconnect;
    }

    @Override
    public WebSocketInfo reset() {
        mStringMsg = null;
        mByteStringMsg = null;
        connect = false;
        connectIng = false;
        reconnect = false;
        return this;
    }
}
