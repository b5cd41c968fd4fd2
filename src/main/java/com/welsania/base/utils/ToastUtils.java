package com.welsania.base.utils;

/**
 * Holder of the toast handle type that ToastCancelRunnable cancels.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public interface ToastHandle {
        void cancel();
    }
}
