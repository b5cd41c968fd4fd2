package io.im.android.sdk.listener;

import io.im.android.sdk.models.UserInfo;

/**
 * Changes to the logged-in user's own profile.
 */
public interface OnUserListener {
    void onSelfInfoUpdated(UserInfo userInfo);
}
