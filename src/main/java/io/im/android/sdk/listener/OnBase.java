package io.im.android.sdk.listener;

/**
 * Result callback of the IM SDK calls: data on success, a code and a message on failure.
 */
public interface OnBase<T> {
    void onError(int code, String error);

    void onSuccess(T data);
}
