package io.im.android.sdk.listener;

import io.im.android.sdk.models.ConversationInfo;

import java.util.List;

/**
 * Conversation events, with the conversations already parsed from the SDK's JSON.
 */
public interface OnConversationListener {
    void onSyncServerStart();

    void onSyncServerFinish();

    void onSyncServerFailed();

    void onNewConversation(List<ConversationInfo> list);

    void onConversationChanged(List<ConversationInfo> list);

    void onTotalUnreadMessageCountChanged(int totalUnreadCount);
}
