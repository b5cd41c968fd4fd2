/*
 * Lifecycle callback that counts started activities on the application and reports transitions.
 * The count going from 0 to 1 calls onForeground, and going from 1 to 0 calls onBackground. Only
 * start and stop events are used; the other callbacks are empty.
 */
package com.welsania.base.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    final BaseApplication application;

    ForegroundTracker(BaseApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        application.activeActivityCount++;
        // Switching from activity A to B starts B (count 2) before A stops (count 1), so no
        // foreground or background event fires.
        if (application.activeActivityCount == 1) {
            // 后台进前台
            application.helper.onForeground();
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {


    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        application.activeActivityCount--;
        // Reaches 0 only when the last visible activity stops, such as when the user presses home.
        if (application.activeActivityCount == 0) {
            // 前台返回后台
            application.helper.onBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
