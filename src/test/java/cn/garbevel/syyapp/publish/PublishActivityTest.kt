package cn.garbevel.syyapp.publish

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.ArchAppContext
import cn.garbevel.syyapp.main.MainActivity
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.presentation.feed.FeedFragment
import cn.garbevel.syyapp.publish.presentation.edit.photo.EditingFragment
import cn.garbevel.syyapp.publish.presentation.publish.PublishFragment as PhotoPostFragment
import com.app.base.AppContext
import com.app.base.data.models.Tag
import com.app.base.widget.AppTitleLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppTest
import testing.AppTestServer
import java.io.File

/**
 * The legacy photo publish page (J34), opened by its route as an activity's detail page opens it, with Ann (10001) signed
 * in: its post goes through the main screen to the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class)
class PublishActivityTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun waitFor(what: String, condition: () -> Boolean) = AppTestServer.settle(seen = { "waiting for $what" }, until = condition)

    private fun photo(name: String): Uri {
        val file = File(app.cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun photosPickedAndStoriedArePostedIntoTheActivity() {
        val ann = AppTestServer.loginAs(10001)
        val groupId = AppTestServer.groupOf(ann, "Hikers")
        val activityId = AppTestServer.call("group/v2/activity/add", """{"GroupId":"$groupId","Title":"Spring walk","StartTime":0}""", ann.token)
            .getAsJsonObject("Info")["ActivityId"].asString
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        AppContext.appRouter().build("/app_publish/publish")
            .withParcelable("tag_key", Tag(activityId = activityId, groupId = groupId, activityTitle = "Spring walk")).navigation()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PublishActivity::class.java.name, intent.component?.className)
        val activity = AppTestServer.launch(PublishActivity::class.java, intent)

        // a photo tag (group type 0) opens the system picker for up to nine images
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        assertEquals("image/*", picker.intent.type)
        val picked = Intent().apply {
            clipData = ClipData.newRawUri("photos", photo("east.jpg")).apply { addItem(ClipData.Item(photo("west.jpg"))) }
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked)

        // the picked photos go to their page of descriptions and locations
        fun editing() = activity.supportFragmentManager.fragments.filterIsInstance<EditingFragment>().singleOrNull()
        waitFor("the editing page with both photos") {
            editing()?.view?.findViewById<RecyclerView>(R.id.publishRvPhotos)?.adapter?.itemCount?.let { it >= 2 } == true
        }

        // "下一步" opens the photo post page: its story typed, "发布" hands the post to the main screen
        val next = editing()!!.requireView().findViewById<AppTitleLayout>(R.id.publishAtl).menu
        next.performIdentifierAction(next.getItem(0).itemId, 0)
        fun postPage() = activity.supportFragmentManager.fragments.filterIsInstance<PhotoPostFragment>().singleOrNull()?.view
        waitFor("the photo post page") { postPage()?.findViewById<View>(R.id.publishTvPublish) != null }
        postPage()!!.findViewById<EditText>(R.id.publishEtContent).setText("Along the river")
        postPage()!!.findViewById<View>(R.id.publishTvPublish).performClick()
        val main = shadowOf(app).nextStartedActivity
        assertEquals(1, main.getIntExtra("action_key", 0))

        // the main screen uploads both photos and adds the post to the activity on the server; its feed shows it as sent
        val home = AppTestServer.launch(MainActivity::class.java, main)
        fun posts() = AppTestServer.call("group/v2/post/listOfGroup", """{"GroupId":"$groupId","StartID":"","LimitNum":10}""", ann.token)["Items"].asJsonArray
        fun feed() = home.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<FeedFragment>().singleOrNull()
        // (a main screen an earlier test left open on this server sends it as well: the first is checked)
        waitFor("the post on the server") { posts().size() > 0 }
        val added = posts().last().asJsonObject
        assertEquals("Along the river", added["Text"].asString)
        assertEquals(activityId, added["ActivityId"].asString)
        assertEquals(2, added["RichResource"].asJsonArray.size())
        waitFor("the sent post in the feed") {
            feed()?.feedAdapter?.list.orEmpty().any { it is PostVO && it.rawText == "Along the river" && it.state == 1 }
        }
    }
}
