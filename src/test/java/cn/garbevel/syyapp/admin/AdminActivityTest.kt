package cn.garbevel.syyapp.admin

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.ArchAppContext
import cn.garbevel.syyapp.activity.ActivityJobs
import cn.garbevel.syyapp.activity.ActivityJobs.click
import cn.garbevel.syyapp.activity.ActivityJobs.newGroup
import cn.garbevel.syyapp.activity.ActivityJobs.settle
import cn.garbevel.syyapp.activity.ActivityJobs.signIn
import testing.AppTestServer
import testing.AppTestServer.post
import cn.garbevel.syyapp.admin.presentation.allIeda.AllIdeaFragment
import cn.garbevel.syyapp.admin.presentation.publish.PublishActivityFragment
import com.app.base.AppContext
import com.dallania.datepicker.DatePickerPopwindow
import com.app.base.data.models.GroupTag
import com.app.base.router.RouterPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import cn.garbevel.syyapp.activity.ActivityJobsTest

/** J31 (and J30 from it): the admin screen lists the platform's ideas; one is published as the group's activity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class)
class AdminActivityTest : ActivityJobsTest() {

    @Test
    fun theOwnerPublishesAnIdeaAsTheGroupsActivity() {
        val token = signIn()
        val groupId = newGroup(token)
        val app = RuntimeEnvironment.getApplication()
        AppContext.appRouter().build("/app_admin/admin").withParcelable("group_tag_key", GroupTag(groupId))
            .withInt("page_key", RouterPath.Admin.PAGE_PUBLISH_ACTIVITY).navigation()
        val admin = Robolectric.buildActivity(AdminActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        var ideas: RecyclerView? = null
        settle {
            ideas = admin.supportFragmentManager.fragments.filterIsInstance<AllIdeaFragment>().firstOrNull()
                ?.view?.findViewById(R.id.adminRvIdea)
            ideas?.adapter?.itemCount ?: 0 >= 2
        }
        ideas!!.measure(0, 0); ideas!!.layout(0, 0, 1080, 3000)
        // A tap on the first idea checks it and opens the publish page with it.
        click(ideas!!.findViewById(R.id.ideaLinRoot))
        var page: PublishActivityFragment? = null
        settle {
            page = admin.supportFragmentManager.fragments.filterIsInstance<PublishActivityFragment>().firstOrNull()
            page?.view?.findViewById<TextView>(R.id.publishTvTitle)?.text?.isNotEmpty() == true
        }
        val view = page!!.requireView()
        assertEquals("Spring walk", view.findViewById<TextView>(R.id.publishTvTitle).text.toString())

        // Times: start now, end in a week; then publish and confirm.
        click(view.findViewById(R.id.adminRelSet))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.adminSelectOption1))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.adminSelectOption1))
        click(view.rootView.findViewById(R.id.adminTvOk))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive))
        settle { admin.isFinishing }

        assertTrue(admin.isFinishing)
        val listed = post("group/v2/activity/list", """{"GroupId":"$groupId","StartID":"","LimitNum":10}""", token)["Data"]
            .asJsonObject["Items"].asJsonArray
        assertEquals(listOf("Spring walk"), listed.map { it.asJsonObject["Title"].asString })
    }

    @Test
    fun aCustomStartIsFollowedByACustomEnd() {
        val token = signIn()
        val groupId = newGroup(token)
        val app = RuntimeEnvironment.getApplication()
        AppContext.appRouter().build("/app_admin/admin").withParcelable("group_tag_key", GroupTag(groupId))
            .withInt("page_key", RouterPath.Admin.PAGE_PUBLISH_ACTIVITY).navigation()
        val admin = Robolectric.buildActivity(AdminActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        var ideas: RecyclerView? = null
        settle {
            ideas = admin.supportFragmentManager.fragments.filterIsInstance<AllIdeaFragment>().firstOrNull()
                ?.view?.findViewById(R.id.adminRvIdea)
            ideas?.adapter?.itemCount ?: 0 >= 2
        }
        ideas!!.measure(0, 0); ideas!!.layout(0, 0, 1080, 3000)
        click(ideas!!.findViewById(R.id.ideaLinRoot))
        var page: PublishActivityFragment? = null
        settle {
            page = admin.supportFragmentManager.fragments.filterIsInstance<PublishActivityFragment>().firstOrNull()
            page?.view?.findViewById<TextView>(R.id.publishTvTitle)?.text?.isNotEmpty() == true
        }
        val view = page!!.requireView()

        // Times: a custom start (the picker's next minute), then "自定义时间" in the end sheet: the end picker opens.
        click(view.findViewById(R.id.adminRelSet))
        // No start is set yet: the sheet offers no earlier start.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.adminSelectOption2).visibility)
        click(ShadowDialog.getLatestDialog().findViewById(R.id.adminSelectCustom))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.picker_Tv_ok))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.adminSelectCustom))
        val picker = ShadowDialog.getLatestDialog()
        assertTrue(picker is DatePickerPopwindow && picker.isShowing)
        click(picker.findViewById(R.id.picker_Tv_ok))
        assertNotEquals(app.getString(R.string.admin_push_start_now), view.findViewById<TextView>(R.id.tvStartTime).text.toString())
        click(view.rootView.findViewById(R.id.adminTvOk))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive))
        settle { admin.isFinishing }

        val listed = post("group/v2/activity/list", """{"GroupId":"$groupId","StartID":"","LimitNum":10}""", token)["Data"]
            .asJsonObject["Items"].asJsonArray.single().asJsonObject
        assertTrue(listed["StartTime"].asLong > 0 && listed["EndTime"].asLong > listed["StartTime"].asLong)
    }
}
