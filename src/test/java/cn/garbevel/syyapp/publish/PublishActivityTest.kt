package cn.garbevel.syyapp.publish

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.ArchAppContext
import cn.garbevel.syyapp.publish.presentation.edit.photo.EditingFragment
import cn.garbevel.syyapp.publish.presentation.publish.PublishFragment as PhotoPostFragment
import com.app.base.AppContext
import com.app.base.data.models.Tag
import com.app.base.data.models.User
import com.app.base.router.PublishingPostInfo
import com.app.base.widget.AppTitleLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** The legacy photo publish page (J34), opened by its route as an activity's detail page opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class)
class PublishActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun waitFor(what: String, condition: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun photo(name: String): Uri {
        val file = File(app.cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun photosPickedAndStoriedAreHandedToTheMainScreen() {
        AppContext.appDataSource().saveUser(User(id = "u10001", mid = 10001, nick = "Ann", token = "t10001"))
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        AppContext.appRouter().build("/app_publish/publish")
            .withParcelable("tag_key", Tag(activityId = "a1", groupId = "g1", activityTitle = "Spring walk")).navigation()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PublishActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(PublishActivity::class.java, intent).setup().get()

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
        val post = main.getParcelableExtra<PublishingPostInfo>("post_info_key")!!
        assertEquals("a1", post.activityId)
        assertEquals("Along the river", post.text.toString())
        assertEquals(listOf("east.jpg", "west.jpg"), post.medias.map { it.uri!!.lastPathSegment })
    }
}
