/*
 * Drives the login screen: WeChat login gated by an agreement checkbox, an optional password-login
 * entry, agreement links, a hidden test-mode trigger and a one-time notification prompt. onCreate
 * subscribes LoginObserver instances, each tagged with its own int code, to the WeChat auth result
 * and to account bus channels, while onViewPrepared wires the views. With the checkbox unchecked,
 * tapping WeChat shakes the button and opens showLicenseDialog, whose confirm posts true on the
 * receiver_login_agree channel this fragment observes. Whether to prompt for notifications is kept
 * in stable storage under one key, which the prompt clears.
 */
package cn.garbevel.syyapp.account.presentation.login

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.android.base.app.fragment.tools.FragmentArgumentDelegate
import com.android.base.app.fragment.tools.FragmentSwitcher
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.onceClick
import com.android.base.utils.android.views.visible
import com.android.sdk.social.common.AuthResult
import com.android.sdk.social.wechat.WeChatManager
import com.app.base.AppContext
import com.android.base.data.Resource
import com.app.base.data.models.User
import com.app.base.utils.NotificationsUtils
import com.blankj.utilcode.util.ScreenUtils
import cn.garbevel.library.net_lib.utils.etag.createMessageDialog
import cn.garbevel.library.net_lib.utils.etag.testMode
import cn.garbevel.syyapp.account.AccountNavigator
import cn.garbevel.syyapp.account.bus.AccountLiveBus
import com.android.base.app.aac.observeNew
import com.syneza.investment.account.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import android.app.Activity
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.account.data.AccountDataSource
import com.app.base.data.app.StorageManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import javax.inject.Provider
import com.app.base.app.ErrorHandler

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    @Inject
    lateinit var errorHandler: ErrorHandler
    @Inject
    lateinit var accountNavigator: AccountNavigator

    /**
     * Read from the fragment argument "login_tag_key"; it is null when the argument is absent, and
     * only the value 1 shows the password-login entry in onResume.
     */
    private var type by FragmentArgumentDelegate<Int?>("login_tag_key")

    val viewModel by viewModels<LoginViewModel>()

    /**
     * A shared singleton, so its authResult stream is observed per fragment instance in onCreate
     * rather than per view.
     */
    private val weChatManager: WeChatManager = WeChatManager.getInstance()

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)

        adjustTopMargins(
            view.findViewById<LinearLayout>(R.id.containerLoginLin), view.findViewById<TextView>(R.id.tvLoginPwd)
        )


        view.findViewById<ImageView>(R.id.ivLogo).visible()
        view.findViewById<ImageView>(R.id.ivTopBg).visible()
        // Integer division runs first, so a 1080 px wide screen gives 1080 / 100 = 10, then 10 *
        // 115 = 1150 px, not 1242.
        view.findViewById<ImageView>(R.id.ivTopBg).layoutParams.height = ScreenUtils.getScreenWidth() / 100 * 115


        // Adds LoginAccountFragment without replacing the current one, and does nothing when the
        // activity is gone or its fragment manager is already destroyed.
        view.findViewById<TextView>(R.id.tvLoginPwd).onceClick {
            (activity?.takeIf { it.supportFragmentManager.isDestroyed == false })?.apply {
                supportFragmentManager
                        .beginTransaction()
                        .also {
                            FragmentSwitcher(supportFragmentManager, it)
                                    .setToFrameLayout(
                                            fragment = LoginAccountFragment()
                                            ,useReplace = false
                                    )
                        }
                        .commit()
            }
        }

        view.findViewById<FrameLayout>(R.id.accountBtnWeChatLogin).setOnClickListener {
            // Login starts only once the agreement checkbox is ticked; otherwise the button shakes
            // and the agreement dialog is shown instead.
            if (view.findViewById<CheckBox>(R.id.accountCbReadDeclare).isChecked) {
                loginWithWeChat()
                return@setOnClickListener
            }

            // Shakes 40 px to the left and back: repeatCount 3 with REVERSE gives four 25 ms
            // passes, about 100 ms in all.
            val animation = TranslateAnimation(0f, -40f, 0f, 0f).apply {
                interpolator = OvershootInterpolator()
                duration = 25L
                repeatCount = 3
                repeatMode = Animation.REVERSE
            }

            view.findViewById<FrameLayout>(R.id.accountBtnWeChatLogin).startAnimation(animation)

            // If checkActivity() yields null, the shake still plays but no dialog is shown.
            showLicenseDialog(checkActivity() ?: return@setOnClickListener)
        }


        // These three links open the same browser route and URLs as the clickable spans in
        // showLicenseDialog, so a changed URL has to be changed in both places.
        view.findViewById<TextView>(R.id.accountWxTvDes1).setOnClickListener {
            AppContext.router().build("/app_browser/browser")
                    .withString("url_key", "https://app.example/agreement/service")
                    .navigation()
        }

        view.findViewById<TextView>(R.id.accountWxTvDes2).setOnClickListener {
            AppContext.router().build("/app_browser/browser")
                    .withString("url_key", "https://app.example/agreement/private")
                    .navigation()
        }

        view.findViewById<TextView>(R.id.accountWxTvDes3).setOnClickListener {
            AppContext.router().build("/app_browser/browser")
                    .withString("url_key", "https://app.example/agreement/private#/agreement/community")
                    .navigation()
        }




        view.findViewById<View>(R.id.accountDebugView).let {

            it.setOnClickListener {
                //测试模式
                clickCount += 1

                // The 15th tap switches on test mode and resets the count; clickCount is a
                // fragment field, so taps add up until then, even across view recreation.
                if (clickCount >= 15) {
                    requireContext().testMode()
                    clickCount = 0
                }
            }
        }

        // createPermissionDialog stores false before building the dialog, so this prompt shows
        // once, and again only if that stored value is reset.
        if (notifyShowState()) {
            createPermissionDialog()?.setCancelable(false)
        }

    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, so a debug flag set while the screen was in the background
        // takes effect on return.
        if (type == 1 || AppContext.storageManager().stableStorage().getBoolean("debug_config_normal_login",false)) {
            view?.findViewById<TextView>(R.id.tvLoginPwd)?.visible()
        } else {
            view?.findViewById<TextView>(R.id.tvLoginPwd)?.gone()
        }
    }

    private var clickCount = 0

    override fun provideLayout(): Any = R.layout.account_fragment_login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observers are registered with the fragment as owner, so they live as long as the
        // fragment, not its view; the ints 0 to 3 tell the LoginObserver instances apart.
        val authObserver = LoginObserver<AuthResult<String>>(0, this)
        weChatManager
                .authResult()
                .observe(this, Observer<AuthResult<String>> {
                    // Only successful auth results reach the observer; for a failure the result's
                    // msg is shown instead.
                    if (it.isSuccess()) {
                        authObserver.onChanged(it)
                    } else {
                        showMessage(it.msg)
                    }
                })


        val liveBus = AccountLiveBus.liveBus

        liveBus.channel<User>("receiver_login_suc").observeNew(this, LoginObserver<User>(1, this))

        liveBus.channel<Resource<*>>("receiver_login_error").observeNew(this, LoginObserver<Resource<*>>(2, this))

        // The agreement dialog posts true once accepted; the checkbox follows it.
        liveBus.of("receiver_login_agree").observe(this, LoginObserver<Boolean>(3, this))

    }



    /**
     * When WeChat is not installed, the user gets a message and no auth request is sent.
     */
    private fun loginWithWeChat() {
        if (weChatManager.isWeChatInstalled()) {
            weChatManager.login("sys_wechat_auth_token")
        } else {
            showMessage("请安装微信")
        }
    }



    private fun notifyShowState(): Boolean {
        val notifyShowState = AppContext.storageManager()
                .stableStorage()
                .getBoolean(MY_KEY_VALUE, true)

        // True only when notifications are disabled and the stored flag, which defaults to true,
        // has not yet been cleared.
        return NotificationsUtils.isNotifyEnabled(requireContext()).not() && notifyShowState
    }

    /**
     * Clears the flag before the dialog is even shown, so dismissing or ignoring it still counts
     * as shown.
     */
    private fun createPermissionDialog(): Dialog? {
        AppContext.storageManager()
                .stableStorage()
                .putBoolean(MY_KEY_VALUE, false)

        return createMessageDialog {
            setTitle(text = "示例社区想给您发送消息")
            setContentText(text = "为保证第一时间收到重要通知，不错失你关心的信息，请点击允许")
            setPositiveText(text = "允许")
            onConfirm {
                NotificationsUtils.openSetScreen(requireActivity())
            }
        }
    }

    private companion object {
        const val MY_KEY_VALUE = "check_notification_show"
    }
}

