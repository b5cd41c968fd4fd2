package com.android.base.receiver;

/**
 * The device's network at one moment: connected or not, and through wifi or mobile data.
 */
public class NetworkState {

    private final boolean connected;
    private final boolean wifi;

    public NetworkState(boolean connected, boolean wifi) {
        this.connected = connected;
        this.wifi = wifi && connected;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isWifi() {
        return wifi;
    }

    public boolean isMobile() {
        return connected && !wifi;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NetworkState)) return false;
        NetworkState that = (NetworkState) o;
        return connected == that.connected && wifi == that.wifi;
    }

    @Override
    public int hashCode() {
        return (connected ? 2 : 0) + (wifi ? 1 : 0);
    }

    @Override
    public String toString() {
        return "NetworkState{connected=" + connected + ", wifi=" + wifi + '}';
    }
}
