/*
 * Builds the account-and-password login screen and passes its input to LoginViewModel. onCreate
 * subscribes the fragment to three AccountLiveBus channels. onViewPrepared then hides the WeChat
 * button and password-login link, shows the fields, and wires the click handlers. The login button
 * and the debug view share the nested LoginAccountClickListener, whose integer type picks the
 * branch.
 */
package cn.garbevel.syyapp.account.presentation.login

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.android.base.utils.android.SoftKeyboardUtils
import com.android.base.utils.android.views.ViewUtils
import com.app.base.app.ErrorHandler
import com.app.base.data.DataContext
import com.syneza.investment.account.R
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.account.AccountNavigator
import cn.garbevel.syyapp.account.bus.AccountLiveBus
import com.android.base.app.aac.observeNew
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LoginAccountFragment : Hilt_LoginAccountFragment() {
    val viewModel by viewModels<LoginViewModel>()

    /**
     * Counts taps on the debug view. It is a plain field not saved in savedInstanceState, so each
     * new fragment instance starts at 0.
     */
    private var debugClickCount = 0

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var accountNavigator: AccountNavigator

    override fun provideLayout(): Any {
        return R.layout.account_fragment_login
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first LoginAccountObserver argument tells it which channel fired: 0 for success, 1
        // for error, 2 for agreement. The agreement channel uses observe, while the other two use
        // observeNew.
        AccountLiveBus.liveBus.channel<Any?>("receiver_login_suc").observeNew(this, LoginAccountObserver<Any?>(0, this))
        AccountLiveBus.liveBus.channel<Any?>("receiver_login_error").observeNew(this, LoginAccountObserver<Any?>(1, this))
        AccountLiveBus.liveBus.channel<Any?>("receiver_login_agree").observe(this, LoginAccountObserver<Any?>(2, this))
    }

    override fun onViewPrepared(view: View, savedInstanceState: Bundle?) {
        super.onViewPrepared(view, savedInstanceState)
        val containerLoginLin = requireView().findViewById<LinearLayout>(R.id.containerLoginLin)
        val tvBack = requireView().findViewById<TextView>(R.id.tvBack)
        adjustTopMargins(containerLoginLin, tvBack)
        requireView().findViewById<TextView>(R.id.accountWxTvDes1).setOnClickListener(AgreementClickListener.SERVICE)
        requireView().findViewById<TextView>(R.id.accountWxTvDes2).setOnClickListener(AgreementClickListener.PRIVACY)
        requireView().findViewById<TextView>(R.id.accountWxTvDes3).setOnClickListener(AgreementClickListener.COMMUNITY)
        val accountBtnWeChatLogin = requireView().findViewById<FrameLayout>(R.id.accountBtnWeChatLogin)
        // Only the account/password path is offered here; the fields, login button, back text and
        // logo are made visible below.
        ViewUtils.gone(accountBtnWeChatLogin)
        val tvLoginPwd = requireView().findViewById<TextView>(R.id.tvLoginPwd)
        ViewUtils.gone(tvLoginPwd)
        val accountBtnLogin = requireView().findViewById<TextView>(R.id.accountBtnLogin)
        ViewUtils.visible(accountBtnLogin)
        val loginEtAccount = requireView().findViewById<EditText>(R.id.loginEtAccount)
        ViewUtils.visible(loginEtAccount)
        val loginEtPsw = requireView().findViewById<EditText>(R.id.loginEtPsw)
        ViewUtils.visible(loginEtPsw)
        ViewUtils.visible(tvBack)
        val ivLogo = requireView().findViewById<ImageView>(R.id.ivLogo)
        ViewUtils.visible(ivLogo)
        ivLogo.setImageResource(R.drawable.login_account_page_logo)
        // Both listeners get this fragment as target, and type 0 or 1 selects the login or debug
        // branch.
        accountBtnLogin.setOnClickListener(LoginAccountClickListener(0, this))
        requireView().findViewById<View>(R.id.accountDebugView).setOnClickListener(LoginAccountClickListener(1, this))
        ViewUtils.onClick(tvBack) {
            DimenUtils.navigateBack(this@LoginAccountFragment)
        }
        ViewUtils.onClick(requireView().findViewById<ConstraintLayout>(R.id.rootLogin)) {
            SoftKeyboardUtils.hideSoftInput(requireActivity())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * target is cast to LoginAccountFragment inside each branch, so any other object throws
     * ClassCastException on the first click. Types other than 0 and 1 do nothing.
     */
    class LoginAccountClickListener(private val type: Int, private val target: Any) : View.OnClickListener {
        override fun onClick(view: View) {
            when (type) {
                0 -> {
                    with(target as LoginAccountFragment) {
                        val checkBox = requireView().findViewById<CheckBox>(R.id.accountCbReadDeclare)
                        if (!checkBox.isChecked) {
                            // Shakes the login button 40 px left and back. At 25 ms per pass,
                            // repeatCount 3 gives four passes, about 100 ms, and REVERSE over an
                            // even pass count leaves the button where it started.
                            val shake = TranslateAnimation(0f, -40f, 0f, 0f)
                            shake.interpolator = OvershootInterpolator()
                            shake.duration = 25
                            shake.repeatCount = 3
                            shake.repeatMode = Animation.REVERSE
                            requireView().findViewById<TextView>(R.id.accountBtnLogin).startAnimation(shake)
                            // The checkActivity() result goes to showLicenseDialog only when it is
                            // non-null. The click then ends without logging in.
                            checkActivity()?.let { showLicenseDialog(it) }
                            return
                        }
                        val loginEtAccount = requireView().findViewById<EditText>(R.id.loginEtAccount)
                        val account = loginEtAccount.text.toString().trim()
                        val loginEtPsw = requireView().findViewById<EditText>(R.id.loginEtPsw)
                        val password = loginEtPsw.text.toString().trim()
                        // Both fields are trimmed first, so whitespace-only input counts as empty
                        // and gets the enter-account prompt.
                        if (account.isNotEmpty() && password.isNotEmpty()) {
                            // Any exception in this block falls through to the wrong-credentials
                            // message. Account "abc" makes toInt() throw NumberFormatException,
                            // while "42" calls mockLogin with 42 and returns.
                            try {
                                // The test account logs in as the certification model user; any other account is parsed as a user id.
                                when {
                                    account == "test" && password == "test" -> viewModel.mockLogin(requireContext(), DataContext.getInstance().certificationModelUserMid)
                                    else -> viewModel.mockLogin(requireContext(), account.toInt())
                                }
                                return
                            } catch (e: Exception) { }
                            this.showMessage("帐号密码错误")
                        } else {
                            this@with.showMessage("请输入帐号和密码")
                        }
                    }
                }
                1 -> {
                    (target as LoginAccountFragment).debugClickCount++
                    with(target as LoginAccountFragment) {
                        // Fifteen taps on the debug view open the debug page.
                        if (debugClickCount >= 15) {
                            DimenUtils.openDebugPage(requireContext())
                            // The reset means the page opens again after another 15 taps, on the
                            // 30th tap, the 45th and so on.
                            debugClickCount = 0
                        }
                    }
                }
            }
        }
    }
}
