package io.im.android.sdk.manager;

import io.im.android.sdk.base.ImSdk;
import io.im.android.sdk.base.callback.ImCallBack;
import io.im.android.sdk.base.callback.SDKOnAdvancedMsgListener;
import io.im.android.sdk.base.db.IMDb;
import io.im.android.sdk.base.utils.JsonUtil;
import io.im.android.sdk.base.utils.ParamsUtil;
import io.im.android.sdk.listener.OnAdvanceMsgListener;
import io.im.android.sdk.listener.OnBase;
import io.im.android.sdk.listener.OnMsgSendCallback;
import io.im.android.sdk.models.Message;
import io.im.android.sdk.models.ReadReceiptInfo;

import java.util.List;

/**
 * Message calls, passed on to ImSdk.Companion; results arrive through the callbacks.
 */
public class MessageManager {

    /**
     * 单聊发送消息
     * @param recvUid 接收方用户ID
     * @param recvGid 群ID (单聊为空)
     * @param offlinePushInfo 离线推送 (未用)
     */
    public void sendMessage(OnMsgSendCallback onMsgSendCallback, Message message, String recvUid, String recvGid, String offlinePushInfo) {
        message.setRecvID(recvUid);
        ImSdk.Companion.sendTextMsg(onMsgSendCallback, ParamsUtil.buildOperationID(), message, recvUid);
    }

    /**
     * 标记单聊消息已读; an empty list marks the whole conversation read.
     */
    public void markC2CMessageAsRead(OnBase<String> onBase, String userID, List<String> messageIDList) {
        ImSdk.Companion.markC2CMessageAsRead(onBase, userID, messageIDList);
    }

    /**
     * 作业消息列表
     */
    public void getHomeWorkMessageList(OnBase<List<Message>> onBase, String userID, boolean isRead) {
        ImSdk.Companion.getHomeWorkMessageList(onBase, userID, isRead);
    }

    /**
     * 清空与某人的聊天记录 (local history).
     */
    public void clearC2CHistoryMessage(OnBase<String> onBase, String userID) {
        IMDb db = ImSdk.Companion.getDbManager();
        if (db == null) {
            onBase.onError(0, "数据库异常");
            return;
        }
        db.messageDao().deleteByUserId(userID);
        onBase.onSuccess(userID);
    }

    public void setAdvancedMsgListener(OnAdvanceMsgListener listener) {
        // The SDK hands messages on as JSON; they are parsed back before the listener sees them.
        ImCallBack.Companion.setOnAdvancedMsgListener(new SDKOnAdvancedMsgListener() {
            @Override
            public void onReceiveNewMessage(String message) {
                listener.onRecvNewMessage(JsonUtil.toObj(message, Message.class));
            }

            @Override
            public void onReceiveC2CReadReceipt(String message) {
                listener.onRecvC2CReadReceipt(JsonUtil.toArray(message, ReadReceiptInfo.class));
            }

            @Override
            public void onReadMessageOtherClient(String message) {
                listener.onReadMessageOtherClient(JsonUtil.toObj(message, Message.class));
            }

            @Override
            public void onReceiveMessageRevoked(String message) {
                listener.onRecvMessageRevoked(message);
            }

            @Override
            public void onSentMessage(String message) {
                listener.onSentMessage(JsonUtil.toObj(message, Message.class));
            }
        });
    }
}
