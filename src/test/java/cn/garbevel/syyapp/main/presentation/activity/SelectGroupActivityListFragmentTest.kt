package cn.garbevel.syyapp.main.presentation.activity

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
import androidx.lifecycle.Observer
import com.app.base.data.models.GroupTag
import com.app.base.data.models.SimpleActivityData
import com.app.base.livedata.base.LiveBusHolder
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** J32: the sheet a post's author picks the group activity from, joining the post into it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class)
class SelectGroupActivityListFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = ActivityJobs.start()
    }

    @After
    fun leave() = AppTestServer.tearDown()

    @Test
    fun theAuthorPicksAnActivityAndThePostJoinsIt() {
        val token = signIn()
        val groupId = newGroup(token)
        val now = System.currentTimeMillis()
        val activityId = newActivity(token, groupId, "Spring walk", now - 3_600_000, now + 3_600_000)
        val postId = post("group/v1/post/addpost",
            """{"UserId":"10001","GroupId":"$groupId","Text":"Up the hill","Type":8,"RichContent":[],"PostLabel":[]}""", token)["Data"]
            .asJsonObject["Info"].asJsonObject["PostId"].asString
        var selected: SimpleActivityData? = null
        val choice = LiveBusHolder.liveBus.of("receiver_activity_selected")
        val observer = Observer<Any?> { selected = it as SimpleActivityData }
        choice.observeForever(observer)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.navigator.openSelectGroupActivityDialog("feed", GroupTag(groupId, name = "Hikers"), "", postId, now)
        var sheet: SelectGroupActivityListFragment? = null
        settle {
            sheet = main.supportFragmentManager.fragments.filterIsInstance<SelectGroupActivityListFragment>().firstOrNull()
            sheet?.adapter?.getItems()?.isNotEmpty() == true
        }
        val list = sheet!!.requireView().findViewById<RecyclerView>(R.id.rvGroupActivityList)
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        val row = list.getChildAt(0)
        assertEquals("Spring walk", row.findViewById<TextView>(R.id.tvActivityName).text.toString())

        // A tap asks first; the post joins once the author confirms.
        click(row.findViewById(R.id.clActivityItemRoot))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive))
        settle { selected != null }
        choice.removeObserver(observer)

        assertEquals(activityId, selected!!.activityId)
        assertEquals(postId, selected!!.postId)
        val joined = post("group/v1/post/get", """{"PostId":"$postId"}""", token)["Data"].asJsonObject["Info"].asJsonObject
        assertEquals(activityId, joined["ActivityId"].asString)
    }
}
