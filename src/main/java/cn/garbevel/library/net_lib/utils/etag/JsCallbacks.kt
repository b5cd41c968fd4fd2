package cn.garbevel.library.net_lib.utils.etag

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * The script that answers a web page's bridge call: the bridge's native-to-page message with the
 * call's [callbackId] as its response id and [json] as the response data.
 */
fun buildJsCallback(handlerName: String, callbackId: String, json: String): String {
    val message = JsonObject()
    message.addProperty("handlerName", handlerName)
    message.addProperty("responseID", callbackId)
    message.add("responseData", JsonParser.parseString(json))
    val quoted = message.toString().replace("\\", "\\\\").replace("'", "\\'")
    return "javascript:WebViewJavascriptBridge._handleMessageFromNative('$quoted');"
}
