/*
 * A WebView subclass whose constructors pass the context through wrapContext before the super
 * call.
 */
package com.android.base.webview

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import com.tencent.smtt.sdk.WebView

class X5WebView : WebView {

  constructor(context: Context) : super(wrapContext(context))

  constructor(
      context: Context,
      attributeSet: AttributeSet?
  ) : super(wrapContext(context), attributeSet)

  companion object {
    // Below API 23 it returns a context built with an empty Configuration override; on 23 and
    // above the given context is used unchanged.
    fun wrapContext(context: Context): Context {
      return if (Build.VERSION.SDK_INT < 23
      ) context.createConfigurationContext(Configuration())
      else context
    }
  }
}
