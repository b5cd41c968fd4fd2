/*
 * A Runnable that parses a JSON string into one instance of the given class and passes it to the
 * listener's onSuccess; malformed JSON delivers null.
 */
package io.im.android.sdk.base.utils;

import io.im.android.sdk.listener.OnBase;

public final class ObjectSuccessTask implements Runnable {
    public final OnBase listener;
    public final String json;
    public final Class clazz;

    public ObjectSuccessTask(OnBase listener, String json, Class clazz) {
        this.listener = listener;
        this.json = json;
        this.clazz = clazz;
    }

    @Override
    public final void run() {
        listener.onSuccess(JsonUtil.toObj(json, clazz));
    }
}
