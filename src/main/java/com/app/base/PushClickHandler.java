/*
 * Handles a tapped push notification: parses the intent's "body" extra as JSON, passes its
 * extra.custom_info object as a string to LinkJumper, and then finishes the host activity in every
 * case.
 */
package com.app.base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Objects;

import org.json.JSONObject;

import app.log.Logger;
import com.app.base.linker.LinkJumper;

public final class PushClickHandler implements Runnable {
    public final UmengClickActivity activity;
    public final Intent intent;

    @Override
    public final void run() {
        Activity activity = this.activity;
        Intent intent = this.intent;
        Objects.requireNonNull(activity);
        String body = intent.getStringExtra("body");
        Logger.log(">>>>>Umeng push body = %s", body);
        // A missing or empty body skips navigation and only finishes the activity.
        if (!TextUtils.isEmpty(body)) {
            try {
                // getJSONObject throws when a key is absent; that exception is caught, so the
                // activity is still finished below.
                LinkJumper.jump(AppContext.requireContext(), new JSONObject(body).getJSONObject("extra").getJSONObject("custom_info").toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.finish();
            return;
        }
        activity.finish();
    }

    public PushClickHandler(UmengClickActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }
}
