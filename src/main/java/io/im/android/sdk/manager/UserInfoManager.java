package io.im.android.sdk.manager;

import io.im.android.sdk.base.callback.ImCallBack;
import io.im.android.sdk.base.callback.SDKOnUserListener;
import io.im.android.sdk.base.utils.JsonUtil;
import io.im.android.sdk.listener.OnUserListener;
import io.im.android.sdk.models.UserInfo;

/**
 * Calls about the logged-in user.
 */
public class UserInfoManager {

    public void setOnUserListener(OnUserListener listener) {
        ImCallBack.Companion.setOnUserListener(new SDKOnUserListener() {
            @Override
            public void onSelfInfoUpdated(String content) {
                listener.onSelfInfoUpdated(JsonUtil.toObj(content, UserInfo.class));
            }
        });
    }
}
