/*
 * A Runnable that carries an error code and message and, when run, passes them unchanged to the
 * listener's onError callback.
 */
package io.im.android.sdk.base.utils;

import io.im.android.sdk.listener.OnBase;

public final class ErrorTask implements Runnable {
    public final OnBase listener;
    public final int code;
    public final String message;

    public ErrorTask(OnBase listener, int code, String message) {
        this.listener = listener;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        listener.onError(code, message);
    }
}
