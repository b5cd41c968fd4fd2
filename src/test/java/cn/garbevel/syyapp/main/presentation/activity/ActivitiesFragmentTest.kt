package cn.garbevel.syyapp.main.presentation.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.ArchAppContext
import cn.garbevel.syyapp.activity.ActivityJobs
import cn.garbevel.syyapp.activity.ActivityJobs.click
import cn.garbevel.syyapp.activity.ActivityJobs.newActivity
import cn.garbevel.syyapp.activity.ActivityJobs.newGroup
import cn.garbevel.syyapp.activity.ActivityJobs.settle
import cn.garbevel.syyapp.activity.ActivityJobs.signIn
import testing.AppTestServer
import testing.AppTestServer.post
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainActivity
import cn.garbevel.syyapp.main.presentation.activity.publish.PublishNewActivitySetFragment
import com.app.base.widget.AppNavigationBar
import com.app.base.AppContext
import com.app.base.data.api.RoleEnum
import com.app.base.data.models.SimpleActivityData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import cn.garbevel.syyapp.activity.ActivityJobsTest
import cn.garbevel.syyapp.activity.ActivityJobs.entryCard
import cn.garbevel.syyapp.activity.ActivityJobs.startMain
import cn.garbevel.syyapp.activity.ActivityJobs.tap
import testing.AppTestServer.call
import testing.AppTestServer.scrollUntil
import testing.AppTestServer.texts

