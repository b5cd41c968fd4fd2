package cn.garbevel.syyapp.main.presentation.activity.publish

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.ArchAppContext
import cn.garbevel.syyapp.activity.ActivityJobs
import cn.garbevel.syyapp.activity.ActivityJobs.click
import cn.garbevel.syyapp.activity.ActivityJobs.newGroup
import cn.garbevel.syyapp.activity.ActivityJobs.settle
import cn.garbevel.syyapp.activity.ActivityJobs.signIn
import testing.AppTestServer
import testing.AppTestServer.post
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainActivity
import cn.garbevel.syyapp.main.presentation.activity.ActivitiesFragment
import com.app.base.data.models.GroupTag
import com.app.base.widget.AppNavigationBar
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import cn.garbevel.syyapp.activity.ActivityJobsTest
import testing.GroupTaps
import cn.garbevel.syyapp.activity.ActivityJobs.startMain
import cn.garbevel.syyapp.main.presentation.task.TaskPostFragment
import cn.garbevel.syyapp.main.widget.dialog.GroupTaskDialog
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import testing.AppTestServer.texts

/** J30: the owner writes an activity on the main publish page (title, cover, a text), sets its dates and publishes it. */
@RunWith(RobolectricTestRunner::class)
// A tall screen: the add menu opens under the cover row without scrolling the list first.
@Config(application = ArchAppContext::class, qualifiers = "w360dp-h2000dp")
class PublishNewActivityFragmentTest : ActivityJobsTest() {

