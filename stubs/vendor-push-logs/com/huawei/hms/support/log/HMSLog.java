// Stand-in for Huawei HMS push's logger (not served by any registry): writes to android.util.Log.
package com.huawei.hms.support.log;

public final class HMSLog {
    private HMSLog() {
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
