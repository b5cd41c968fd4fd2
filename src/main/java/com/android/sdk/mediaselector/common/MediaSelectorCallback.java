package com.android.sdk.mediaselector.common;

/**
 * A {@link MediaTakeListener} for which a failed pick means the picked files are missing.
 */
public interface MediaSelectorCallback extends MediaTakeListener {

    @Override
    default void onTakeFail() {
        onMediaMissing();
    }

    default void onMediaMissing() {
    }
}
