package io.im.android.sdk.listener;

import io.im.android.sdk.models.Message;
import io.im.android.sdk.models.ReadReceiptInfo;

import java.util.List;

/**
 * Message events, with the messages already parsed from the SDK's JSON.
 */
public interface OnAdvanceMsgListener {
    void onRecvNewMessage(Message msg);

    void onRecvC2CReadReceipt(List<ReadReceiptInfo> list);

    void onRecvMessageRevoked(String msgId);

    void onReadMessageOtherClient(Message msg);

    void onSentMessage(Message msg);
}
