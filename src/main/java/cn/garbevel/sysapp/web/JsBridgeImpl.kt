/*
 * Implements the app side of a web page's JS bridge: some calls are only logged, a progress dialog
 * is shown or hidden with an optional auto-hide timeout, toasts are shown, a device and user auth
 * payload is built, and share requests are routed by their share type. Loading state lives in
 * hideHandler and the single HideProgressTask, so each loadingView call first cancels any pending
 * auto-hide. Share type "4" goes to the listener set through setShareListener; ShareActionListener
 * turns that bean into JSON and a ShareWebPageBean for subclasses.
 */
package cn.garbevel.sysapp.web

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import cn.garbevel.library.net.NetLibary
import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net.utils.Util
import cn.lanvabex.lib.widget.progress.ToastProgressDialog
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.android.sdk.social.wechat.WeChatManager
import com.app.base.AppContext
import com.app.base.data.models.User
import com.app.base.widget.dialog.ShareContent
import com.app.base.widget.dialog.createSharePlatform
import com.app.base.widget.dialog.shareToWeChat
import com.app.base.widget.dialog.showShareDialog
import com.talmevo.jsbridge.AppBehavior
import com.talmevo.jsbridge.bean.H5AuthResult
import com.talmevo.jsbridge.bean.ShareBean
import com.talmevo.jsbridge.bean.ShareWebPageBean
import com.google.gson.Gson
import org.json.JSONObject

class JsBridgeImpl : AppBehavior {

    /**
     * Receives share requests whose share type is "4".
     */
    interface ShareListener {
        fun onShare(shareBean: ShareBean)
    }

    /**
     * While null, type-"4" share requests are dropped.
     */
    private var shareListener: ShareListener? = null

    fun setShareListener(shareListener: ShareListener?) {
        this.shareListener = shareListener
    }

    fun setShareListener(listener: ShareActionListener?) = setShareListener(listener as ShareListener?)

    /** A page's share hook in web-page form: the call (JSON) and the page to share. */
    open class ShareActionListener : ShareListener {
        // Round-trips the bean through Gson: the whole call becomes a JSONObject, and its data
        // becomes a ShareWebPageBean.
        override fun onShare(shareBean: ShareBean) {
            val gson = Gson()
            onSharePlatFormClick(
                JSONObject(gson.toJson(shareBean)),
                gson.fromJson(gson.toJson(shareBean.data), ShareWebPageBean::class.java)
            )
        }

        // Does nothing by default; subclasses override it.
        open fun onSharePlatFormClick(jsonObject: JSONObject?, shareWebPageBean: ShareWebPageBean?) {}
    }

    override fun logout() {
        timber.log.Timber.d("logout")
    }

    override fun openActivity(currentActivity: Activity?, path: String?) {
        timber.log.Timber.d("openActivity")
    }

    /**
     * Handler of the latest timed show, kept so a later call can cancel its pending hide.
     */
    private var hideHandler: Handler? = null

    override fun loadingView(context: Context, show: Boolean, msg: String?, timeout: Long) {
        timber.log.Timber.d("loadingView %b  msg: %s", show, msg)
        // Cancels the pending hide first, so an earlier timeout cannot dismiss a newer dialog:
        // show with 3000, then show with 0, leaves the second dialog up.
        hideHandler?.removeCallbacks(HideProgressTask)
        if (show) {
            ToastProgressDialog.show(context, msg)
            if (timeout > 0) {
                // Handler() binds to the calling thread's Looper; a timeout of 0 or less leaves
                // the dialog up until a hide call.
                hideHandler = Handler().also { it.postDelayed(HideProgressTask, timeout) }
            }
        } else {
            ToastProgressDialog.dismiss()
        }
    }

    override fun showToast(msg: String?) {
        // Null or empty messages show nothing.
        if (msg.isNullOrEmpty()) {
            return
        }
        timber.log.Timber.d("showToast")
        BaseTipsManager.showMessage(msg!!)
    }

    override fun authInfo(context: Context): H5AuthResult.ResponseData? {
        timber.log.Timber.d("authInfo")
        // uid is the URL-encoded device id and device is the lowercased model; the other fields
        // come from build, network and app info.
        val authInfo = H5AuthResult.ResponseData()
        authInfo.setProduct("app-group")
        authInfo.setPf("5")
        authInfo.setUid(Util.URLEncode(Util.getDevicesId()))
        authInfo.setApp_version(Util.getAppVersionName())
        authInfo.setOs_version(Build.VERSION.RELEASE)
        authInfo.setChannel(NetLibary.getChannel())
        authInfo.setDevice(Util.getDevicesModel().toLowerCase())
        authInfo.setBrand(Build.BRAND)
        authInfo.setResolution(Util.getScreenSize())
        authInfo.setSession_id(Util.getSessiId())
        authInfo.setNet(NetworkUtil.getNetworkType())
        authInfo.setAndroid_id(Util.getAndroidId(context))
        authInfo.setOa_id(NetLibary.getOaid())
        authInfo.setImei(Util.getIMEI(context))
        // Logged in sets isLogin "1" plus mid, nick, hurl, sex and token; otherwise only isLogin
        // "0" is set.
        if (AppContext.locator.getAppDataSource().userLogined()) {
            val user: User = AppContext.locator.getAppDataSource().user()
            authInfo.setIsLogin("1")
            authInfo.setMid(user.mid.toString())
            authInfo.setNick(user.nick)
            authInfo.setHurl(user.hurl)
            authInfo.setSex(user.sex.toString())
            authInfo.setToken(user.token)
        } else {
            authInfo.setIsLogin("0")
        }
        return authInfo
    }

    override fun share(context: Context, param: ShareBean) {
        val info: ShareBean.ShareData = param.getData()
        timber.log.Timber.d(">>>>share,shareType=" + info.getShareType())
        // "0" opens the dialog, "1" the WeChat mini program, "2" and "3" share to WeChat on
        // platform 1 or 2, "4" calls the listener, other values do nothing. For "2" and "3" the
        // description keeps its first 20 characters, so a 25-character one keeps 20, and null or
        // empty becomes "".
        when (info.getShareType()) {
            "0" -> {
                timber.log.Timber.d("showShareDialog")
                // The dialog is configured by a ShareDialogConfigurer built from the share data.
                showShareDialog(context, false) { ShareDialogConfigurer(info)(this) }
            }
            "1" -> WeChatManager.getInstance().openMiniProgram(info.getMini_username(), info.getMini_path())
            "2" -> shareToWeChat(
                context,
                ShareContent(
                    info.getUrl(),
                    info.getTitle(),
                    Uri.parse(info.getImg_url()),
                    if (info.getDesc().isNullOrEmpty()) "" else info.getDesc().let { if (it.length > 20) it.substring(0, 20) else it }
                ),
                createSharePlatform(1)
            )
            "3" -> shareToWeChat(
                context,
                ShareContent(
                    info.getUrl(),
                    info.getTitle(),
                    Uri.parse(info.getImg_url()),
                    if (info.getDesc().isNullOrEmpty()) "" else info.getDesc().let { if (it.length > 20) it.substring(0, 20) else it }
                ),
                createSharePlatform(2)
            )
            "4" -> shareListener?.onShare(param)
        }
    }

    override fun openLogin(owner: LifecycleOwner, observer: Observer<String>) {
        timber.log.Timber.d("openLogin")
    }

    /**
     * A single shared instance, so removeCallbacks can find and cancel the posted task.
     */
    private object HideProgressTask : Runnable {
        override fun run() {
            ToastProgressDialog.dismiss()
        }
    }
}
