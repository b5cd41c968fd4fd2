/*
 * Wraps either an Activity or a Fragment, so callers can get a Context and start an activity for a
 * result without knowing which host they hold. Each factory sets exactly one of the two fields.
 */
package com.android.base.foundation.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class ActFragWrapper {

    private Activity activity;
    private Fragment fragment;

    private ActFragWrapper() {
    }

    public static ActFragWrapper create(Activity activity) {
        ActFragWrapper act = new ActFragWrapper();
        act.activity = activity;
        return act;
    }

    public static ActFragWrapper create(Fragment fragment) {
        ActFragWrapper act = new ActFragWrapper();
        act.fragment = fragment;
        return act;
    }

    public Context getContext() {
        // An Activity host takes priority; otherwise Fragment.getActivity() is used, which is null
        // while the fragment is detached. If create received null, neither field is set and this
        // throws NullPointerException.
        return activity != null ? activity : fragment.getActivity();
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode, options);
        } else {
            // Results then arrive in the fragment's onActivityResult rather than the activity's.
            fragment.startActivityForResult(intent, requestCode, options);
        }
    }

}
