// Stand-in for vivo push's logger (not served; the app calls it by its shipped short name `p.a`):
// writes to android.util.Log.
package com.vivo.push.util;

public final class p {
    private p() {
    }

    public static int a(String tag, String msg) {
        return android.util.Log.e(tag, msg);
    }
}
