package cn.garbevel.syyapp.main.presentation.group

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import cn.garbevel.syyapp.activity.ActivityJobs.startMain
import java.time.Duration
import testing.GroupTaps
import testing.GroupTaps.tap
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.garbevel.syyapp.main.presentation.task.TaskInviteFragment
import cn.garbevel.syyapp.main.widget.dialog.GroupTaskDialog
import cn.garbevel.syyapp.main.widget.GroupDesDialog
import cn.garbevel.syyapp.main.widget.dialog.GroupInviteDialog
import cn.garbevel.syyapp.main.widget.dialog.BulletinSortDialog
import cn.garbevel.syyapp.main.data.BulletinData
import cn.garbevel.syyapp.main.data.BulletinHeader
import android.widget.TextView
import cn.garbevel.syyapp.ArchAppContext
import cn.garbevel.syyapp.group.presentation.set.GroupSetFragment
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainActivity
import com.app.base.AppContext
import com.app.base.data.models.BaseGroupInfo
import com.app.base.data.models.User
import cn.garbevel.sysapp.gallery.GalleryActivity
import cn.garbevel.sysapp.gallery.ImageDetailFragment
import com.google.gson.JsonParser
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import io.im.android.sdk.ShadowMMKV
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testing.AppTestServer
import testing.AppTestServer.call
import testing.AppTestServer.groupOf
import testing.AppTestServer.loginAs
import testing.AppTestServer.settle
import testing.AppTestServer.scrollUntil
import testing.AppTestServer.texts
import testing.AppTest

