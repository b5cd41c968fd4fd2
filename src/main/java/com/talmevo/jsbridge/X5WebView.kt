package com.talmevo.jsbridge

import android.content.Context
import android.util.AttributeSet
import com.tencent.smtt.sdk.WebView

/**
 * The bridge pages' web view, on the X5 WebView.
 */
class X5WebView : WebView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
}
