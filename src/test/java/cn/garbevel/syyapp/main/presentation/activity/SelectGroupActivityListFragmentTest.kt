package cn.garbevel.syyapp.main.presentation.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.ArchAppContext
import cn.garbevel.syyapp.activity.ActivityJobs.click
import cn.garbevel.syyapp.activity.ActivityJobs.newActivity
import cn.garbevel.syyapp.activity.ActivityJobs.newGroup
import testing.GroupTaps
import cn.garbevel.syyapp.activity.ActivityJobs.signIn
import cn.garbevel.syyapp.activity.ActivityJobs.startMain
import cn.garbevel.syyapp.activity.ActivityJobs.tap
import testing.AppTestServer.call
import testing.AppTestServer.post
import testing.AppTestServer.scrollUntil
import testing.AppTestServer.settle
import testing.AppTestServer.texts
import cn.garbevel.syyapp.home.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import cn.garbevel.syyapp.activity.ActivityJobsTest

/** J32: the sheet a post's author picks the group activity from (the post's menu, "参与活动"), joining the post into it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class)
class SelectGroupActivityListFragmentTest : ActivityJobsTest() {

    @Test
    fun theAuthorPicksAnActivityAndThePostJoinsIt() {
        val token = signIn()
        val groupId = newGroup(token, "Herons")
        call("group/v1/group/task/complete", """{"GroupId":"$groupId","TaskId":9}""", token)
        val now = System.currentTimeMillis()
        val activityId = newActivity(token, groupId, "Spring walk", now - 3_600_000, now + 3_600_000)
        newActivity(token, groupId, "Book swap", now - 3_600_000, now + 7_200_000)
        val postId = post("group/v1/post/addpost",
            """{"UserId":"10001","GroupId":"$groupId","Text":"Up the hill","Type":8,"RichContent":[],"PostLabel":[]}""", token)["Data"]
            .asJsonObject["Info"].asJsonObject["PostId"].asString

        // The group's home from the launcher; the post's "more" menu, "参与活动".
        val main = startMain()
        val feed = GroupTaps.openGroupFromTheFeed(main, "Herons").requireView().findViewById<RecyclerView>(R.id.groupFeedRvList)
        scrollUntil(feed) { "Up the hill" in texts(feed) }
        val row = (0 until feed.childCount).map { feed.getChildAt(it) }.first { "Up the hill" in texts(it) }
        click(row.findViewById(R.id.tvMore))
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "参与活动")
        var sheet: SelectGroupActivityListFragment? = null
        settle {
            sheet = main.supportFragmentManager.fragments.filterIsInstance<SelectGroupActivityListFragment>().firstOrNull()
            sheet?.adapter?.getItems()?.count { it.viewType == 0 } == 2
        }
        // Both activities show at once, each row its own height.
        val list = sheet!!.requireView().findViewById<RecyclerView>(R.id.rvGroupActivityList)
        settle { listOf("Spring walk", "Book swap").all { it in texts(list) } }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.tvActivityName)?.text?.isNotEmpty() == true }
        assertEquals(2, rows.size)
        assertTrue(rows.map { it.height }.toString(), rows.all { it.height in 1 until list.height / 2 })

        // A tap asks first; the post joins once the author confirms.
        tap(list, "Spring walk")
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive))
        fun joined() = post("group/v1/post/get", """{"PostId":"$postId"}""", token)["Data"].asJsonObject["Info"].asJsonObject["ActivityId"]?.asString
        settle { joined() == activityId }
        assertEquals(activityId, joined())
    }
}
