package com.android.base.utils.android

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.webkit.WebView
import android.view.ViewGroup
import com.android.base.utils.BaseUtils

object ClipboardUtils {

    @JvmStatic
    fun copyText(text: CharSequence?) {
        clipboard().setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }

    /** The text on the clipboard, "" when there is none. */
    @JvmStatic
    fun getText(): CharSequence {
        val clip = clipboard().primaryClip
        if (clip == null || clip.itemCount == 0) {
            return ""
        }
        return clip.getItemAt(0).coerceToText(BaseUtils.getAppContext()) ?: ""
    }

    private fun clipboard() =
        BaseUtils.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
}

object XIntentUtils {

    /** Opens [url] in the browser; returns false when no app takes it. */
    @JvmStatic
    fun openBrowser(context: Context, url: String): Boolean =
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /** Opens this app's page in an app market; returns false when no market is installed. */
    @JvmStatic
    fun openMarket(context: Context): Boolean =
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))

    private fun start(context: Context, intent: Intent): Boolean {
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}

object XAppUtils {

    /** Whether the user lets the screen turn with the device. */
    @JvmStatic
    fun isScreenAutoRotate(context: Context): Boolean =
        Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
}

object WebViewUtils {

    /** Takes the web view off the screen and frees it; it can't be used after this. */
    @JvmStatic
    fun destroy(webView: WebView?) {
        webView ?: return
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.stopLoading()
        webView.settings.javaScriptEnabled = false
        webView.removeAllViews()
        webView.destroy()
    }
}