/**
 * Top-level so it needs only an Activity; the caller passes the fragment's activity when the
 * agreement is not yet accepted.
 */
fun showLicenseDialog(activity: Activity) {
    
    // In SpanUtils each colour or click setter applies to the text appended just before it, so
    // plain connector text and the three link titles alternate between font_f0 and app_main_b1.
    val stringLicenseBuilder = SpanUtils().apply{
        append("请阅读并同意")
        setForegroundColor(ColorUtils.getColor(R.color.font_f0))
        append("《有朋公社使用协议》")
        setForegroundColor(ColorUtils.getColor(R.color.app_main_b1))
        setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppContext.AppLocator.getAppRouter().build("/app_browser/browser")
                    .withString("url_key", "https://app.example/agreement/service")
                    .navigation()
            }

            // ClickableSpan underlines and recolours its text by default; this keeps the link in
            // the brand colour with no underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ColorUtils.getColor(R.color.app_main_b1)
            }
        })
        append("、")
        setForegroundColor(ColorUtils.getColor(R.color.font_f0))
        append("《隐私政策》")
        setForegroundColor(ColorUtils.getColor(R.color.app_main_b1))
        setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppContext.AppLocator.getAppRouter().build("/app_browser/browser")
                    .withString("url_key", "https://app.example/agreement/private")
                    .navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ColorUtils.getColor(R.color.app_main_b1)
            }
        })
        append("和")
        setForegroundColor(ColorUtils.getColor(R.color.font_f0))
        append("《有朋公社社区规范》")
        setForegroundColor(ColorUtils.getColor(R.color.app_main_b1))
        setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppContext.AppLocator.getAppRouter().build("/app_browser/browser")
                    .withString("url_key", "https://app.example/agreement/private#/agreement/community")
                    .navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ColorUtils.getColor(R.color.app_main_b1)
            }
        })
    }.create()

    // The dialog cannot be cancelled by back or outside taps: declining just dismisses it, while
    // accepting also posts true on the receiver_login_agree channel.
    DimenUtils.showDialog(activity) {
        title = ""
        negativeText = "不同意"
        positiveText = "同意并继续"
        contentText = stringLicenseBuilder
        positiveColor = ColorUtils.getColor(R.color.app_main_b1)
        setGravity(Gravity.LEFT)
        onCancel { dialog ->
            dialog.dismiss()
        }
        onConfirm { dialog ->
            dialog.dismiss()
            AccountLiveBus.liveBus.d("receiver_login_agree").postValue(true)
        }
    }.setCancelable(false)
}

/**
 * Builds the LoginViewModel assisted factory from providers, so the data source and storage are
 * obtained lazily.
 */
fun newLoginViewModelFactory(
    accountDataSourceProvider: Provider<AccountDataSource>,
    storageManagerProvider: Provider<StorageManager>
) = LoginViewModel_AssistedFactory(accountDataSourceProvider, storageManagerProvider)

/**
 * Applies only to screens at most 1920 px tall: a 1920 px screen gets a 50 dp and a 10 dp top
 * margin, while a 2340 px screen keeps the layout's own margins. The casts need parentView inside
 * a ConstraintLayout and subView inside a LinearLayout, or they throw ClassCastException.
 */
fun adjustTopMargins(parentView: View, subView: View) {
    val screenH = ScreenUtils.getScreenHeight()
    if (screenH <= 1920) { // 小屏幕手机
        (parentView.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = DimenUtils.dp2px(50)
        }

        (subView.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = DimenUtils.dp2px(10)
        }
    }
}
