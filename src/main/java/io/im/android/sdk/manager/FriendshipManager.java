package io.im.android.sdk.manager;

import androidx.collection.ArrayMap;

import io.im.android.sdk.base.ImSdk;
import io.im.android.sdk.base.callback.ImCallBack;
import io.im.android.sdk.listener.OnBase;
import io.im.android.sdk.listener.OnFriendshipListener;
import io.im.android.sdk.listener._FriendshipListener;
import io.im.android.sdk.models.FriendApplicationInfo;
import io.im.android.sdk.models.FriendInfo;
import io.im.android.sdk.models.FriendshipInfo;
import io.im.android.sdk.models.IMUserInfo;

import java.util.List;
import java.util.Map;

/**
 * Friendship calls are thin pass-throughs to ImSdk.Companion, and results arrive through the
 * OnBase callback. The exceptions are getFriendRemark and getFriendByUserId, which return
 * directly.
 */
public class FriendshipManager {

    /**
     * 查询是否为你的好友
     * @param onBase
     * @param withUserID 用户ID
     */
    public void checkFriend(OnBase<FriendshipInfo> onBase, String withUserID) {
        ImSdk.Companion.checkFriend(onBase, withUserID);
    }

    /**
     * 加好友
     * @param onBase
     * @param toUserID 好友用户ID
     * @param userID 用户ID
     * @param ex 关联数据
     * @param reqMsg 申请理由
     */
    public void addFriend(OnBase<String> onBase, String toUserID, String userID, String ex, String reqMsg) {
        Map<String, Object> param = new ArrayMap();
        param.put("toUserID", toUserID);
        param.put("reqMsg", reqMsg);
        // The argument order differs from this method's own signature. ImSdk takes reqMsg before
        // ex and userID last, so keep this order if either signature changes.
        ImSdk.Companion.addFriend(onBase, toUserID, reqMsg, ex, userID);
    }

    /**
     * 添加到“黑名单”
     * @param onBase
     * @param withUserID 用户ID
     */
    public void addBlacklist(OnBase<String> onBase, String withUserID) {

    }

    /**
     * 设置好友备注
     * @param onBase
     * @param userID 用户ID
     * @param remark 备注
     * @param ent
     */
    public void setFriendRemark(OnBase<String> onBase, String userID, String remark, String ent) {
        Map<String, Object> param = new ArrayMap();
        param.put("toUserID", userID);
        param.put("remark", remark);
        ImSdk.Companion.setFriendRemark(onBase, userID, remark, ent);
    }

    /**
     * 删除好友
     * @param onBase
     * @param userID 好友用户ID
     */
    public void deleteFriend(OnBase<String> onBase, String userID) {
        ImSdk.Companion.delFriend(onBase, userID);
    }

    /**
     * 接受好友申请
     * @param onBase
     * @param friendUserID 好友用户ID
     * @param userID 用户ID
     * @param handleMsg
     * @param handleResult
     */

    public void acceptFriendApplication(OnBase<String> onBase, String friendUserID, String userID, String handleMsg, String handleResult) {
        // All four values are forwarded in the same order they are received.
        ImSdk.Companion.acceptFriendApplication(onBase, friendUserID, userID, handleMsg, handleResult);
    }

    /**
     * 收到的好友申请列表
     * @param onBase
     */
    public void getRecvFriendApplicationList(OnBase<List<FriendApplicationInfo>> onBase) {

    }


    /**
     * 发起的好友申请列表
     * @param onBase
     */
    public void getSendFriendApplicationList(OnBase<List<FriendApplicationInfo>> onBase) {

    }

    /**
     * 拉取申请记录
     * @param onBase
     */
    public void getFriendApplicationList(OnBase<List<FriendApplicationInfo>> onBase) {
        ImSdk.Companion.getFriendApplicationList(onBase);
    }

    /**
     * 最新的好友申请列表
     * @param onBase
     */
    public void getLastFriendApplicationList(OnBase<List<FriendApplicationInfo>> onBase) {
        ImSdk.Companion.getLastFriendApplicationList(onBase);
    }

    /**
     * 拒绝好友申请
     * @param onBase
     * @param friendUserID 好友用户ID
     * @param handleMsg 拒绝原因
     */
    public void refuseFriendApplication(OnBase<String> onBase, String friendUserID, String handleMsg) {
        Map<String, Object> param = new ArrayMap();
        param.put("toUserID", friendUserID);
        param.put("handleMsg", handleMsg);
    }

    /**
     * 请求通讯录
     * @param onBase
     */
    public void getFriendList(OnBase<List<FriendInfo>> onBase) {
        ImSdk.Companion.loadFriendList(onBase);
    }

    /**
     * 更新好友申请查看时间
     * @param timestamp
     * @param onBase
     */
    public void updateApplyViewTime(Long timestamp,OnBase<String> onBase) {
        // Unlike the other methods, the timestamp comes first and the callback last. The timestamp
        // is a boxed Long, so callers may pass null.
        ImSdk.Companion.updateApplyViewTime(timestamp,onBase);
    }

    /**
     * 从“黑名单”中删除
     * @param onBase
     * @param withUserID 用户ID
     */
    public void removeBlacklist(OnBase<String> onBase, String withUserID) {

    }

    /**
     * 获取指定好友列表
     * @param onBase
     * @param withUserID 用户ID
     */
    public void getFriendsInfo(OnBase<List<IMUserInfo>> onBase, List<String> withUserID) {

    }

    /**
     * 获取“黑名单”
     * @param onBase
     */
    public void getBlacklist(OnBase<List<IMUserInfo>> onBase) {

    }

    public void setOnFriendshipListener(OnFriendshipListener onFriendshipListener) {
        // The caller's listener is wrapped in _FriendshipListener before it is registered.
        // ImCallBack therefore holds the wrapper, not the object passed in.
        ImCallBack.Companion.setOnFriendshipListener(new _FriendshipListener(onFriendshipListener));
    }

    //获取好友备注
    public String getFriendRemark(String userID) {
        // This is a synchronous lookup with no callback, so the result is available to the caller
        // at once.
        return ImSdk.Companion.getFriendRemark(userID);
    }

    public void getApplicationMsgList(OnBase<List<String>> onBase, String signalInfo,String type,int pageSize) {
        // signalInfo, type and pageSize are forwarded unchanged, with no paging defaults applied
        // here.
        ImSdk.Companion.getApplicationMsgList(onBase, signalInfo, type, pageSize);
    }

    public FriendInfo getFriendByUserId(String userID) {
        // This is a synchronous lookup by user ID that returns whatever ImSdk yields.
        return ImSdk.Companion.getFriendByUserId(userID);
    }

}
