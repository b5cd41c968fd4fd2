package cn.garbevel.syyapp.account

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import cn.garbevel.syyapp.ArchAppContext
import cn.garbevel.syyapp.account.presentation.guide.GuideActivity
import cn.garbevel.syyapp.account.presentation.invitation.InvitationCodeFragment
import cn.garbevel.syyapp.account.presentation.login.LoginAccountFragment
import cn.garbevel.syyapp.account.presentation.login.LoginFragment
import testing.AppTestServer
import cn.garbevel.syyapp.home.R
import testing.AppTestServer.settle
import cn.garbevel.syyapp.launcher.AppLauncherActivity
import cn.garbevel.syyapp.launcher.LaunchScreenConfigData
import cn.garbevel.syyapp.main.MainActivity
import cn.garbevel.syyapp.phone.BindAccountActivity
import cn.garbevel.syyapp.phone.BindTelephoneFragment
import cn.garbevel.syyapp.wxapi.WXEntryActivity
import cn.garbevel.sysapp.web.BrowserActivity
import com.app.base.AppContext
import com.app.base.data.models.User
import com.app.base.data.models.logined
import com.app.base.widget.AppAgreementDialog
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import testing.AppTest

/**
 * The account part's jobs (J2's consent, J3-J9) through the app's own screens, as the launcher and routes open them,
 * against the replacement server (AppTestServer: Ann 10001, Bob 10002).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class)
class AccountJobsTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    private val stable get() = AppContext.getStorageManager().stableStorage()

    /** The next screen started, waiting for it; null when none comes. */
    private fun nextScreen(ms: Long = 10_000): Intent? {
        var next: Intent? = null
        settle(ms) { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next
    }

    /** The screens started and not yet looked at: the app starts some from other threads, so in either order. */
    private val started = mutableListOf<Intent>()

    private fun nextScreenOf(type: Class<*>): Intent {
        settle { started.addAll(generateSequence { shadowOf(app).nextStartedActivity }); started.any { it.component?.className == type.name } }
        return started.first { it.component?.className == type.name }.also { started.remove(it) }
    }

    /** The latest toast's text (the error handler's toasts, utilcode's, show it in their own view). */
    private fun toast(): String? = ShadowToast.getLatestToast()?.let { toast ->
        ShadowToast.getTextOfLatestToast()?.toString() ?: AppTestServer.texts(toast.view ?: return null).firstOrNull()
    }

    /** A user's tap: some time after the previous one (the throttled buttons drop taps within 200 ms). */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(view.performClick())
    }

    private fun <T : View> FragmentActivity.view(id: Int): T = findViewById(id)

    // J2: the consent dialog gates the start

    @Test
    fun consentAcceptedStartsTheLaunchFlow() {
        val launcher = Robolectric.buildActivity(AppLauncherActivity::class.java).setup().get()
        settle { launcher.supportFragmentManager.findFragmentByTag("agreement") != null }
        val dialog = launcher.supportFragmentManager.findFragmentByTag("agreement") as AppAgreementDialog
        assertNull("nothing starts before consent", shadowOf(app).nextStartedActivity)

        dialog.requireView().findViewById<View>(R.id.dialogDesTvOk).let(::tap)
        assertTrue(stable.getBoolean("is_read_argement_v2", false))
        assertEquals(AccountActivity::class.java.name, nextScreen()?.component?.className)
    }

    @Test
    fun consentDeclinedEndsTheStart() {
        val launcher = Robolectric.buildActivity(AppLauncherActivity::class.java).setup().get()
        settle { launcher.supportFragmentManager.findFragmentByTag("agreement") != null }
        val dialog = launcher.supportFragmentManager.findFragmentByTag("agreement") as AppAgreementDialog
        dialog.requireView().findViewById<View>(R.id.dialogDesTvCancel).let(::tap)
        settle { launcher.isFinishing }
        assertTrue(launcher.isFinishing)
        assertFalse(stable.getBoolean("is_read_argement_v2", false))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun consentHoldsTheStartWhenTheSplashEnds() {
        AppTestServer.loginAs(10001)
        stable.putEntity("launch_screen", LaunchScreenConfigData(isShow = true, displayTime = 300))
        val launcher = Robolectric.buildActivity(AppLauncherActivity::class.java).setup().get()
        settle { launcher.supportFragmentManager.findFragmentByTag("agreement") != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertNull("the splash's end waits for consent", shadowOf(app).nextStartedActivity)

        val dialog = launcher.supportFragmentManager.findFragmentByTag("agreement") as AppAgreementDialog
        dialog.requireView().findViewById<View>(R.id.dialogDesTvOk).let(::tap)
        assertEquals(MainActivity::class.java.name, nextScreen()?.component?.className)
    }

    // J3: the guide's pages, the last goes to the main screen

    @Test
    fun guidePagesLeadToTheMainScreen() {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val pager = guide.view<androidx.viewpager.widget.ViewPager>(R.id.appLauncherVp)
        assertEquals(3, pager.adapter!!.count)
        for (title in listOf(R.string.account_guide_title1, R.string.account_guide_title2)) {
            val page = (0 until pager.childCount).map { pager.getChildAt(it) }
                .single { it.findViewById<TextView>(R.id.guideTvTitle).text == guide.getString(title) }
            val at = pager.currentItem
            tap(page.findViewById(R.id.guideTvBottomNext))
            assertEquals(at + 1, pager.currentItem)
        }
        settle { (0 until pager.childCount).any { pager.getChildAt(it).findViewById<View>(R.id.guideTvBottomEnd).visibility == View.VISIBLE } }
        val last = (0 until pager.childCount).map { pager.getChildAt(it) }
            .single { it.findViewById<View>(R.id.guideTvBottomEnd).visibility == View.VISIBLE }
        tap(last.findViewById(R.id.guideTvBottomEnd))
        assertEquals(MainActivity::class.java.name, nextScreen()?.component?.className)
        assertFalse(stable.getBoolean("splash_guide_show", true))
    }

    // J4: login (check mode: ID and password)

    private fun accountScreen(type: Int): AccountActivity {
        val account = Robolectric.buildActivity(AccountActivity::class.java, Intent(app, AccountActivity::class.java)
            .putExtra("account_login_type", type)).setup().get()
        settle { account.supportFragmentManager.fragments.any { it is LoginFragment && it.isResumed } }
        return account
    }

    private fun checkModeLogin(id: String, password: String, agreed: Boolean = true): AccountActivity {
        val account = accountScreen(1)
        val switch = account.view<View>(R.id.tvLoginPwd)
        assertEquals(View.VISIBLE, switch.visibility)
        switch.let(::tap)
        settle { account.supportFragmentManager.fragments.any { it is LoginAccountFragment && it.isResumed } }
        val page = account.supportFragmentManager.fragments.single { it is LoginAccountFragment }.requireView()
        page.findViewById<EditText>(R.id.loginEtAccount).setText(id)
        page.findViewById<EditText>(R.id.loginEtPsw).setText(password)
        page.findViewById<CheckBox>(R.id.accountCbReadDeclare).isChecked = agreed
        page.findViewById<View>(R.id.accountBtnLogin).let(::tap)
        return account
    }

    @Test
    fun checkModeLoginWithIdAndPasswordOpensTheMainScreen() {
        checkModeLogin("10001", "secret")
        assertEquals(MainActivity::class.java.name, nextScreenOf(MainActivity::class.java).component?.className)
        val user = AppContext.appDataSource().user()
        assertTrue(user.logined())
        assertEquals(10001, user.mid)
        assertTrue(user.token.isNotEmpty())
    }

    @Test
    fun checkModeLoginRefusals() {
        // an account the server does not know
        checkModeLogin("99999", "secret")
        settle { toast() == "登录失败" }
        assertEquals("登录失败", toast())
        // an account that is no number
        checkModeLogin("ann", "secret")
        assertEquals("帐号密码错误", toast())
        // empty fields
        checkModeLogin("", "")
        assertEquals("请输入帐号和密码", toast())
    }

    @Test
    fun aLoginPageAfterALogoutKeepsTheUserOut() {
        checkModeLogin("10001", "secret")
        nextScreenOf(MainActivity::class.java)
        AppContext.appDataSource().logout(false).blockingAwait()
        while (shadowOf(app).nextStartedActivity != null) continue
        checkModeLogin("99999", "secret")
        settle { toast() == "登录失败" }
        assertFalse(AppContext.appDataSource().user().logined())
        assertNull(generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == MainActivity::class.java.name })
    }

    @Test
    fun normalModeHidesTheIdLoginAndWeChatNeedsConsent() {
        val account = accountScreen(0)
        assertEquals(View.GONE, account.view<View>(R.id.tvLoginPwd).visibility)
        val agree = account.view<CheckBox>(R.id.accountCbReadDeclare)
        assertFalse(agree.isChecked)
        account.view<View>(R.id.accountBtnWeChatLogin).let(::tap)
        // J6: the licence dialog; agreeing ticks the consent box
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        tap(dialog.findViewById(R.id.tvPositive))
        settle { agree.isChecked }
        assertTrue(agree.isChecked)
        account.view<View>(R.id.accountBtnWeChatLogin).let(::tap)
        assertEquals("请安装微信", toast())
    }

    // J6: the agreement pages open in the in-app browser

    @Test
    fun agreementLinksOpenTheBrowser() {
        val account = accountScreen(0)
        account.view<View>(R.id.accountWxTvDes2).let(::tap)
        val browser = nextScreenOf(BrowserActivity::class.java)
        assertEquals("https://app.example/agreement/private", browser.getStringExtra("url_key"))
    }

    // J5: invitation code

    @Test
    fun invitationCodeJoinsTheGroup() {
        val bob = AppTestServer.loginAs(10002)
        val groupId = AppTestServer.groupOf(bob, "Hikers")
        val code = AppTestServer.call("group/v1/group/get", """{"GroupId":"$groupId"}""", bob.token)["Info"].asJsonObject["InviteCode"].asString
        val ann = AppTestServer.loginAs(10001)
        val account = accountScreen(0)
        account.supportFragmentManager.beginTransaction().add(R.id.common_container_id, InvitationCodeFragment()).commitNow()
        val page = account.supportFragmentManager.fragments.single { it is InvitationCodeFragment }.requireView()
        val confirm = page.findViewById<View>(R.id.accountBtnConfirm)
        page.findViewById<EditText>(R.id.accountEtInvitationCode).setText(code.take(5))
        assertFalse(confirm.isEnabled)
        page.findViewById<EditText>(R.id.accountEtInvitationCode).setText(code)
        assertTrue(confirm.isEnabled)
        confirm.let(::tap)
        assertEquals(MainActivity::class.java.name, nextScreenOf(MainActivity::class.java).component?.className)
        assertEquals(code, stable.getString(ann.id, ""))
        assertTrue(AppTestServer.call("group/v1/group/isMember", """{"GroupId":"$groupId"}""", ann.token)["Result"].asBoolean)
    }

    // J7: WeChat's show-message request opens the app at its link

    @Test
    fun weChatMessageOpensTheAppAtItsLink() {
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
        entry.onReq(ShowMessageFromWX.Req().apply {
            message = WXMediaMessage().apply { messageExt = "syyapp://open?page=comment&pid=p42" }
        })
        val launcher = nextScreenOf(AppLauncherActivity::class.java)
        assertTrue(launcher.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val main = nextScreenOf(MainActivity::class.java)
        assertEquals(4, main.getIntExtra("action_key", 0))
        assertEquals("p42", main.getStringExtra("group_pid_key"))
        assertTrue(entry.isFinishing)
    }

    // J8: phone binding

    private fun bindScreen(type: Int): BindAccountActivity {
        AppTestServer.loginAs(10001)
        val bind = Robolectric.buildActivity(BindAccountActivity::class.java, Intent(app, BindAccountActivity::class.java)
            .putExtra("account_bind_type", type)).setup().get()
        assertEquals(type, bind.accountBindType)
        settle { bind.supportFragmentManager.fragments.any { it is BindTelephoneFragment && it.isResumed } }
        return bind
    }

    @Test
    fun smsCodeBindsThePhone() {
        val bind = bindScreen(1)
        bind.view<EditText>(R.id.phoneNumberET).setText("13800001111")
        bind.view<View>(R.id.getVerificationCodeTv).let(::tap)
        settle { AppTestServer.server.smsCode(86, "13800001111") != null }
        val code = AppTestServer.server.smsCode(86, "13800001111")!!
        bind.view<EditText>(R.id.verificationCodeEt).setText(code)
        bind.view<View>(R.id.bindPhoneConfirmTv).let(::tap)
        settle { bind.isFinishing }
        assertTrue(bind.isFinishing)
        assertEquals("13800001111", AppContext.appDataSource().user().phoneNumber)
    }

    @Test
    fun smsCodeEntryRefusesAnEmptyCodeAWrongNumberAndAWrongCode() {
        val bind = bindScreen(1)
        val phone = bind.view<EditText>(R.id.phoneNumberET)
        val code = bind.view<EditText>(R.id.verificationCodeEt)
        val confirm = bind.view<View>(R.id.bindPhoneConfirmTv)
        phone.setText("13800002222")
        confirm.let(::tap)
        assertEquals("请输入验证码", toast())
        phone.setText("2380000222")
        code.setText("1234")
        confirm.let(::tap)
        assertEquals(app.getString(R.string.mobile_phone_number_wrong), toast())
        phone.setText("13800002222")
        bind.view<View>(R.id.getVerificationCodeTv).let(::tap)
        settle { AppTestServer.server.smsCode(86, "13800002222") != null }
        val sent = AppTestServer.server.smsCode(86, "13800002222")!!
        code.setText(if (sent == "1000") "1001" else "1000" as CharSequence)
        confirm.let(::tap)
        settle { toast() == "验证码错误，请重新输入" }
        assertEquals("验证码错误，请重新输入", toast())
        assertFalse(bind.isFinishing)
        assertEquals("", AppContext.appDataSource().user().phoneNumber)
    }

    @Test
    fun oneKeyBindFallsBackToSmsWithoutACarrier() {
        val bind = bindScreen(0)
        assertTrue(bind.supportFragmentManager.fragments.any { it is BindTelephoneFragment })
    }

    // J9: the Flutter MainActivity registers the generated plugins

    @Test
    fun flutterMainActivityRegistersThePlugins() {
        val flutter = Robolectric.buildActivity(cn.garbevel.syyapp.MainActivity::class.java).setup().get()
        assertTrue(flutter.flutterEngine.plugins.has(cn.garbevel.engine.flutter.qjlight.QjlightPlugin::class.java))
    }
}
