// Stand-in for Umeng common SDK (com.umeng.commonsdk, not served by any registry): its debug-log helper.
package com.umeng.commonsdk.debug;

public final class UMLogUtils {
    private UMLogUtils() {
    }

    /** The link text a debug log line shows for a URL: the URL itself. */
    public static String makeUrl(String url) {
        return url;
    }
}
