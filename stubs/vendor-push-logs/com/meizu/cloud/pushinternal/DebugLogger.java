// Stand-in for Meizu push's logger (not served by any registry): writes to android.util.Log.
package com.meizu.cloud.pushinternal;

public final class DebugLogger {
    private DebugLogger() {
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
