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
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** J28: a group's activity list, opened from the group's entry as the main screen's navigator opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class)
class ActivitiesFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = ActivityJobs.start()
    }

    private fun find(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is android.view.ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    private fun textOf(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @After
    fun leave() = AppTestServer.tearDown()

    @Test
    fun theOwnerSeesTheGroupsActivitiesAndCancelsOne() {
        val token = signIn()
        val groupId = newGroup(token)
        val hour = 3_600_000L
        val now = System.currentTimeMillis()
        newActivity(token, groupId, "Spring walk", now - hour, now + 50 * hour)
        val laterId = newActivity(token, groupId, "Summer camp", now + 100 * hour, now + 200 * hour)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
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

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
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

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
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

        // The row's menu now offers to take it off the bulletin.
        menu("移除公告")
        settle { boardOf().isEmpty() }
        assertEquals("", boardOf())
    }
}
