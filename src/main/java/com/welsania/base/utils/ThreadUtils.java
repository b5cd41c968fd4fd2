package com.welsania.base.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread helper: runs a runnable on the UI thread (at once when already there).
 */
public final class ThreadUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }

    public interface ThreadTask {
        void onCancel();

        void onDone();
    }
}
