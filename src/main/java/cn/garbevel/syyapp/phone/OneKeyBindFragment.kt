/*
 * Runs one-key phone binding through the UMVerify SDK. `onViewPrepared` creates `verifyHelper`
 * with `tokenResultListener` and builds `authPageConfig`, whose "other phone" action switches to
 * the telephone page. It then requests a login token, labels the carrier and subscribes
 * `OneKeyBindObserver` to four channels, using indices 0 to 3. A successful token starts
 * `viewModel.bindPhoneByUMToken`. A failed token either leaves the flow or falls back to the
 * telephone page. The internal fields `verifyHelper`, `authPageConfig` and `isBindingByToken` are
 * the state shared with the listener and observer classes.
 */
package cn.garbevel.syyapp.phone

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.bind.R
import cn.garbevel.syyapp.phone.bus.PhoneLiveBus
import cn.garbevel.syyapp.phone.config.AuthPageConfig
import cn.garbevel.syyapp.phone.config.BaseUIConfig
import cn.garbevel.syyapp.phone.config.Constant
import cn.garbevel.syyapp.phone.data.BindInfo
import cn.garbevel.syyapp.phone.data.BindPhoneViewModel
import cn.garbevel.syyapp.phone.navigation.BindNavigator
import cn.garbevel.syyapp.phone.track.BindTracker
import cn.lanvabex.lib.collect.AnalyticsCollector
import io.im.android.sdk.base.utils.MmkvUtils

import com.app.base.AppContext
import com.app.base.app.ErrorCallback
import com.app.base.data.app.AppDataSource
import com.app.base.livedata.base.LiveBusHolder
import com.app.base.livedata.base.ResourceBus
import com.app.base.widget.AppNavigationBar
import com.android.base.utils.android.views.ViewUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet

