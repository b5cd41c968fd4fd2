/*
 * Base OkHttp Dns that delegates straight to the system resolver and gives subclasses logDnsTime
 * for reporting how long a lookup took.
 */
package cn.garbevel.library.net_lib.dns;

import cn.garbevel.common.xlog.xLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public class TimedDns implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {

        return Dns.SYSTEM.lookup(hostname);

    }

    /**
     * Logs only the first address with the elapsed milliseconds; a null or empty list logs
     * nothing.
     */
    protected void logDnsTime(String hostname, List<InetAddress> addresses, long timeConsuming) {

        if (addresses != null && !addresses.isEmpty()) {
            xLog.v("xng_net", hostname + "-> " + addresses.get(0).getHostAddress() + "dns timeConsuming ->" + timeConsuming);
        }

    }
}
