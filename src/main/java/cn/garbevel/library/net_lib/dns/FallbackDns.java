/*
 * Resolves host names for OkHttp. A host found in the shared whitelist is looked up once through a
 * dnsjava resolver pointed at a fixed server and then removed from the list. Every other host, and
 * any whitelisted lookup that fails, goes to the system resolver. Both paths log the elapsed time
 * through logDnsTime.
 */
package cn.garbevel.library.net_lib.dns;

import cn.garbevel.common.xlog.xLog;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Dns;

import org.xbill.DNS.Address;
import org.xbill.DNS.ExtendedResolver;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Resolver;
import org.xbill.DNS.SimpleResolver;

public class FallbackDns extends TimedDns {

    private boolean resolverReady;

    protected static List<String> hostWhitelist = Collections.synchronizedList(new ArrayList<String>());

    @Override
    public List<InetAddress> lookup(String hostname) {

        if (!hostWhitelist.isEmpty() && hostWhitelist.contains(hostname)) {
            try {
                // The flag is set before the resolver is built, so a failed setup is not attempted
                // again.
                if (!resolverReady) {
                    resolverReady = true;
                    try {
                        SimpleResolver simpleResolver = new SimpleResolver("114.114.114.114");
                        // setDefaultResolver is static, so it changes the default for every
                        // dnsjava Lookup in the process, not just this instance.
                        Lookup.setDefaultResolver(new ExtendedResolver(new Resolver[]{simpleResolver}));
                    } catch (Exception e) {
                    }
                }

                long time1 = System.currentTimeMillis();

                // Address.getByName gives one address, so this path returns a single-entry list
                // even when the host has several.
                List<InetAddress> result = Collections.singletonList(Address.getByName(hostname));

                long time2 = System.currentTimeMillis();

                logDnsTime(hostname, result, time2 - time1);

                hostWhitelist.remove(hostname);

                return result;

            } catch (Exception e) {

            }
        }
        xLog.v("xng_net", "lookup:" + hostname);

        long time1 = System.currentTimeMillis();
        List<InetAddress> result;
        try {
            // A failed system lookup yields an empty list instead of an exception.
            result = Dns.SYSTEM.lookup(hostname);
        } catch (Exception e) {
            xLog.v("xng_net", "lookup error:" + e.toString());
            result = new ArrayList<>();
        }
        long time2 = System.currentTimeMillis();
        logDnsTime(hostname, result, time2 - time1);
        return result;
    }

}
