/*
 * A Runnable that passes a stored string unchanged to the listener's onSuccess when run.
 */
package io.im.android.sdk.base.utils;

import io.im.android.sdk.listener.OnBase;

public final class StringSuccessTask implements Runnable {

    public final OnBase listener;
    public final String value;

    public StringSuccessTask(OnBase listener, String value) {
        this.listener = listener;
        this.value = value;
    }

    @Override
    public final void run() {
        listener.onSuccess(value);
    }
}
