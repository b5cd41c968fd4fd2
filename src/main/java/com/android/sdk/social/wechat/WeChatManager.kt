package com.android.sdk.social.wechat

import android.content.Intent
import androidx.lifecycle.LiveData
import com.android.base.app.aac.SingleLiveData
import com.android.sdk.social.common.AuthResult
import com.blankj.utilcode.util.Utils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Sign-in with WeChat and sharing to it, through the WeChat SDK under the app id of the
 * wechat_app_id setting. WeChat answers through the app's WXEntryActivity ([AbsWXEntryActivity]).
 */
class WeChatManager private constructor() {

    private val appId: String = Utils.getApp().let { app ->
        val id = app.resources.getIdentifier("wechat_app_id", "string", app.packageName)
        if (id == 0) "" else app.getString(id)
    }

    private val api: IWXAPI = WXAPIFactory.createWXAPI(Utils.getApp(), appId, true).apply { registerApp(appId) }

    private val authResult = SingleLiveData<AuthResult<String>>()

    fun isWeChatInstalled(): Boolean = api.isWXAppInstalled

    /** The answers of [login]: the auth code, or why there is none. */
    fun authResult(): LiveData<AuthResult<String>> = authResult

    /** Asks WeChat for an auth code; state comes back with the answer. */
    fun login(state: String) {
        val request = SendAuth.Req()
        request.scope = "snsapi_userinfo"
        request.state = state
        api.sendReq(request)
    }

    fun share(info: WeChatShareInfo): Boolean {
        val message = WXMediaMessage(WXWebpageObject(info.url))
        message.title = info.title
        message.description = info.description
        message.thumbData = info.thumbData
        val request = SendMessageToWX.Req()
        request.transaction = "webpage" + System.currentTimeMillis()
        request.message = message
        request.scene = info.scene
        return api.sendReq(request)
    }

    fun shareWebPage(info: WeChatShareInfo): Boolean = share(info)

    fun openMiniProgram(userName: String?, path: String?): Boolean {
        val request = WXLaunchMiniProgram.Req()
        request.userName = userName
        request.path = path
        request.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        return api.sendReq(request)
    }

    fun handleIntent(intent: Intent, handler: IWXAPIEventHandler): Boolean = api.handleIntent(intent, handler)

    /** An answer of WeChat; an auth answer goes to [authResult]. */
    fun onResponse(response: BaseResp) {
        if (response is SendAuth.Resp) {
            authResult.postValue(
                if (response.errCode == BaseResp.ErrCode.ERR_OK) AuthResult.success(response.code)
                else AuthResult.error(response.errStr ?: "微信授权失败")
            )
        }
    }

    companion object {
        private val manager by lazy { WeChatManager() }

        @JvmStatic
        fun getInstance(): WeChatManager = manager
    }
}
