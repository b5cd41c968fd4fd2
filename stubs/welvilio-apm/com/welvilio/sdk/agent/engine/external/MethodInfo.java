// Stand-in for the welvilio APM agent (not served): click tracing hooks. No APM collector runs here, so
// entering and leaving a click handler records nothing; the handler itself runs as written.
package com.welvilio.sdk.agent.engine.external;

import android.view.View;

public final class MethodInfo {
    private MethodInfo() {
    }

    public static void onClickEventEnter(View view, Object owner) {
    }

    public static void onClickEventEnd() {
    }
}
