/*
 * Passes each string this ValueCallback receives on to the fragment's jsBridge through
 * receiveValue.
 */
package cn.garbevel.sysapp.web

import android.webkit.ValueCallback

internal class BridgeValueCallback(private val fragment: WebViewWithJSBridgeFragment) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        fragment.jsBridge.receiveValue(value!!)
    }
}
