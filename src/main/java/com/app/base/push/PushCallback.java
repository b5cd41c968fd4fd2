/*
 * Listener for the stages of a push message: arrival, being opened, shown as a notification, or
 * dismissed.
 */
package com.app.base.push;

import androidx.annotation.NonNull;

public interface PushCallback {

    void onMessageArrived(@NonNull PushMessage message);

    void onMessageOpened(@NonNull PushMessage message);

    void onNotificationShown(@NonNull PushMessage message);

    void onMessageDismissed(@NonNull PushMessage message);
}
