/*
 * Handles requests that WeChat sends to the app. A show-message request has its extra info passed
 * to handExtraInfo. AppLauncherActivity is then opened in a new task with no transition animation,
 * and this screen closes.
 */
package cn.garbevel.syyapp.wxapi

import android.content.Intent

import cn.garbevel.syyapp.launcher.AppLauncherActivity

import com.android.sdk.social.wechat.AbsWXEntryActivity
import com.app.base.linker.handExtraInfo
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX

import app.log.Logger

/**
 * 类描述：微信回调Activity
 *
 */
class WXEntryActivity : AbsWXEntryActivity() {

    override fun onReq(baseReq: BaseReq) {
        super.onReq(baseReq)
        // Only show-message requests are acted on. Any other request type gets just the superclass
        // handling.
        if (baseReq.type == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && baseReq is ShowMessageFromWX.Req) {
            val message = (baseReq as ShowMessageFromWX.Req).message
            val extmsg = message.messageExt
            Logger.debug(">>>>wechat.the message:$message the extmsg:$extmsg")
            handExtraInfo(null, extmsg)
            val intent = Intent(this, AppLauncherActivity::class.java)
            intent.run {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(this)
            }
            overridePendingTransition(0, 0)
            finish()
        }
    }
}
