package io.im.android.sdk.listener;

import io.im.android.sdk.base.callback.SDKOnFriendshipListener;
import io.im.android.sdk.base.utils.JsonUtil;
import io.im.android.sdk.models.BlacklistInfo;
import io.im.android.sdk.models.FriendApplicationInfo;
import io.im.android.sdk.models.FriendInfo;

import java.util.Map;

/**
 * Registered in ImCallBack for an app's OnFriendshipListener: turns the SDK's JSON payloads back
 * into models before handing them on.
 */
public class _FriendshipListener implements SDKOnFriendshipListener {
    private final OnFriendshipListener listener;

    public _FriendshipListener(OnFriendshipListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFriendAdded(String info) {
        listener.onFriendAdded(JsonUtil.toObj(info, FriendInfo.class));
    }

    @Override
    public void onFriendDeleted(String info) {
        listener.onFriendDeleted(JsonUtil.toObj(info, FriendInfo.class));
    }

    @Override
    public void onFriendApplicationAdded(String info) {
        listener.onFriendApplicationAdded(JsonUtil.toObj(info, FriendApplicationInfo.class));
    }

    @Override
    public void onFriendApplicationDeleted(String info) {
        listener.onFriendApplicationDeleted(JsonUtil.toObj(info, FriendApplicationInfo.class));
    }

    @Override
    public void onFriendApplicationAccepted(String info) {
        listener.onFriendApplicationAccepted(JsonUtil.toObj(info, FriendApplicationInfo.class));
    }

    @Override
    public void onFriendApplicationRejected(String info) {
        listener.onFriendApplicationRejected(JsonUtil.toObj(info, FriendApplicationInfo.class));
    }

    @Override
    public void onFriendInfoChanged(String info) {
        listener.onFriendInfoChanged(JsonUtil.toObj(info, FriendInfo.class));
    }

    @Override
    public void onBlackAdded(String info) {
        listener.onBlacklistAdded(JsonUtil.toObj(info, BlacklistInfo.class));
    }

    @Override
    public void onBlackDeleted(String info) {
        listener.onBlacklistDeleted(JsonUtil.toObj(info, BlacklistInfo.class));
    }

    @Override
    public void onFriendIsShow(String info) {
        listener.onFriendIsShow(JsonUtil.toObj(info, FriendInfo.class));
    }

    @Override
    public void onFriendRemarkMap(Map<String, String> remark) {
        listener.onFriendRemarkMap(remark);
    }
}
