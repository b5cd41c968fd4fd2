// Stand-in for Huawei secure SDK's logger (not served; the app calls it by its shipped short name `b.b`):
// writes an error line to android.util.Log.
package com.huawei.secure.android.common.encrypt.utils;

public final class b {
    private b() {
    }

    public static void b(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
