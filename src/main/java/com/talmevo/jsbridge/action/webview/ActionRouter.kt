/*
 * Maps a handler name sent from JS to the action object that carries it out. Each action gets the
 * collaborator it needs: the bridge host for WebView-level work, the title bar listener for bar
 * changes, or nothing for toasts. The params object is not read here; only the raw JSON string
 * goes on to each action.
 */
package com.talmevo.jsbridge.action.webview

import com.talmevo.jsbridge.BridgeHost
import com.talmevo.jsbridge.action.ActionFactory
import com.talmevo.jsbridge.action.JsAction
import com.talmevo.jsbridge.utils.WebViewTitleBar
import org.json.JSONObject

/**
 * A single stateless instance serves as the ActionFactory.
 */
object ActionRouter : ActionFactory {
    override fun createAction(
        handlerName: String,
        jsonStr: String,
        params: JSONObject,
        bridgeHost: BridgeHost,
        titleBarListener: WebViewTitleBar.TitleBarListener
    ): JsAction<*>? {

        // Both loading names map to one action, which reads handlerName from the parsed bean to
        // choose show or hide. Unknown names yield null.
        return when (handlerName) {
            "public_goBackFunctionType" -> BackBtnEventAction(jsonStr, bridgeHost)

            "public_leftBtnType" -> TitleLeftBtnAction(jsonStr, titleBarListener)

            "public_rightBtnType" -> TitleRightBtnAction(jsonStr, titleBarListener)

            "public_setNavigator" -> TitleBackgroundAction(jsonStr, titleBarListener)

            "public_close" -> CloseWebViewAction(jsonStr, bridgeHost)

            "public_openWebView" -> OpenWebViewAction(jsonStr, bridgeHost)

            "public_title" -> TitleStrAction(jsonStr, titleBarListener)

            "public_setBounces" -> SetBouncesAction(jsonStr, bridgeHost)

            "public_hideLoading", "public_showLoading" -> LoadingViewAction(jsonStr, bridgeHost)

            "public_showMessage" -> ToastAction(jsonStr)
            else -> null
        }
    }

}
