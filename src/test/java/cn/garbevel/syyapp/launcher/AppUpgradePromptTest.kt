package cn.garbevel.syyapp.launcher

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import cn.garbevel.syyapp.ArchAppContext
import cn.garbevel.syyapp.account.AccountActivity
import testing.AppTestServer
import testing.AppTestServer.settle
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.models.UpdateRemind
import com.app.base.AppContext
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * J2's upgrade prompt and its reminder, and the check mode the audit switch selects, against a server that publishes a
 * newer version (the app's upgrade checker takes the server setting when the app starts, so this class has its own).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class)
class AppUpgradePromptTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppTestServer.start("--user", "10001:Ann", "--audit", "--version", "99.0.0", "--log", "修复若干问题")

        @JvmStatic
        @AfterClass
        fun backToTheSharedServer() = AppTestServer.start()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun nextScreenOf(type: Class<*>): Intent {
        var next: Intent? = null
        settle { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }?.also { next = it } != null }
        return next ?: throw AssertionError("${type.simpleName} not started")
    }

    @Test
    fun newVersionPromptsOnceThenTheAuditedStartOpensCheckModeLogin() {
        AppContext.getStorageManager().stableStorage().putBoolean("is_read_argement_v2", true)
        Robolectric.buildActivity(AppLauncherActivity::class.java).setup()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        val prompt = ShadowDialog.getLatestDialog()
        assertEquals("更新提示", prompt.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("修复若干问题", prompt.findViewById<TextView>(R.id.tvContent).text.toString())
        assertNull("the prompt holds the start", shadowOf(app).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        prompt.findViewById<TextView>(R.id.tvNegative).performClick()
        assertEquals(1, nextScreenOf(AccountActivity::class.java).getIntExtra("account_login_type", 0))
        val remind: UpdateRemind = AppContext.getStorageManager().userStorage().getEntity("update_version_remind_key", UpdateRemindType().type)!!
        assertEquals("99.0.0", remind.versionName)
        assertTrue(remind.remindTime > System.currentTimeMillis() + 2 * 86_400_000L)

        // within the reminder's days the next start goes straight on
        ShadowDialog.reset()
        Robolectric.buildActivity(AppLauncherActivity::class.java).setup()
        nextScreenOf(AccountActivity::class.java)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
