package io.im.android.sdk.listener;

import io.im.android.sdk.models.BlacklistInfo;
import io.im.android.sdk.models.FriendApplicationInfo;
import io.im.android.sdk.models.FriendInfo;

import java.util.Map;

/**
 * Friend and friend-application events, with the objects already parsed from the SDK's JSON.
 */
public interface OnFriendshipListener {
    void onFriendApplicationAdded(FriendApplicationInfo info);

    void onFriendApplicationDeleted(FriendApplicationInfo info);

    void onFriendApplicationAccepted(FriendApplicationInfo info);

    void onFriendApplicationRejected(FriendApplicationInfo info);

    void onFriendAdded(FriendInfo info);

    void onFriendDeleted(FriendInfo info);

    void onFriendInfoChanged(FriendInfo info);

    void onBlacklistAdded(BlacklistInfo info);

    void onBlacklistDeleted(BlacklistInfo info);

    void onFriendIsShow(FriendInfo info);

    void onFriendRemarkMap(Map<String, String> remark);
}
