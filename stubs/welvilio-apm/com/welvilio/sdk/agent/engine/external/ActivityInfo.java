// Stand-in for the welvilio APM agent (not served): fragment lifecycle tracing hooks. No APM collector
// runs here, so the start/end marks record nothing; the lifecycle methods run as written.
package com.welvilio.sdk.agent.engine.external;

import android.app.Activity;

public final class ActivityInfo {
    private ActivityInfo() {
    }

    public static void startTraceFragment(String fragmentName) {
    }

    public static void endTraceFragment(String fragmentName) {
    }

    public static void startCreateFragment(Activity activity, Object fragment) {
    }

    public static void endCreateFragment(Activity activity, Object fragment) {
    }

    public static void startOnStartFragment(Activity activity, Object fragment) {
    }

    public static void endOnStartFragment(Activity activity, Object fragment) {
    }

    public static void startOnResumeFragment(Activity activity, Object fragment) {
    }

    public static void endOnResumeFragment(Activity activity, Object fragment) {
    }

    public static void startOnPauseFragment(Activity activity, Object fragment) {
    }

    public static void endOnPauseFragment(Activity activity, Object fragment) {
    }

    public static void startOnHiddenChanged(Activity activity, Object fragment, boolean hidden) {
    }

    public static void endOnHiddenChanged(Activity activity, Object fragment, boolean hidden) {
    }

    public static void startUserVisibleHint(Activity activity, Object fragment, boolean isVisibleToUser) {
    }

    public static void endUserVisibleHint(Activity activity, Object fragment, boolean isVisibleToUser) {
    }
}
