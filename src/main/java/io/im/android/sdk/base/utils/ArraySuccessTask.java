/*
 * A Runnable that parses a JSON array string into a list of the given class and hands it to the
 * listener's onSuccess; a parse failure delivers null.
 */
package io.im.android.sdk.base.utils;

import io.im.android.sdk.listener.OnBase;

public final class ArraySuccessTask implements Runnable {
    public final OnBase listener;
    public final String json;
    public final Class clazz;

    public ArraySuccessTask(OnBase listener, String json, Class clazz) {
        this.listener = listener;
        this.json = json;
        this.clazz = clazz;
    }

    @Override
    public final void run() {
        listener.onSuccess(JsonUtil.toArray(json, clazz));
    }
}
