package cn.garbevel.syyapp.activity

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.ArchAppContext
import cn.garbevel.syyapp.activity.ActivityJobs.entryCard
import cn.garbevel.syyapp.activity.ActivityJobs.find
import cn.garbevel.syyapp.activity.ActivityJobs.newActivity
import cn.garbevel.syyapp.activity.ActivityJobs.newGroup
import cn.garbevel.syyapp.activity.ActivityJobs.signIn
import cn.garbevel.syyapp.activity.ActivityJobs.startMain
import cn.garbevel.syyapp.activity.ActivityJobs.tap
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainActivity
import cn.garbevel.syyapp.main.presentation.activity.ActivitiesDetailFragment
import cn.garbevel.syyapp.main.presentation.activity.ActivitiesFragment
import cn.garbevel.syyapp.publish.PublishMixActivityTest.Companion.option
import cn.garbevel.syyapp.publish.PublishMixActivityTest.Companion.photo
import cn.garbevel.syyapp.publish.PublishMixActivityTest.Companion.typeText
import cn.garbevel.syyapp.publish.PublishMixActivity
import com.app.base.widget.AppNavigationBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppTestServer
import testing.AppTestServer.call
import testing.AppTestServer.server
import testing.AppTestServer.settle

/** J29: an activity's detail page, opened by a tap on its row in the group's activities, and joined from it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class)
class ActivitiesActivityTest : ActivityJobsTest() {

    @Test
    fun anActivitysRowOpensItsPageWhoseJoinButtonPublishesIntoTheActivity() {
        val token = signIn()
        val groupId = newGroup(token, "Climbers")
        call("group/v1/group/task/complete", """{"GroupId":"$groupId","TaskId":9}""", token)
        val now = System.currentTimeMillis()
        val activityId = newActivity(token, groupId, "Crag day", now - 3_600_000, now + 3_600_000)
        val app = RuntimeEnvironment.getApplication()
        val main = startMain()
        tap(entryCard(main, "Climbers"), "群活动")
        fun list() = main.supportFragmentManager.fragments.filterIsInstance<ActivitiesFragment>().lastOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.activityRvList)
        settle { list()?.let { find(it, "Crag day") } != null }
        tap(list()!!, "Crag day")

        val screen = AppTestServer.launch(ActivitiesActivity::class.java, shadowOf(app).nextStartedActivity)
        fun page() = screen.supportFragmentManager.fragments.filterIsInstance<ActivitiesDetailFragment>().firstOrNull()
        settle { page()?.getActivityData() != null }
        val web = page()!!.requireView().findViewById<WebView>(R.id.activities_webview)
        assertEquals(server.webUrl() + "tia/syy/app_detail/$activityId", shadowOf(web).lastLoadedUrl)
        for (label in listOf("参与活动", "分享", "帮助", "返回")) {
            val control = find(page()!!.requireView(), label)!!
            assertTrue("$label not shown", control.isShown && control.width > 0 && control.height > 0)
        }

        // 参与活动 opens the publish page for the activity in its group; a post with a photo published there joins it
        tap(page()!!.requireView(), "参与活动")
        val publish = AppTestServer.launch(PublishMixActivity::class.java, shadowOf(app).nextStartedActivity)
        publish.typeText("Ropes ready")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        publish.option("照片").performClick()
        val picker = shadowOf(publish).nextStartedActivityForResult
        shadowOf(publish).receiveResult(picker.intent, Activity.RESULT_OK, Intent().apply { clipData = ClipData.newRawUri("photos", photo("rope.jpg")) })
        settle { publish.findViewById<RecyclerView>(R.id.rvMedias).adapter!!.itemCount == 2 }
        publish.findViewById<AppNavigationBar>(R.id.appNavBar).rightTv.performClick()
        settle { publish.isFinishing }
        AppTestServer.launch(MainActivity::class.java, shadowOf(app).nextStartedActivity)
        fun posts() = call("group/v2/post/listOfGroup", """{"GroupId":"$groupId","StartID":"","LimitNum":10}""", token)["Items"].asJsonArray
        settle { posts().size() == 1 }
        val post = posts()[0].asJsonObject
        assertEquals(listOf("Ropes ready", activityId), listOf(post["Text"].asString, post["ActivityId"].asString))
        assertEquals(1, post["RichResource"].asJsonArray.size())
    }
}
