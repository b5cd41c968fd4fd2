// Stand-in for the welvilio APM agent (not served): the WebView wrapper its plug-in writes in place of
// setWebViewClient on X5 WebViews. It hands on to the view's own setWebViewClient.
package com.welvilio.sdk.agent.engine.external;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class X5WebViewInstrumentation {
    private X5WebViewInstrumentation() {
    }

    public static void setsetWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }
}
