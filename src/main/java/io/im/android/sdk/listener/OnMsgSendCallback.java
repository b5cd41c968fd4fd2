package io.im.android.sdk.listener;

import io.im.android.sdk.models.Message;

/**
 * Send callback of one message: progress first, then the sent message or an error.
 */
public interface OnMsgSendCallback {
    void onError(int code, String error);

    void onProgress(long progress);

    void onSuccess(Message message);
}
