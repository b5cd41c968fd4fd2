package cn.garbevel.syyapp.activity

import android.webkit.WebView
import cn.garbevel.syyapp.ArchAppContext
import cn.garbevel.syyapp.activity.ActivityJobs.newActivity
import cn.garbevel.syyapp.activity.ActivityJobs.newGroup
import cn.garbevel.syyapp.activity.ActivityJobs.settle
import cn.garbevel.syyapp.activity.ActivityJobs.signIn
import testing.AppTestServer
import testing.AppTestServer.server
import cn.garbevel.syyapp.main.presentation.activity.ActivitiesDetailFragment
import com.app.base.AppContext
import com.app.base.data.api.RoleEnum
import com.app.base.data.models.Tag
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J29: an activity's detail page, opened by its route as a comment's or a list row's tap opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class)
class ActivitiesActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = ActivityJobs.start()
    }

    @After
    fun leave() = AppTestServer.tearDown()

    @Test
    fun theDetailRouteOpensTheActivitysPage() {
        val token = signIn()
        val groupId = newGroup(token)
        val now = System.currentTimeMillis()
        val activityId = newActivity(token, groupId, "Spring walk", now - 3_600_000, now + 3_600_000)
        val app = RuntimeEnvironment.getApplication()

        AppContext.appRouter().build("/app_activity/activity").withInt("page_key", 2)
            .withParcelable("tag_id_key", Tag(activityId, groupId = groupId, role = RoleEnum.GROUPOWNER)).navigation()
        val screen = Robolectric.buildActivity(ActivitiesActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        var page: ActivitiesDetailFragment? = null
        settle {
            page = screen.supportFragmentManager.fragments.filterIsInstance<ActivitiesDetailFragment>().firstOrNull()
            page?.getActivityData() != null
        }

        // The page asked the server for the activity and shows its H5 page.
        assertEquals("Spring walk", page!!.getActivityData()!!.title)
        val web = page!!.requireView().findViewById<WebView>(cn.garbevel.syyapp.home.R.id.activities_webview)
        assertEquals(server.webUrl() + "tia/syy/app_detail/$activityId", shadowOf(web).lastLoadedUrl)
    }
}
