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
        onResourceReady(resource);
        onResult(resource);
    }

    default void onFailure() {
        onLoadFailed();
    }

    /** The other names callers give success and failure. */
    default void onResourceReady(T resource) {
    }

    default void onLoadFailed() {
    }

    default void onResult(@Nullable Object resource) {
    }
}