/** J28: a group's activity list, opened from the group's entry as the main screen's navigator opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class)
class ActivitiesFragmentTest : ActivityJobsTest() {

    private fun find(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is android.view.ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    private fun textOf(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun theOwnerSeesTheGroupsActivitiesAndCancelsOne() {
        val token = signIn()
        val groupId = newGroup(token)
        val hour = 3_600_000L
        val now = System.currentTimeMillis()
        newActivity(token, groupId, "Spring walk", now - hour, now + 50 * hour)
        val laterId = newActivity(token, groupId, "Summer camp", now + 100 * hour, now + 200 * hour)

        val main = AppTestServer.launch(MainActivity::class.java)
        main.navigator.showActivities(groupId, "10001", RoleEnum.GROUPOWNER)
        var page: ActivitiesFragment? = null
        settle {
            page = main.supportFragmentManager.fragments.filterIsInstance<ActivitiesFragment>().firstOrNull()
            page?.getAdapter()?.itemCount == 2
        }
        val list = page!!.requireView().findViewById<RecyclerView>(R.id.activityRvList)
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // The newest first: not started yet (its start shows), then the running one (hours left).
        assertEquals("Summer camp", textOf(list.getChildAt(0), R.id.activityTvTitle))
        assertEquals(true, textOf(list.getChildAt(0), R.id.activityTvTime).endsWith("开始"))
        assertEquals("Spring walk", textOf(list.getChildAt(1), R.id.activityTvTitle))

        // The not-started one's menu: delete, then confirm.
        click(list.getChildAt(0).findViewById(R.id.ivMore))
        val menu = main.supportFragmentManager.findFragmentByTag("menu_dialog")!!
        click(find(menu.requireView(), "删除活动")!!)
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive))
        settle { page!!.getAdapter().itemCount == 1 }

        assertEquals(listOf("Spring walk"), page!!.getAdapter().list.map { it.title })
        assertNotEquals(1, post("group/v1/activity/get", """{"ActivityId":"$laterId"}""", token)["Code"].asInt)
    }

    @Test
    fun anActivityStillPublishingHereShowsBeforeTheServersPage() {
        val token = signIn()
        val groupId = newGroup(token)
        val now = System.currentTimeMillis()
        newActivity(token, groupId, "Spring walk", now - 3_600_000, now + 3_600_000)
        // What the publish step keeps on this device until the server lists the activity.
        AppContext.storageManager().activityStorage().putEntity(groupId, mutableListOf(
            SimpleActivityData(localId = "local-1", title = "Book swap", publishStatus = 2, groupId = groupId,
                startTime = now, endTime = now + 3_600_000)))

        val main = AppTestServer.launch(MainActivity::class.java)
        main.navigator.showActivities(groupId, "10001", RoleEnum.GROUPOWNER)
        var page: ActivitiesFragment? = null
        settle {
            page = main.supportFragmentManager.fragments.filterIsInstance<ActivitiesFragment>().firstOrNull()
            page?.getAdapter()?.itemCount == 2
        }
        val list = page!!.requireView().findViewById<RecyclerView>(R.id.activityRvList)
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val first = list.getChildAt(0)
        assertEquals("Book swap", textOf(first, R.id.activityTvTitle))
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.publishStatusIng).visibility)
        assertEquals("Spring walk", textOf(list.getChildAt(1), R.id.activityTvTitle))
        assertEquals(View.GONE, list.getChildAt(1).findViewById<View>(R.id.publishStatusCl).visibility)
    }

    @Test
    fun theOwnerPutsAnActivityOnTheBulletinFromItsSettingsAndTakesItOff() {
        val token = signIn()
        val groupId = newGroup(token)
        val hour = 3_600_000L
        val now = System.currentTimeMillis()
        val id = newActivity(token, groupId, "Book swap", now + 100 * hour, now + 200 * hour)
        fun boardOf() = post("group/v1/activity/get", """{"ActivityId":"$id"}""", token)["Data"].asJsonObject["Info"].asJsonObject["BoardID"].asString

        val main = AppTestServer.launch(MainActivity::class.java)
        main.navigator.showActivities(groupId, "10001", RoleEnum.GROUPOWNER)
        var page: ActivitiesFragment? = null
        settle {
            page = main.supportFragmentManager.fragments.filterIsInstance<ActivitiesFragment>().firstOrNull()
            page?.getAdapter()?.itemCount == 1
        }
        fun menu(entry: String) {
            val list = page!!.requireView().findViewById<RecyclerView>(R.id.activityRvList)
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            click(list.getChildAt(0).findViewById(R.id.ivMore))
            click(find(main.supportFragmentManager.findFragmentByTag("menu_dialog")!!.requireView(), entry)!!)
        }

        // "活动设置": the bulletin switch on, then save.
        menu("活动设置")
        var set: PublishNewActivitySetFragment? = null
        settle {
            set = main.supportFragmentManager.fragments.filterIsInstance<PublishNewActivitySetFragment>().firstOrNull { it.view != null }
            set != null
        }
        click(set!!.requireView().findViewById(R.id.sbAddBoard))
        click(set!!.requireView().findViewById<AppNavigationBar>(R.id.appNavBar).getRightTextView()!!)
        settle { boardOf().isNotEmpty() && page!!.getAdapter().list.firstOrNull()?.boardID?.isNotEmpty() == true }
        assertNotEquals("", boardOf())

        // The row's menu now offers to take it off the bulletin; taken off, it offers to put it on again.
        menu("移除公告")
        settle { boardOf().isEmpty() && page!!.getAdapter().list.first().boardID.isEmpty() }
        assertEquals("", boardOf())
        menu("加入公告")
        settle { boardOf().isNotEmpty() }
    }

    @Test
    fun theRowMenuPutsAnActivityOnTheBulletinUntilTheBoardIsFull() {
        val token = signIn()
        val groupId = newGroup(token, "Finches")
        call("group/v1/group/task/complete", """{"GroupId":"$groupId","TaskId":9}""", token)
        val hour = 3_600_000L
        val now = System.currentTimeMillis()
        // Four activities on the bulletin already, then "Book swap" and the newest, "Bake sale".
        for (title in listOf("Walk", "Swim", "Ride", "Climb")) {
            val id = newActivity(token, groupId, title, now + 100 * hour, now + 200 * hour)
            call("group/v1/group/add_board", """{"GroupID":"$groupId","RelationID":"$id","Type":102}""", token)
        }
        val swap = newActivity(token, groupId, "Book swap", now + 100 * hour, now + 200 * hour)
        val bake = newActivity(token, groupId, "Bake sale", now + 100 * hour, now + 200 * hour)
        fun boardOf(id: String) = post("group/v1/activity/get", """{"ActivityId":"$id"}""", token)["Data"].asJsonObject["Info"].asJsonObject["BoardID"].asString

        // From the launcher: the group's home, its "群活动" entry.
        val main = startMain()
        tap(entryCard(main, "Finches"), "群活动")
        var page: ActivitiesFragment? = null
        settle {
            page = main.supportFragmentManager.fragments.lastOrNull { it is ActivitiesFragment && it.isVisible } as ActivitiesFragment?
            page?.getAdapter()?.itemCount == 6
        }
        fun menu(title: String, entry: String) {
            val list = page!!.requireView().findViewById<RecyclerView>(R.id.activityRvList)
            scrollUntil(list) { title in texts(list) }
            val row = (0 until list.childCount).map { list.getChildAt(it) }.first { title in texts(it) }
            click(row.findViewById(R.id.ivMore))
            tap(main.supportFragmentManager.findFragmentByTag("menu_dialog")!!.requireView(), entry)
        }

        // "加入公告": the activity goes on the bulletin, and its row's menu now offers to take it off.
        menu("Book swap", "加入公告")
        settle { boardOf(swap).isNotEmpty() && page!!.getAdapter().list.first { it.title == "Book swap" }.boardID == boardOf(swap) }
        assertNotEquals("", boardOf(swap))

        // The board holds five: the next is refused, and the page says so.
        menu("Bake sale", "加入公告")
        val full = "公告板数量已达5个，请先移除部分公告后再上公告"
        settle { ShadowDialog.getShownDialogs().any { it.isShowing && full in texts(it.window!!.decorView) } }
        assertEquals("", boardOf(bake))
    }
}