import app.log.Logger

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OneKeyBindFragment : Hilt_OneKeyBindFragment() {

    @Inject
    lateinit var mainNavigator: BindNavigator

    @Inject
    lateinit var appDataSource: AppDataSource

    @Inject
    lateinit var errorHandler: ErrorCallback

    companion object {
        /**
         * The observer index used for the page channel. The other subscriptions pass 1, 2 and 3 as
         * literals.
         */
        const val defaultIndex = 0
    }

    /**
     * umeng token校验句柄
     */
    internal var verifyHelper: UMVerifyHelper? = null

    /**
     * 授权页配置类
     */
    internal var authPageConfig: AuthPageConfig? = null

    /**
     * 运营商名称
     */
    private var carrierName: String? = null

    /**
     * 是否已用token发起绑定
     */
    internal var isBindingByToken = false

    /**
     * 授权秘钥
     */
    private val authSdkInfo = "YOUR_UMVERIFY_AUTH_SDK_INFO"

    /**
     * Scoped to this fragment and created lazily, on first use in the token callback.
     */
    private val viewModel: BindPhoneViewModel by viewModels()

    override fun adaptationBigScaleLevel(scaleLevel: Float) {
        super.adaptationBigScaleLevel(scaleLevel)
        val commitTextView = requireView().findViewById<TextView>(R.id.phone_onekey_phone_commit_tv)
        // Scales the commit button from base sizes 300 by 56. `requireView` throws if the view
        // does not exist yet.
        ViewUtils.setSize(commitTextView, DimenUtils.scaleSize(300), DimenUtils.scaleSize(56))
    }

    override fun provideLayout() = R.layout.bind_phone_activity_onekey_bind_layout

    /**
     * `apply` returns the receiver, so the press is always reported as consumed. Finishing the
     * activity ends the whole bind flow.
     */
    override fun handleBackPress() = true.apply {
        requireActivity().supportFragmentManager.popBackStack()
        requireActivity().finish()
    }

    override fun setCollectData(): MutableMap<String, String> {
        // Takes the tracker's process parameters and overwrites "from_page" with this fragment's
        // `fromPage`.
        val map = BindTracker.getProcessParams().apply {
            this["from_page"] = fromPage
        }
        return map
    }

    override fun getPageName(): String {
        return "oneClickBindingPage"
    }

    internal fun reportLeavePage() {
        // Sends the leave event, then stores this page's name in MMKV under "from_page".
        AnalyticsCollector.collectLeavePage(getPageName(), "leave_page", setCollectData(), null, false, this)
        MmkvUtils.encode("from_page", getPageName())
    }

    @SuppressLint("SetTextI18n")
    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        // Automatic collection is turned off. In the shown code, the enter event is sent by hand
        // only in the empty-token branch.
        setOpenCollect(false)
        requireView().findViewById<AppNavigationBar>(R.id.oneKeyBindAtl).apply {
            this.showBackIcon(true)
            this.setOnBackClickListener(OneKeyBackListener(this@OneKeyBindFragment))
        }
        // `tokenResultListener` is a property set at construction, so it is already non-null here
        // although it is declared below.
        verifyHelper = UMVerifyHelper.getInstance(context, tokenResultListener)
        verifyHelper?.setAuthSDKInfo(authSdkInfo)
        //初始化 UIConfig 配置类
        authPageConfig = BaseUIConfig.init(Constant.UI_TYPE.CUSTOM_XML, activity, verifyHelper)
        //传入界面配置类完成页面设置
        authPageConfig?.configAuthPage {
            reportLeavePage()
            BindTracker.trackButtonPress(
                getPageName(),
                "use_other_phone_no"
            )
            mainNavigator.showBindTelephoneFragment(true)
        }
        // The result arrives asynchronously in `tokenResultListener`, with 3000 passed as the SDK
        // timeout.
        verifyHelper?.getLoginToken(Utils.getApp(), 3000)
        //获取当前运营商名称
        carrierName = verifyHelper?.currentCarrierName
        carrierName?.apply {
            when (this) {
                "CMCC" -> {
                    requireView().findViewById<TextView>(R.id.phoneOnekeyPhoneAuthenticationTv).text =
                        resources.getText(R.string.china_mobile_authentication)
                    resources.getText(R.string.china_mobile_authentication) as String
                }
                "CUCC" -> {
                    requireView().findViewById<TextView>(R.id.phoneOnekeyPhoneAuthenticationTv).text =
                        resources.getText(R.string.china_unicom_authentication)
                    resources.getText(R.string.china_unicom_authentication) as String
                }
                "CTCC" -> {
                    requireView().findViewById<TextView>(R.id.phoneOnekeyPhoneAuthenticationTv).text =
                        resources.getText(R.string.china_telecom_authentication)
                    resources.getText(R.string.china_telecom_authentication) as String
                }
                "unknown" -> {
                    requireView().findViewById<TextView>(R.id.phoneOnekeyPhoneAuthenticationTv).text =
                        resources.getText(R.string.china_mobile_authentication)
                    resources.getText(R.string.china_mobile_authentication) as String
                }
            }
        }

        //自定义控件点击监听
        verifyHelper?.setUIClickListener(OneKeyClickListener(this))

        // The index tells `OneKeyBindObserver` which source fired: 0 is the page channel, 1 is
        // "receiver_bind_success", 2 is the BindInfo key and 3 is "RECEIVER_BIND_BY_UM_TOKEN".
        // Each subscription uses the fragment as lifecycle owner.
        ResourceBus.pageChannel(getPageName()).observe(this, OneKeyBindObserver<Any?>(defaultIndex, this))
        LiveBusHolder.bus.channel<Any?>("receiver_bind_success")
            .observe(this, OneKeyBindObserver<Any?>(1, this))

        val navViewModelName = getPageName()
        val bindInfoName = BindInfo::class.java.name
        // The key is the page name followed by the class name, e.g. "oneClickBindingPage" +
        // "cn.garbevel.syyapp.phone.data.BindInfo". It is registered before being observed.
        val busKey = navViewModelName + bindInfoName
        ResourceBus.register(busKey, this)
        ResourceBus.channel<Any?>(busKey).observe(this, OneKeyBindObserver<Any?>(2, this))

        PhoneLiveBus
            .ReceiverBus
            .channel<Any?>("RECEIVER_BIND_BY_UM_TOKEN")
            .observe(this, OneKeyBindObserver<Any?>(3, this))
    }

    /**
     * 授权页各种回调事件监听
     */
    private val tokenResultListener = object : UMTokenResultListener {
        // Parses the SDK's JSON into `UMTokenRet`, and prints and swallows any exception. A
        // non-empty token binds only when the app state check passes; otherwise nothing happens.
        // `isBindingByToken` is set before the request so observers can tell this bind apart.
        override fun onTokenSuccess(ret: String) {
            try {
                val gson = Gson()
                val tokenRetInfo: UMTokenRet = gson.fromJson(ret, UMTokenRet::class.java)
                Logger.log("获取token成功：${tokenRetInfo.code}")
                if (!TextUtils.isEmpty(tokenRetInfo.token)) {
                    if (AppContext.appState().checkAvailable(true)) {
                        isBindingByToken = true
                        viewModel.bindPhoneByUMToken(tokenRetInfo.token)
                    }
                } else {
                    //拉取一键绑定成功却发现没有token异常处理开始
                    lifecycleScope.launch {
                        // Runs in `lifecycleScope`, so the enter event is dropped if the fragment
                        // is destroyed within the 50 ms wait.
                        delay(50)
                        AnalyticsCollector.collectEnterPage(
                            getPageName(),
                            "enter_page",
                            setCollectData(),
                            null,
                            false,
                            this@OneKeyBindFragment
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onTokenFailed(ret: String) {
            try {
                Logger.log("获取token失败：$ret")

                val gson = Gson()
                // Declared nullable and read with a safe call, so a null parse result goes to the
                // else branch.
                val tokenRetInfo: UMTokenRet? = gson.fromJson(ret, UMTokenRet::class.java)
                if (TextUtils.equals(tokenRetInfo?.code, "700000")) {
                    // With code "700000", the leave event is logged and `handleBackPress` pops the
                    // page and finishes the activity.
                    reportLeavePage()
                    handleBackPress()
                } else {
                    // Any other code closes the SDK page and releases the config, then queues a
                    // pop of this page before showing the telephone page with false.
                    verifyHelper?.quitLoginPage()
                    authPageConfig?.release()
                    requireActivity().supportFragmentManager.popBackStack()
                    mainNavigator.showBindTelephoneFragment(false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
