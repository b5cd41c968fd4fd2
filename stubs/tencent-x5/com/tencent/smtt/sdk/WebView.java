// Stand-in for Tencent X5 WebView (com.tencent.smtt.sdk, not served by any registry): hands on to the
// system android.webkit.WebView, which it extends; the X5 clients are system clients that pass this view on.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
