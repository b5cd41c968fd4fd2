package cn.garbevel.syyapp.group.presentation.set

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.ArchAppContext
import cn.garbevel.syyapp.group.presentation.cover.GroupCoverSettingFragment
import cn.garbevel.syyapp.group.presentation.widget.GroupExitDialog
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainActivity
import cn.garbevel.syyapp.main.presentation.group.GroupHomeFragment
import com.app.base.data.models.User
import com.app.base.qrcode.ui.QRCodeGroupActivity
import com.app.base.widget.AppNavigationBar
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import io.im.android.sdk.ShadowMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppTest
import testing.AppTestServer
import testing.AppTestServer.call
import testing.AppTestServer.groupOf
import testing.AppTestServer.loginAs
import testing.AppTestServer.settle
import testing.GroupTaps

/** The group settings the owner opens from her group's home (J23): its description, QR code card (J54), name and cover rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class, instrumentedPackages = ["com.tencent.mmkv"], shadows = [ShadowMMKV::class])
class GroupSetFragmentTest : AppTest() {

    @Test
    fun theDescriptionTypedInTheSettingsIsSavedAndShown() {
        val ann = loginAs(10001)
        val groupId = groupOf(ann, "Potters")
        val main = AppTestServer.launch(MainActivity::class.java)
        val settings = GroupTaps.openSettingsFromTheFeed(main, "Potters").requireView()
        GroupTaps.tapRow(settings, "群介绍")
        settle { main.supportFragmentManager.fragments.any { it is GroupEditDesFragment && it.isResumed } }
        val page = main.supportFragmentManager.fragments.last { it is GroupEditDesFragment }.requireView()
        page.findViewById<EditText>(R.id.group_edit_des)!!.setText("Clay on Thursdays")
        val done = page.findViewById<AppNavigationBar>(R.id.group_edit_des_titleLy)!!.rightTextView
        assertEquals("完成", done.text.toString())
        GroupTaps.tap(done)

        // the page closes on the server's answer; the settings show the new description
        settle { main.supportFragmentManager.fragments.none { it is GroupEditDesFragment } }
        assertEquals("Clay on Thursdays", call("group/v1/group/get", """{"GroupId":"$groupId"}""", ann.token)["Info"].asJsonObject["Desc"].asString)
        assertEquals("Clay on Thursdays", settings.findViewById<TextView>(R.id.tvDesc)!!.text.toString())
        assertEquals("Potters", homeTitleAfterTheSettings(main, settings))
    }

    @Test
    fun theQrRowShowsACodeOfTheGroupsInvitationLink() {
        val ann = loginAs(10001)
        val groupId = groupOf(ann, "Weavers")
        val main = AppTestServer.launch(MainActivity::class.java)
        val settings = GroupTaps.openSettingsFromTheFeed(main, "Weavers")
        settle { settings.getGroupTag()?.inviteUrl.orEmpty().isNotEmpty() }
        GroupTaps.tapRow(settings.requireView(), "群二维码")

        val app = RuntimeEnvironment.getApplication()
        var next: android.content.Intent? = null
        settle { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        val card = AppTestServer.launch(QRCodeGroupActivity::class.java, next)
        val code = (card.findViewById<ImageView>(com.app.base.R.id.ivQRCode).drawable as BitmapDrawable).bitmap
        assertEquals(AppTestServer.server.webUrl() + "group_invitation/$groupId?InviteUserId=${ann.id}", code.read())
    }

    @Test
    fun theOwnerRenamesTheGroupFromItsSettings() {
        val ann = loginAs(10001)
        val groupId = groupOf(ann, "Hikers")
        val main = AppTestServer.launch(MainActivity::class.java)
        val settings = GroupTaps.openSettingsFromTheFeed(main, "Hikers").requireView()
        val page = openRenamePage(main, settings)
        page.findViewById<EditText>(R.id.group_edit_name)!!.setText("Walkers")
        GroupTaps.tap(page.findViewById<AppNavigationBar>(R.id.group_edit_titleLy)!!.rightTextView)

        settle { info(ann, groupId)["Name"].asString == "Walkers" }
        // the page closes on the server's answer; the settings and then the home's title show the new name
        settle { main.supportFragmentManager.fragments.none { it is GroupEditNameFragment } }
        assertEquals("Walkers", settings.findViewById<TextView>(R.id.groupTvName)!!.text.toString())
        assertEquals("Walkers", homeTitleAfterTheSettings(main, settings))
    }

    @Test
    fun theRenamePagesArrowGoesBackToTheSettings() {
        groupOf(loginAs(10001), "Carvers")
        val main = AppTestServer.launch(MainActivity::class.java)
        val page = openRenamePage(main, GroupTaps.openSettingsFromTheFeed(main, "Carvers").requireView())
        GroupTaps.tap(page.findViewById<AppNavigationBar>(R.id.group_edit_titleLy)!!.leftImageView)

        settle { main.supportFragmentManager.fragments.any { it is GroupSetFragment && it.isResumed && !it.isHidden } }
        assertTrue(main.supportFragmentManager.fragments.none { it is GroupEditNameFragment })
        assertFalse(main.isFinishing)
    }

    @Test
    fun theOwnerPicksABuiltInCoverFromTheSettings() {
        val ann = loginAs(10001)
        val groupId = groupOf(ann, "Painters")
        val main = AppTestServer.launch(MainActivity::class.java)
        val settings = GroupTaps.openSettingsFromTheFeed(main, "Painters").requireView()
        GroupTaps.tapRow(settings, "群封面")
        settle { main.supportFragmentManager.fragments.any { it is GroupCoverSettingFragment && it.isResumed } }
        val page = main.supportFragmentManager.fragments.last { it is GroupCoverSettingFragment }.requireView()
        val covers = page.findViewById<RecyclerView>(R.id.groupRvBuiltInPhotos)!!
        settle { covers.childCount > 2 }
        covers.getChildAt(2).performClick()
        page.findViewById<AppNavigationBar>(R.id.group_cover_set_titleLy)!!.rightTextView.performClick()

        settle { info(ann, groupId)["Image"].asString == "group_cover_3" }
        settle { main.supportFragmentManager.fragments.none { it is GroupCoverSettingFragment && it.isAdded } }
        assertEquals("Painters", homeTitleAfterTheSettings(main, settings))
    }

    @Test
    fun theExitDialogClosesWhenTheScreenTurns() {
        groupOf(loginAs(10001), "Skaters")
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            GroupTaps.tapRow(GroupTaps.openSettingsFromTheFeed(screen.get(), "Skaters").requireView(), "退出该群")
            settle { screen.get().supportFragmentManager.fragments.any { it is GroupExitDialog && it.dialog?.isShowing == true } }
            // before, the turned screen could not make the dialog again (no constructor without arguments) and crashed
            val turned = screen.recreate().get()
            settle { turned.supportFragmentManager.fragments.none { it is GroupExitDialog } }
        } finally {
            screen.pause().stop().destroy()
        }
    }

    private fun openRenamePage(main: MainActivity, settings: View): View {
        GroupTaps.tapRow(settings, "群名称")
        settle { main.supportFragmentManager.fragments.any { it is GroupEditNameFragment && it.isResumed } }
        return main.supportFragmentManager.fragments.last { it is GroupEditNameFragment }.requireView()
    }

    /** The user taps the settings' arrow; the title of the group home it returns to. */
    private fun homeTitleAfterTheSettings(main: MainActivity, settings: View): String {
        GroupTaps.tap(settings.findViewById<AppNavigationBar>(R.id.group_set_titleLy)!!.leftImageView)
        settle { main.supportFragmentManager.fragments.none { it is GroupSetFragment } }
        val home = main.supportFragmentManager.fragments.last { it is GroupHomeFragment }
        return home.requireView().findViewById<AppNavigationBar>(R.id.groupAtl)!!.titleTv.text.toString()
    }

    private fun info(user: User, groupId: String) =
        call("group/v1/group/get", """{"GroupId":"$groupId"}""", user.token)["Info"].asJsonObject

    private fun Bitmap.read(): String {
        val pixels = IntArray(width * height)
        getPixels(pixels, 0, width, 0, 0, width, height)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels)))).text
    }
}
