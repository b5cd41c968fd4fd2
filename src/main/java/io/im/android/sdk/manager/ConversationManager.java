package io.im.android.sdk.manager;

import io.im.android.sdk.base.ImSdk;
import io.im.android.sdk.base.callback.ImCallBack;
import io.im.android.sdk.base.callback.SDKOnConversationListener;
import io.im.android.sdk.base.utils.JsonUtil;
import io.im.android.sdk.listener.OnBase;
import io.im.android.sdk.listener.OnConversationListener;
import io.im.android.sdk.models.ConversationInfo;

import java.util.List;

/**
 * Conversation calls, passed on to ImSdk.Companion; results arrive through the callbacks.
 */
public class ConversationManager {

    /**
     * 会话列表, pinned first, newest first.
     */
    public void getAllConversationList(OnBase<List<ConversationInfo>> onBase) {
        ImSdk.Companion.getConversationList(onBase);
    }

    /**
     * 所有会话的未读数之和
     */
    public int getAllConversationUnReadCount() {
        return ImSdk.Companion.getAllConversationUnReadCount();
    }

    /**
     * 置顶会话
     */
    public void pinConversation(OnBase<String> onBase, String conversationID, boolean isPinned, String fromUserID) {
        ImSdk.Companion.topConversation(onBase, isPinned, conversationID, fromUserID);
    }

    /**
     * 会话免打扰
     */
    public void setConversationRecvMessageOpt(OnBase<String> onBase, String conversationID, boolean isNoDisturb, String fromUserID) {
        ImSdk.Companion.noDisturbConversation(onBase, isNoDisturb, conversationID, fromUserID);
    }

    public void setOnConversationListener(OnConversationListener listener) {
        // Conversations arrive as JSON arrays; they are parsed back before the listener sees them.
        ImCallBack.Companion.setOnConversationListener(new SDKOnConversationListener() {
            @Override
            public void onSyncServerStart() {
                listener.onSyncServerStart();
            }

            @Override
            public void onSyncServerFinish() {
                listener.onSyncServerFinish();
            }

            @Override
            public void onSyncServerFailed() {
                listener.onSyncServerFailed();
            }

            @Override
            public void onNewConversation(String conversation) {
                listener.onNewConversation(JsonUtil.toArray(conversation, ConversationInfo.class));
            }

            @Override
            public void onConversationChanged(String conversation) {
                listener.onConversationChanged(JsonUtil.toArray(conversation, ConversationInfo.class));
            }

            @Override
            public void onTotalUnreadMessageCountChanged(int totalUnreadCount) {
                listener.onTotalUnreadMessageCountChanged(totalUnreadCount);
            }
        });
    }
}