/** The group homes MainNavigator opens in the main activity, on the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class, instrumentedPackages = ["com.tencent.mmkv"], shadows = [ShadowMMKV::class])
class GroupHomeFragmentTest : AppTest() {

    @Test
    fun theGroupHomeShowsTheGroupItsPostsTopicsAndActivities() {
        val ann = loginAs(10001)
        val groupId = groupOf(ann, "Hikers")
        call("group/v1/post/addpost", """{"GroupId":"$groupId","Text":"Up the hill","Type":8,"RichContent":[],"PostLabel":[]}""", ann.token)
        val topic = call("group/v1/label/add", """{"GroupId":"$groupId","Name":"Trails","Role":0}""", ann.token)["ID"].asString
        call("group/v1/label/stick/save", """{"GroupId":"$groupId","LabelIds":["$topic"]}""", ann.token)
        call("group/v2/activity/add", """{"GroupId":"$groupId","Title":"Spring walk","StartTime":0}""", ann.token)

        val main = AppTestServer.launch(MainActivity::class.java)
        main.mainNavigator.openGroupHome(BaseGroupInfo(id = groupId, name = "Hikers"))
        settle { main.supportFragmentManager.fragments.any { it is GroupHomeFragment && it.view != null } }
        val home = main.supportFragmentManager.fragments.last { it is GroupHomeFragment }.requireView()
        val feed = home.findViewById<RecyclerView>(R.id.groupFeedRvList)!!
        // the activity strip heads the feed; the topic tabs and the post follow below it
        scrollUntil(feed) { texts(feed).any { "Spring walk" in it } }
        scrollUntil(feed) { "#Trails" in texts(feed) }
        scrollUntil(feed) { "Up the hill" in texts(feed) }
    }

    @Test
    fun theSettingsOpenOnlyFromTheMemberCountTap() {
        val ann = loginAs(10001)
        val groupId = groupOf(ann, "Rowers")
        val main = AppTestServer.launch(MainActivity::class.java)
        main.mainNavigator.openGroupHome(BaseGroupInfo(id = groupId, name = "Rowers"))
        settle { main.supportFragmentManager.fragments.any { it is GroupHomeFragment && it.view != null } }
        val home = main.supportFragmentManager.fragments.last { it is GroupHomeFragment }.requireView()
        settle { "1人" in texts(home) }
        assertTrue(main.supportFragmentManager.fragments.none { it is GroupSetFragment })

        home.findViewById<TextView>(R.id.groupTvNum)!!.performClick()
        settle { main.supportFragmentManager.fragments.any { it is GroupSetFragment } }
        assertTrue(main.supportFragmentManager.fragments.any { it is GroupSetFragment })
    }

    @Test
    fun theOwnerDismissesTheTaskBarForGood() {
        val ann = loginAs(10001)
        val groupId = groupOf(ann, "Gliders")
        val main = AppTestServer.launch(MainActivity::class.java)
        main.mainNavigator.openGroupHome(BaseGroupInfo(id = groupId, name = "Gliders"))
        settle { main.supportFragmentManager.fragments.any { it is GroupHomeFragment && it.view != null } }
        val home = main.supportFragmentManager.fragments.last { it is GroupHomeFragment }.requireView()
        settle { home.findViewById<View>(R.id.groupFrameBottom)!!.visibility == View.VISIBLE }
        assertEquals("群主任务", home.findViewById<TextView>(R.id.tvTaskTip)!!.text.toString())

        home.findViewById<TextView>(R.id.tvNeverShown1)!!.performClick()
        settle { "9" in tasksOf(ann, groupId) }
        assertEquals("[9]", tasksOf(ann, groupId))

        val again = AppTestServer.launch(MainActivity::class.java)
        again.mainNavigator.openGroupHome(BaseGroupInfo(id = groupId, name = "Gliders"))
        settle { again.supportFragmentManager.fragments.any { it is GroupHomeFragment && (it as GroupHomeFragment).taskTypes.isNotEmpty() } }
        val next = again.supportFragmentManager.fragments.last { it is GroupHomeFragment }.requireView()
        assertEquals(View.GONE, next.findViewById<View>(R.id.groupFrameBottom)!!.visibility)
    }

    @Test
    fun aPostsSecondPhotoOpensTheGalleryThereFromTheFeedAndTheGroupHome() {
        val ann = loginAs(10001)
        val groupId = groupOf(ann, "Painters")
        // two pictures of different shapes, uploaded as the app uploads its photos
        val images = listOf(40 to 30, 30 to 40).joinToString(",") { (w, h) ->
            val png = ByteArrayOutputStream().also { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            val form = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "p.png", png.toByteArray().toRequestBody()).build()
            val id = OkHttpClient().newCall(Request.Builder().url(AppTestServer.server.baseUrl() + "upload/file").post(form).build()).execute()
                .use { JsonParser.parseString(it.body!!.string()).asJsonObject["Data"].asJsonObject["id"].asString }
            """{"Image":"$id","Width":$w,"Height":$h}"""
        }
        call("group/v1/post/addpost", """{"GroupId":"$groupId","Text":"Two colours","Type":0,"Images":[$images],"RichContent":[],"PostLabel":[]}""", ann.token)

        /** From the app as it starts, in the list [feedOf] reaches: the post's second cell tapped, a swipe in the gallery it opens. */
        fun galleryFrom(feedOf: (MainActivity) -> RecyclerView) {
            val main = startMain()
            val feed = feedOf(main)
            fun grid() = (0 until feed.childCount).mapNotNull { feed.getChildAt(it).findViewById<RecyclerView>(com.app.base.R.id.rvGridPhotos) }
                .firstOrNull { it.adapter?.itemCount == 2 }
            fun cells() = grid()?.let { g -> (0 until g.childCount).map { g.getChildAt(it) as ImageView } }.orEmpty()
            // each cell wholly on the screen, as wide as its column, its photo in it
            fun whole(cell: ImageView) = Rect().let { cell.getGlobalVisibleRect(it) && it.height() == cell.height } && cell.drawable != null &&
                grid()!!.width / 2 - grid()!!.layoutManager!!.getDecoratedMeasuredWidth(cell) in 0..1
            scrollUntil(feed) { cells().size == 2 && cells().all { whole(it) } }
            GroupTaps.pauseBeforeTheGallery()
            tap(cells()[1])
            val gallery = AppTestServer.launch(GalleryActivity::class.java, shadowOf(main).nextStartedActivity)
            val pager = gallery.findViewById<ViewPager>(com.app.base.R.id.dragPager)
            // the page shown, and the pictures it draws on the screen: a recycled bitmap can't be drawn (a device's canvas refuses it)
            fun shown() = gallery.findViewById<TextView>(com.app.base.R.id.indicator).text.toString() to gallery.supportFragmentManager.fragments
                .filterIsInstance<ImageDetailFragment>().firstOrNull { it.requireArguments().getInt("index") == pager.currentItem }?.view
                ?.findViewById<View>(com.app.base.R.id.galleryImage)?.let { view ->
                    mutableListOf<String>().also { drawn ->
                        view.draw(object : Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)) {
                            override fun drawBitmap(bitmap: Bitmap, matrix: Matrix, paint: Paint?) {
                                if (!bitmap.isRecycled) drawn += "${bitmap.width}x${bitmap.height}"
                            }
                        })
                    }
                }
            settle(20_000, seen = { shown() }) { shown() == "2 / 2" to listOf("30x40") }
            // a finger's swipe to the right, over half the page
            val down = SystemClock.uptimeMillis()
            for (step in 0..10) {
                val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
                MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, pager.width * (0.2f + 0.06f * step), pager.height / 2f, 0)
                    .also { gallery.window.decorView.dispatchTouchEvent(it); it.recycle() }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            }
            settle(20_000, seen = { shown() }) { shown() == "1 / 2" to listOf("40x30") }
        }
        galleryFrom(GroupTaps::feedOf)
        galleryFrom { main ->
            GroupTaps.openGroupFromTheFeed(main, "Painters").requireView().findViewById<RecyclerView>(R.id.groupFeedRvList)
                .also { GroupTaps.closeTaskSheet(main) }
        }
    }

    private fun tasksOf(user: User, groupId: String) =
        call("group/v1/group/members", """{"GroupId":"$groupId"}""", user.token)["Self"].asJsonObject["Tasks"].toString()

    @Test
    fun aSuperGroupOpensItsOwnHomeWithItsPosts() {
        val ann = loginAs(10001)
        val superId = call("group/v2/group/create", """{"Name":"Valley clubs","BZGroupType":8}""", ann.token)["Info"].asJsonObject["Id"].asString
        call("group/v1/post/addpost", """{"GroupId":"$superId","Text":"Valley news","Type":8,"RichContent":[],"PostLabel":[]}""", ann.token)
        val main = AppTestServer.launch(MainActivity::class.java)
        main.mainNavigator.openGroupHome(BaseGroupInfo(id = superId, name = "Valley clubs", BZGroupType = 8))
        settle { main.supportFragmentManager.fragments.any { it is SuperGroupHomeFragment && it.view != null } }
        val home = main.supportFragmentManager.fragments.last { it is SuperGroupHomeFragment }.requireView()
        val feed = home.findViewById<RecyclerView>(R.id.groupFeedRvList)!!
        // the sub-groups header fills the first screen: the user scrolls down to the posts
        settle { feed.scrollToPosition(feed.adapter!!.itemCount - 1); "Valley news" in texts(feed) }
        assertTrue(texts(feed).contains("Valley news"))
        assertTrue(main.supportFragmentManager.fragments.none { it is GroupHomeFragment })
    }

    @Test
    fun theOwnerSendsTheInvitationOfTheTaskSheetAndTheTaskIsDone() {
        val ann = loginAs(10001)
        val groupId = groupOf(ann, "Climbers")
        val main = AppTestServer.launch(MainActivity::class.java)
        main.mainNavigator.openGroupHome(BaseGroupInfo(id = groupId, name = "Climbers"))
        // the owner's first visit opens the task sheet by itself
        settle { main.supportFragmentManager.fragments.any { it is GroupTaskDialog && it.view != null } }
        val sheet = main.supportFragmentManager.fragments.last { it is GroupTaskDialog } as GroupTaskDialog
        sheet.requireView().findViewById<ViewPager>(R.id.taskViewPager)!!.currentItem = 1
        settle { sheet.childFragmentManager.fragments.any { it is TaskInviteFragment && it.isResumed } }
        val invite = sheet.childFragmentManager.fragments.last { it is TaskInviteFragment }.requireView()
        invite.findViewById<TextView>(R.id.taskTvInvite)!!.performClick()

        settle { "4" in tasksOf(ann, groupId) }
    }

    @Test
    fun backOnAGroupsHomeItTakesNoAnswerOfTheGroupOpenedFromIt() {
        val b = groupOf(loginAs(10002), "Sailors")
        val a = groupOf(loginAs(10001), "Hikers")
        val main = AppTestServer.launch(MainActivity::class.java)
        fun home(id: String) = main.supportFragmentManager.fragments.lastOrNull { it is GroupHomeFragment && it.groupTag?.groupId == id } as GroupHomeFragment?
        // as the activities page's "board full" dialog opens its group's home (no back stack entry)
        main.mainNavigator.openGroupHome(BaseGroupInfo(id = a, name = "Hikers"), false, false)
        settle { home(a)?.groupInfo?.id == a }
        val shown = home(a)!!.groupInfo
        // from it a group Ann has not joined (a group name in a post, a link): its home tells her so
        main.mainNavigator.openGroupHome(BaseGroupInfo(id = b, name = "Sailors"))
        settle { ShadowDialog.getShownDialogs().any { it.isShowing && "Sailors" in texts(it.window!!.decorView) } }
        val before = ShadowDialog.getShownDialogs().toList()

        main.onBackPressed()
        settle { home(a)?.isResumed == true && home(a)?.groupInfo.let { it != null && it !== shown } }
        assertEquals(a, home(a)!!.groupInfo!!.id)
        // no dialog of Sailors' state, nor one telling the member of Hikers she left it
        assertEquals(listOf<List<String>>(), ShadowDialog.getShownDialogs().filter { it !in before && it.isShowing }.map { texts(it.window!!.decorView) })
    }

    /** The main screen, the group [name] opened from the feed, then [open] there shows a [D]; the screen turns. */
    private inline fun <reified D : DialogFragment> turnWhileShowing(name: String, open: (MainActivity, GroupHomeFragment) -> Unit) {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            open(screen.get(), GroupTaps.openGroupFromTheFeed(screen.get(), name))
            settle { screen.get().supportFragmentManager.fragments.any { it is D && it.dialog?.isShowing == true } }
            // before, the turned screen could not make the dialog again (no constructor without arguments) and crashed
            val turned = screen.recreate().get()
            settle { turned.supportFragmentManager.fragments.none { it is D } }
        } finally {
            screen.pause().stop().destroy()
        }
    }

    @Test
    fun theDescriptionDialogClosesWhenTheScreenTurns() {
        groupOf(loginAs(10001), "Divers")
        turnWhileShowing<GroupDesDialog>("Divers") { main, home ->
            GroupTaps.closeTaskSheet(main)
            settle { home.view?.findViewById<TextView>(R.id.groupTvName)?.text == "Divers" }
            home.requireView().findViewById<TextView>(R.id.groupTvName).performClick()
        }
    }

    @Test
    fun theInviteDialogClosesWhenTheScreenTurns() {
        val ann = loginAs(10001)
        val groupId = groupOf(ann, "Anglers")
        val bob = loginAs(10002)
        AppTestServer.join(groupId, bob.token)
        call("group/v1/group/add_admins", """{"GroupId":"$groupId","UserIds":["${bob.id}"]}""", ann.token)
        // a manager of the group invites from its home
        turnWhileShowing<GroupInviteDialog>("Anglers") { _, home ->
            settle { home.view?.findViewById<TextView>(R.id.groupTvInvite)?.isShown == true }
            home.requireView().findViewById<TextView>(R.id.groupTvInvite).performClick()
        }
    }

    @Test
    fun theBulletinSortDialogClosesWhenTheScreenTurns() {
        groupOf(loginAs(10001), "Anglers")
        turnWhileShowing<BulletinSortDialog>("Anglers") { main, home ->
            GroupTaps.closeTaskSheet(main)
            // the replacement server lists no bulletins: the sort dialog is opened as the bulletin's edit button does
            home.newGroupCallback().onBulletinsLoaded(listOf(BulletinData(ID = "1", header = BulletinHeader(name = "Ann"))), "1", false)
        }
    }
}
