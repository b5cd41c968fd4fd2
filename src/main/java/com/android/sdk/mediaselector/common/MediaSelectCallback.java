package com.android.sdk.mediaselector.common;

/**
 * A {@link MediaTakeListener} that is also told when the picker is opened.
 */
public interface MediaSelectCallback extends MediaTakeListener {

    default void onStart() {
    }
}
