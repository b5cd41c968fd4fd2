package com.garbevel.lib.common.config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Settings the network layer reads for each request: the hosts whose requests are signed, the
 * headers every request carries, and whether the device has an IPv4 address.
 */
public class Config {

    private static final List<String> signHost = new CopyOnWriteArrayList<>();
    private static final Map<String, String> publicHead = new ConcurrentHashMap<>();
    private static volatile boolean ipv4 = true;

    public static List<String> getSignHost() {
        return signHost;
    }

    /**
     * The API hosts are signed; RetrofitHelp adds the host of its base URL.
     */
    public static void addSignHost(String host) {
        if (!signHost.contains(host)) {
            signHost.add(host);
        }
    }

    public static Map<String, String> getPublicHead() {
        return publicHead;
    }

    public static void setIPV4(boolean isIPV4) {
        ipv4 = isIPV4;
    }
}
