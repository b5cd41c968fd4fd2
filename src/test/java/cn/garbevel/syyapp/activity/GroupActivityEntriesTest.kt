package cn.garbevel.syyapp.activity

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.ArchAppContext
import cn.garbevel.syyapp.activity.ActivityJobs.find
import cn.garbevel.syyapp.activity.ActivityJobs.newActivity
import cn.garbevel.syyapp.activity.ActivityJobs.newGroup
import testing.GroupTaps
import cn.garbevel.syyapp.activity.ActivityJobs.signIn
import cn.garbevel.syyapp.activity.ActivityJobs.startMain
import cn.garbevel.syyapp.activity.ActivityJobs.tap
import cn.garbevel.syyapp.edu.presentation.homework.HomeworkListFragment
import cn.garbevel.syyapp.group.presentation.set.GroupSetFragment
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainActivity
import cn.garbevel.syyapp.main.presentation.activity.ActivitiesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppTestServer.call
import testing.AppTestServer.settle
import testing.AppTestServer.texts

/** The group's activity and homework entries (J28, J44) as Ann reaches them from the launcher: her group's home, its settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class)
class GroupActivityEntriesTest : ActivityJobsTest() {

    private inline fun <reified F : Fragment> MainActivity.shown(): F? =
        supportFragmentManager.fragments.lastOrNull { it is F && it.isVisible } as F?

    /** Ann's group [name] (its owner's task sheet dismissed for good) with two activities, the newer last; its id. */
    private fun group(name: String): String {
        val token = signIn()
        val groupId = newGroup(token, name)
        call("group/v1/group/task/complete", """{"GroupId":"$groupId","TaskId":9}""", token)
        val now = System.currentTimeMillis()
        newActivity(token, groupId, "Spring walk", now - 3_600_000, now + 50 * 3_600_000)
        newActivity(token, groupId, "Summer camp", now + 100 * 3_600_000, now + 200 * 3_600_000)
        return groupId
    }

    /** The home's entry card, scrolled to; both entries show within it. */
    private fun entryCard(main: MainActivity, name: String): View = ActivityJobs.entryCard(main, name).also { card ->
        for (name in listOf("群活动", "作业点评")) {
            val entry = find(card, name)!!
            assertTrue("$name not on screen", entry.isShown && entry.height > 0 && entry.getGlobalVisibleRect(Rect()))
        }
    }

    @Test
    fun theHomesActivityEntryOpensTheGroupsActivitiesNewestFirst() {
        group("Larks")
        val main = startMain()
        tap(entryCard(main, "Larks"), "群活动")
        settle { main.shown<ActivitiesFragment>()?.getAdapter()?.itemCount == 2 }
        assertEquals(listOf("Summer camp", "Spring walk"), main.shown<ActivitiesFragment>()!!.getAdapter().list.map { it.title })
    }

    @Test
    fun theHomesHomeworkEntryOpensTheHomeworkList() {
        group("Owls")
        val main = startMain()
        tap(entryCard(main, "Owls"), "作业点评")
        settle { main.shown<HomeworkListFragment>()?.view?.let { "所有学员作业" in texts(it) } == true }
    }

    @Test
    fun theSettingsActivityRowIsLabelledAndOpensTheActivities() {
        group("Wrens")
        val main = startMain()
        val feed = GroupTaps.openGroupFromTheFeed(main, "Wrens").requireView().findViewById<RecyclerView>(R.id.groupFeedRvList)
        settle { feed.findViewById<View>(R.id.groupTvNum)?.isShown == true }
        feed.findViewById<View>(R.id.groupTvNum).performClick()
        // The row shows on the page, its label in it.
        settle { main.shown<GroupSetFragment>()?.view?.findViewById<View>(R.id.clActEntrance)?.let { it.height > 0 && it.getGlobalVisibleRect(Rect()) } == true }
        val row = main.shown<GroupSetFragment>()!!.requireView().findViewById<View>(R.id.clActEntrance)
        assertEquals(listOf("群活动"), texts(row))
        tap(row, "群活动")
        settle { main.shown<ActivitiesFragment>()?.getAdapter()?.itemCount == 2 }
    }
}
