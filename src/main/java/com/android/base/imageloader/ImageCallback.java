package com.android.base.imageloader;

import androidx.annotation.Nullable;

/**
 * Told of the steps of one image load: start, then success with the image or failure.
 * {@link #onResult(Object)} gets the image on success, for callers that need only that.
 */
public interface ImageCallback<T> {

    default void onStart() {
    }

    default void onSuccess(T resource) {
        onResult(resource);
    }

    default void onFailure() {
    }

    default void onResult(@Nullable Object resource) {
    }
}