    private inline fun <reified T> MainActivity.page(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { (it as androidx.fragment.app.Fragment).isResumed }

    /**
     * The publish page (as the task page opens it, unless [opened] already did): a title, a picked cover, a text (or a
     * picked [video]).
     */
    private fun write(main: MainActivity, groupId: String, title: String, text: String, video: File? = null, opened: Boolean = false): PublishNewActivityFragment {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        if (!opened) main.navigator.showActivityPublishForTask(GroupTag(groupId))
        var page: PublishNewActivityFragment? = null
        settle { page = main.page(); page != null }
        val rows = page!!.requireView().findViewById<RecyclerView>(R.id.rvActivityItem)
        rows.measure(0, 0); rows.layout(0, 0, 1080, 2000)
        rows.getChildAt(0).findViewById<EditText>(R.id.etActivityTitle).setText(title)

        // The cover: the picker hands back a picture.
        click(rows.getChildAt(1))
        val picture = File(main.filesDir, "cover.png")
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture)
        val pick = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val materials = (rows.adapter as ActivityMaterialItemAdapter).list
        settle { materials[1].content.isNotEmpty() && shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        assertEquals(picture.path, materials[1].content)
        if (video != null) {
            // The cover's menu: a video, from the picker.
            click(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.tvMenu4))
            shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(video)))
            settle { materials.map { it.type } == listOf(0, 1, 5, 7) }
            return page!!
        }

        // The menu the cover opens: a text, written on the text page, then back.
        click(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.tvMenu2))
        var editor: TextActivityFragment? = null
        settle { editor = main.page(); editor != null }
        editor!!.requireView().findViewById<EditText>(R.id.etEdit).setText(text)
        main.onBackPressedDispatcher.onBackPressed()
        settle { main.page<PublishNewActivityFragment>() != null && materials.any { it.content == text } }
        assertEquals(listOf(0, 1, 3, 7), materials.map { it.type })
        return page!!
    }

    private fun activitiesOf(groupId: String, token: String) =
        post("group/v2/activity/list", """{"GroupId":"$groupId","StartID":"","LimitNum":20}""", token)["Data"].asJsonObject["Items"].asJsonArray.map { it as JsonObject }

    /** Next: the set page asks for the start (the next minute), then the end (three days on); "发布". The server's activity. */
    private fun publish(main: MainActivity, page: PublishNewActivityFragment, groupId: String, token: String): JsonObject {
        click(page.requireView().findViewById(R.id.actionDetailNext))
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        click(ShadowDialog.getLatestDialog().findViewById(R.id.picker_Tv_ok))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.picker_Tv_ok))
        val set = main.page<PublishNewActivitySetFragment>()!!
        click(set.requireView().findViewById<AppNavigationBar>(R.id.appNavBar).getRightTextView()!!)
        // the local publishing row shows before the upload is done: the server holds it once the upload went out
        settle { activitiesOf(groupId, token).isNotEmpty() }
        val upload = androidx.lifecycle.ViewModelProvider(main)[ActivityUploadViewModel::class.java]
        return activitiesOf(groupId, token).singleOrNull() ?: throw AssertionError(
            "not published: group=${upload.groupId} uploaded=${upload.uploadSucMediaQId} failed=${upload.uploadErrorLocalId} " +
                "local=${upload.publishActivityLocalData?.activityMaterial} rows=${main.page<ActivitiesFragment>()?.getAdapter()?.list?.map { it.title to it.publishStatus }} " +
                "pages=${main.supportFragmentManager.fragments.map { it.javaClass.simpleName + ":" + it.isResumed }}")
    }

    @Test
    fun theOwnerPublishesAnActivityFromTheTaskSheetThroughThePreview() {
        val token = signIn()
        val groupId = newGroup(token, "Bakers")
        // From the launcher: the new group's home opens the owner's task sheet by itself; its page "发布第一条帖子", 发布.
        val main = startMain()
        GroupTaps.openGroupFromTheFeed(main, "Bakers")
        var sheet: GroupTaskDialog? = null
        AppTestServer.settle { sheet = main.supportFragmentManager.fragments.lastOrNull { it is GroupTaskDialog && it.view != null } as GroupTaskDialog?; sheet != null }
        sheet!!.requireView().findViewById<ViewPager>(R.id.taskViewPager).currentItem = 2
        AppTestServer.settle { sheet!!.childFragmentManager.fragments.any { it is TaskPostFragment && it.isResumed } }
        assertEquals("群主任务：发布第一条帖子", sheet!!.requireView().findViewById<TextView>(R.id.dialogTvTitle).text.toString())
        click(sheet!!.childFragmentManager.fragments.last { it is TaskPostFragment }.requireView().findViewById(R.id.taskTvPost))
        val page = write(main, groupId, "Bread day", "Bring a loaf", opened = true)

        // 预览: the title over the cover, then the text.
        click(page.requireView().findViewById(R.id.actionPubPreView))
        var preview: NewActivityPreviewFragment? = null
        AppTestServer.settle { preview = main.page(); preview != null }
        val rows = preview!!.requireView().findViewById<RecyclerView>(R.id.rvActivityItem)
        AppTestServer.settle(seen = { texts(rows) }) { texts(rows).filter { it.isNotBlank() } == listOf("Bread day", "Bring a loaf") }
        main.onBackPressedDispatcher.onBackPressed()
        settle { main.page<PublishNewActivityFragment>() != null }

        val published = publish(main, page, groupId, token)
        assertEquals("Bread day", published["Title"].asString)
        assertEquals("Bring a loaf", published["Nodes"].asJsonArray.single().asJsonObject["Text"].asString)
        assertTrue(published["Image"].asString !in listOf("", "0"))
        assertTrue(published["StartTime"].asLong > 0 && published["EndTime"].asLong > published["StartTime"].asLong)
        // The group's activity list shows it, from the server.
        settle { main.page<ActivitiesFragment>()?.getAdapter()?.list?.map { it.title } == listOf("Bread day") }
        assertEquals(listOf("Bread day"), main.page<ActivitiesFragment>()!!.getAdapter().list.map { it.title })
    }

    @Test
    fun aPickedVideoReachesTheServerWithItsFile() {
        val token = signIn()
        val groupId = newGroup(token)
        val main = AppTestServer.launch(MainActivity::class.java)
        // One box with no track (its size 0 runs to the end of the file): the upload can't measure it, so it takes its
        // own branch that sends the file as it is, uncompressed (no device codec here).
        val video = File(main.filesDir, "walk.mp4").apply { writeBytes(ByteArray(3000) { if (it < 8) 0 else it.toByte() }) }
        val published = publish(main, write(main, groupId, "Night walk", "", video), groupId, token)

        val videoId = published["Nodes"].asJsonArray.single().asJsonObject["VideoId"].asString
        assertTrue(java.net.URL(AppTestServer.server.baseUrl() + "files/" + videoId).readBytes().contentEquals(video.readBytes()))
    }

    @Test
    fun theKeyboardsActionKeyOnTheTitleKeepsThePage() {
        val groupId = newGroup(signIn())
        val main = AppTestServer.launch(MainActivity::class.java)
        main.navigator.showActivityPublishForTask(GroupTag(groupId))
        var page: PublishNewActivityFragment? = null
        settle { page = main.page(); page != null }
        val rows = page!!.requireView().findViewById<RecyclerView>(R.id.rvActivityItem)
        rows.measure(0, 0); rows.layout(0, 0, 1080, 2000)
        val title = rows.getChildAt(0).findViewById<EditText>(R.id.etActivityTitle)
        title.setText("Bread day")

        // The soft keyboard's action key comes with no key event: the page stays, with its title.
        title.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        settle { true }
        assertTrue(page!!.isResumed)
        assertEquals("Bread day", title.text.toString())
    }

    @Test
    fun anActivityWithABlankTitleCannotGoOn() {
        val token = signIn()
        val groupId = newGroup(token)
        val main = AppTestServer.launch(MainActivity::class.java)
        val page = write(main, groupId, "   ", "Bring one, take one")

        // The title is all spaces: preview and next stay dimmed and take no tap.
        assertFalse(page.requireView().findViewById<android.view.View>(R.id.actionDetailNext).isEnabled)
        assertFalse(page.requireView().findViewById<android.view.View>(R.id.actionPubPreView).isEnabled)
    }

    @Test
    // A taller screen still: the title, the cover and three texts all shown at once, with no scrolling to rebind them.
    @Config(qualifiers = "w360dp-h4000dp")
    fun aTextAddedAboveTwoOthersLeavesBothShown() {
        val groupId = newGroup(signIn())
        val main = AppTestServer.launch(MainActivity::class.java)
        val page = write(main, groupId, "Bread day", "Bring a loaf")
        val rows = page.requireView().findViewById<RecyclerView>(R.id.rvActivityItem)

        // the "+" of the first row that is [under], "文字" of its menu: the text page, whose text comes back as a row
        // under that one
        fun addText(under: (android.view.View) -> Boolean, text: String) {
            val shown = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
            click((0 until rows.childCount).map { rows.getChildAt(it) }.first(under).findViewById(R.id.ivAddItem))
            AppTestServer.settle { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.let { it !== shown && it.isShowing } }
            click(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.tvMenu2))
            var editor: TextActivityFragment? = null
            settle { editor = main.page(); editor != null }
            editor!!.requireView().findViewById<EditText>(R.id.etEdit).setText(text)
            main.onBackPressedDispatcher.onBackPressed()
            AppTestServer.settle(seen = { texts(rows) }) { main.page<PublishNewActivityFragment>() != null && texts(rows).contains(text) }
        }
        addText({ texts(it).contains("Bring a loaf") }, "Bring a knife")
        // a third text between the cover and the first: before, the list was not told of the new row, so it showed the
        // second text twice and the first not at all
        addText({ rows.getChildViewHolder(it).itemViewType == ActivityMaterialItemAdapter.ITEM_TYPE_BG }, "Bring a board")
        val written = listOf("Bring a board", "Bring a loaf", "Bring a knife")
        AppTestServer.settle(seen = { texts(rows) }) { texts(rows).filter { it in written } == written }
    }
}
