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
import com.app.base.app.ErrorCallback
import com.app.base.utils.NotificationsUtils
import com.blankj.utilcode.util.ScreenUtils
import cn.garbevel.library.net_lib.utils.etag.createMessageDialog
import cn.garbevel.library.net_lib.utils.etag.testMode
import cn.garbevel.syyapp.account.AccountNavigator
import cn.garbevel.syyapp.account.bus.AccountLiveBus
import com.syneza.investment.account.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    @Inject
    lateinit var appSettings: ErrorCallback
    @Inject
    lateinit var accountComponent: AccountNavigator

    private var type by FragmentArgumentDelegate<Int?>(tag = "login_tag_key")

    private val viewModel by viewModels<LoginViewModel>()

    private val weChatManager: WeChatManager = WeChatManager.getInstance()

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)

        view.findViewById<LinearLayout>(R.id.containerLoginLin).adjustTopMargins(
            view.findViewById<TextView>(R.id.tvLoginPwd)
        )


        view.findViewById<ImageView>(R.id.ivLogo).visible()
        view.findViewById<ImageView>(R.id.ivTopBg).visible()
        // Integer division truncates first, so the height is 115 times the width's hundreds. A
        // width of 1080 gives 10 * 115 = 1150 px, roughly 1.15 times the width.
        view.findViewById<ImageView>(R.id.ivTopBg).layoutParams.height = ScreenUtils.getScreenWidth() / 100 * 115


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
            // WeChat login proceeds only after the declaration checkbox is ticked; otherwise the
            // button shakes and the license dialog is offered.
            if (view.findViewById<CheckBox>(R.id.accountCbReadDeclare).isChecked) {
                loginWithWeChat()
                return@setOnClickListener
            }

            // Shakes the button 40 px left. A repeat count of 3 in REVERSE mode makes four 25 ms
            // passes, about 100 ms, ending back at the start position.
            val animation = TranslateAnimation(0f, -40f, 0f, 0f).apply {
                interpolator = OvershootInterpolator()
                duration = 25L
                repeatCount = 3
                repeatMode = Animation.REVERSE
            }

            view.findViewById<FrameLayout>(R.id.accountBtnWeChatLogin).startAnimation(animation)

            // Without an activity from checkActivity, the shake plays but no dialog is shown.
            showLicenseDialog(checkActivity() ?: return@setOnClickListener)
        }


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

                // Fifteen taps switch on test mode. The counter resets so another 15 taps are
                // needed to trigger it again.
                if (clickCount >= 15) {
                    requireContext().testMode()
                    clickCount = 0
                }
            }
        }

        // The prompt appears only while notifications are disabled and the stored flag, true by
        // default, has not been cleared yet.
        if (notifyShowState()) {
            // Not cancelable, so the dialog closes only through its buttons.
            createPermissionDialog()?.setCancelable(false)
        }

    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume so that a change to the debug flag shows up when returning to
        // this screen.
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

        // Observers use the fragment's own lifecycle, so they are registered once per instance,
        // not again on each view recreation.
        weChatManager
                .authResult()
                .observe(this, Observer<AuthResult<String>> {
                    if (it.isSuccess()) {
                        viewModel.loginByAuthCode(authCode = it.data)
                    } else {
                        showMessage(it.msg)
                    }
                })


        val liveBus = AccountLiveBus.liveBus

        liveBus.of("receiver_login_suc").observe(this, Observer<String> {
            viewModel.login(it)
        })



        liveBus.of("receiver_login_error").observe(this, Observer<Boolean> {
            // Only a true payload triggers the emergency login; false is ignored.
            if (it) {
                viewModel.loginWithEmergency()
            }
        })



        liveBus.of("receiver_login_agree").observe(this, Observer<Unit> {
            showLicenseDialog(activity = requireActivity())
        })

    }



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

        return NotificationsUtils.isNotifyEnabled(requireContext()).not() && notifyShowState
    }

    private fun createPermissionDialog(): Dialog? {
        // The flag is cleared before the dialog is built, so the prompt never returns, even if no
        // dialog is created.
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
