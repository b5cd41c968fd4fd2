package cn.garbevel.syyapp.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.launcher.AppLauncherActivity
import cn.garbevel.syyapp.main.MainActivity
import com.app.base.AppContext
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppTest
import testing.AppTestServer
import testing.GroupTaps

/**
 * The activity jobs' tests: their server (AppTestServer's, with Ann's and Bob's accounts and two activity ideas) and the
 * user's steps.
 */
object ActivityJobs {

    /** Points the app's settings at the server; a test class calls it before its app starts (@BeforeClass). */
    @JvmStatic
    fun start() = AppTestServer.start("--user", "10001:Ann", "--user", "10002:Bob", "--idea", "Spring walk:Walk the hills", "--idea", "Book swap:Bring one, take one")

    /** Ann (or [mid]) signs in (the app keeps the user as its own); the user's token. */
    fun signIn(mid: Int = 10001): String = AppTestServer.loginAs(mid).token

    /** A group Ann owns (its [name] tells it from her others in the feed's strip); its id. */
    fun newGroup(token: String, name: String = "Hikers"): String =
        AppTestServer.call("group/v2/group/create", """{"Name":"$name"}""", token)["Info"].asJsonObject["Id"].asString

    /** An activity of the group from [start] to [end]; its id. */
    fun newActivity(token: String, groupId: String, title: String, start: Long, end: Long): String = AppTestServer.call(
        "group/v2/activity/add", """{"GroupId":"$groupId","Title":"$title","StartTime":$start,"EndTime":$end}""", token
    )["Info"].asJsonObject["ActivityId"].asString

    fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The app as the launcher starts it (its agreement read at an earlier start): the main screen it opens. */
    fun startMain(): MainActivity {
        AppContext.getStorageManager().stableStorage().putBoolean("is_read_argement_v2", true)
        AppTestServer.launch(AppLauncherActivity::class.java)
        var next: Intent? = null
        AppTestServer.settle { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { next = it } != null }
        return AppTestServer.launch(MainActivity::class.java, next)
    }

    /** The group's home (from the feed's strip) scrolled to its entry card (群活动, 作业点评); the card. */
    fun entryCard(main: MainActivity, name: String): View {
        val feed = GroupTaps.openGroupFromTheFeed(main, name).requireView().findViewById<RecyclerView>(R.id.groupFeedRvList)
        AppTestServer.scrollUntil(feed) { listOf("群活动", "作业点评").all { it in AppTestServer.texts(feed) } }
        return feed.findViewById(R.id.cardGroupAppEntry)
    }

    /** The view showing [text] in [root], if any. */
    fun find(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { find(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** A finger on the text [text] in [root]: the nearest clickable view under it takes the tap. */
    fun tap(root: View, text: String) {
        var view: View? = find(root, text) ?: throw AssertionError("no \"$text\" in ${AppTestServer.texts(root)}")
        while (view != null && !view.isClickable) view = view.parent as? View
        click(view!!)
    }
}

/** An activity jobs' test class: the app runs against the activity jobs' server (before the class), cleaned up as AppTest's. */
abstract class ActivityJobsTest : AppTest() {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = ActivityJobs.start()
    }
}
