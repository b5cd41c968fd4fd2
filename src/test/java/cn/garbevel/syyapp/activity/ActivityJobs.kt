package cn.garbevel.syyapp.activity

import android.os.Looper
import android.view.View
import org.robolectric.Shadows.shadowOf
import testing.AppTestServer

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

    /** A group Ann owns; its id. */
    fun newGroup(token: String): String =
        AppTestServer.call("group/v2/group/create", """{"Name":"Hikers"}""", token)["Info"].asJsonObject["Id"].asString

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
}
