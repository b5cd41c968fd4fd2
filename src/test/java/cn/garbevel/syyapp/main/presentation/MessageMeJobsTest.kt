package cn.garbevel.syyapp.main.presentation

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.view.MotionEvent
import cn.garbevel.syyapp.main.presentation.me.FontSetFragment
import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import cn.garbevel.syyapp.main.presentation.me.UserAvatarFragment
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.garbevel.syyapp.ArchAppContext
import cn.garbevel.syyapp.account.AccountActivity
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainActivity
import cn.garbevel.syyapp.main.presentation.me.GroupEditNameFragment
import cn.garbevel.syyapp.main.presentation.me.SettingsFragment
import cn.garbevel.syyapp.main.presentation.me.UserProfileFragment
import cn.garbevel.syyapp.main.presentation.feed.InviteWebFragment
import cn.garbevel.syyapp.main.presentation.message.GroupMessageVO
import cn.garbevel.syyapp.main.presentation.message.poly.GroupMessageFragment
import cn.garbevel.syyapp.main.presentation.message.poly.MessageHomeFragment
import cn.garbevel.syyapp.main.presentation.scan.ScanFragment
import cn.garbevel.syyapp.main.presentation.scan.ScanLoginPCFragment
import cn.garbevel.syyapp.main.presentation.scan.ScanBindOpFragment
import org.robolectric.shadows.ShadowToast
import cn.garbevel.syyapp.main.data.MessageV2
import android.Manifest
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.app.base.AppContext
import com.app.base.config.StoragePaths
import java.io.File
import com.app.base.data.models.User
import com.app.base.widget.AppNavigationBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import io.im.android.sdk.ShadowMMKV
import testing.AppTestServer
import testing.AppTestServer.post
import testing.AppTest

/**
 * The message, me, settings and scan jobs (J45, J46, J47, J53), run in the app's main screen against the local REST
 * server, with Ann (10001) signed in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class, instrumentedPackages = ["com.tencent.mmkv"], shadows = [ShadowMMKV::class])
class MessageMeJobsTest : AppTest() {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppTestServer.start("--user", "10001:Ann", "--user", "10002:Bob")
    }

    private fun tokenOf(mid: Int) = post("shutterbugs/v1/user/auth/simlogin", """{"MId":$mid}""", "")["Data"]
        .asJsonObject["Token"].asString

    private lateinit var activity: MainActivity

    /** Ann is the app's user, and its main screen is open. */
    private fun signedIn(): String {
        val token = tokenOf(10001)
        AppContext.appDataSource().saveUser(User(id = "10001", nick = "Ann", token = token, mid = 10001))
        activity = AppTestServer.launch(MainActivity::class.java)
        return token
    }

    /**
     * Runs the main thread for 5 s (the server answers on other threads), or until [done] holds: [AppTestServer.settle],
     * which fails when it does not (a loaded machine may take long).
     */
    private fun settle(done: (() -> Boolean)? = null) {
        if (done != null) return AppTestServer.settle(until = done)
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private inline fun <reified F : Fragment> shown(): F? =
        activity.supportFragmentManager.fragments.lastOrNull { it is F } as F?

    private inline fun <reified F : Fragment> page(): View {
        settle { shown<F>()?.view != null }
        return shown<F>()!!.requireView()
    }

    /** Shows the tab of [itemId] as a tap on the bottom bar does. */
    private fun tab(itemId: Int): Fragment {
        activity.findViewById<View>(itemId).performClick()
        settle()
        return activity.mainFragment.childFragmentManager.fragments.single { it.isVisible }
    }

    @Test
    fun aNicknameIsSavedAndAnEmptyOneRefused() {
        signedIn()
        tab(R.id.main_me).requireView().findViewById<View>(R.id.ivMeBg).performClick()
        page<UserProfileFragment>().findViewById<View>(R.id.clModifyNick).performClick()
        val page = page<GroupEditNameFragment>()
        val field = page.findViewById<EditText>(R.id.etNickName)
        val save = page.findViewById<AppNavigationBar>(R.id.appNavBar).rightTextView

        field.setText("   ")
        save.performClick()
        settle()
        assertEquals("Ann", AppContext.appDataSource().user().nick)

        field.setText("Annie Hill")
        save.performClick()
        settle { AppContext.appDataSource().user().nick == "Annie Hill" }
        assertEquals("Annie Hill", AppContext.appDataSource().user().nick)
        // saved, the profile shows again; back from it shows the Me tab with the new name
        settle { shown<UserProfileFragment>()?.isResumed == true }
        activity.onBackPressed()
        settle { activity.findViewById<View>(R.id.tvNickName)?.isShown == true }
        val name = activity.findViewById<TextView>(R.id.tvNickName)
        assertTrue("${name.text} shown: ${name.isShown}", name.isShown && name.text.toString() == "Annie Hill")
    }

    @Test
    fun anAvatarPickedFromTheAlbumReachesTheServer() {
        val token = signedIn()
        tab(R.id.main_me).requireView().findViewById<View>(R.id.ivMeBg).performClick()
        page<UserProfileFragment>().findViewById<View>(R.id.clModifyAvatar).performClick()
        page<UserAvatarFragment>().findViewById<View>(R.id.ivOptions).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.app.base.R.id.tvPositive).performClick()
        val sheet = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(com.app.base.R.id.rvBottomSheetList)
        sheet.measure(0, 0); sheet.layout(0, 0, 1080, 1920)
        (0 until sheet.childCount).map { sheet.getChildAt(it) }.single { "从手机相册选择" in AppTestServer.texts(it) }.performClick()
        settle()
        // the page explains before the system asks for the storage permission (asked at once, its grant started nothing)
        assertEquals(null, shadowOf(activity).peekNextStartedActivityForResult())
        ShadowDialog.getLatestDialog().findViewById<View>(com.app.base.R.id.tvPositive).performClick()
        val ask = shadowOf(activity).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*ask.requestedPermissions)
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, IntArray(ask.requestedPermissions.size))
        settle()

        val pick = generateSequence { shadowOf(activity).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_GET_CONTENT }
        val picture = File(activity.filesDir, "me.png").apply { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", this) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        settle { AppContext.appDataSource().user().hurl.isNotEmpty() }
        val hurl = AppContext.appDataSource().user().hurl
        assertTrue(hurl.isNotEmpty() && hurl in post("group/v1/user/refreshInfo", "{}", token)["Data"].toString())
    }

    @Test
    fun logoutReturnsToTheAccountScreen() {
        signedIn()
        tab(R.id.main_me).requireView().findViewById<View>(R.id.clSettingsPart).performClick()
        page<SettingsFragment>().findViewById<View>(R.id.settingsTilLogout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.app.base.R.id.tvPositive).performClick()
        settle { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertFalse(AppContext.appDataSource().userLogined())
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
        assertEquals(AccountActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun theLargestFontSizeEnlargesTheTextAfterTheRestart() {
        signedIn()
        val before = tab(R.id.main_me).requireView().findViewById<TextView>(R.id.tvNickName).textSize
        tab(R.id.main_me).requireView().findViewById<View>(R.id.clSettingsPart).performClick()
        page<SettingsFragment>().findViewById<View>(R.id.settingFontSize).apply { assertTrue(isShown) }.performClick()
        val sizes = page<FontSetFragment>().findViewById<View>(R.id.bottomFontSetView)
        sizes.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        sizes.layout(0, 0, 1000, 300)
        // a tap on the last (largest) size, then the restart prompt's confirmation
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            sizes.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 995f, 150f, 0))
        }
        ShadowDialog.getLatestDialog().findViewById<View>(com.app.base.R.id.tvPositive).performClick()
        settle()
        assertTrue(activity.isFinishing)

        activity = AppTestServer.launch(MainActivity::class.java)
        val after = tab(R.id.main_me).requireView().findViewById<TextView>(R.id.tvNickName).textSize
        // sizes in whole pixels: about half as large again
        assertEquals(1.5f, after / before, 0.05f)
    }

    @Test
    fun cleaningTheCacheKeepsTheLaunchImage() {
        fun cached(name: String) = File(StoragePaths.getCachePath() + name).apply { parentFile!!.mkdirs(); writeText("x") }
        val image = cached("images/a.jpg")
        val launchImage = cached("app_launch_screen_catch/launchScreenImg.png")
        signedIn()
        tab(R.id.main_me).requireView().findViewById<View>(R.id.clSettingsPart).performClick()
        val clean = page<SettingsFragment>().findViewById<View>(R.id.settingsTilCleanCache)
        settle { clean.tag != null }
        clean.performClick()

        settle { !image.exists() }
        assertFalse(image.exists())
        assertTrue(launchImage.exists())
    }

    @Test
    fun cleaningTheCacheEndsItsLoadingDialog() {
        File(StoragePaths.getCachePath() + "images/b.jpg").apply { parentFile!!.mkdirs(); writeText("x") }
        signedIn()
        tab(R.id.main_me).requireView().findViewById<View>(R.id.clSettingsPart).performClick()
        val clean = page<SettingsFragment>().findViewById<View>(R.id.settingsTilCleanCache)
        settle { clean.tag != null }
        clean.performClick()

        settle { clean.tag == null }
        settle()
        assertFalse(shown<SettingsFragment>()!!.isLoadingDialogShowing)
    }

    /** Ann's group with one post of hers; returns (groupId, postId). */
    private fun annsPost(ann: String): Pair<String, String> {
        val groupId = post("group/v2/group/create", """{"Name":"Hikers","Desc":"walks"}""", ann)["Data"]
            .asJsonObject["Info"].asJsonObject["Id"].asString
        post("group/v1/post/addpost", """{"UserId":"10001","GroupId":"$groupId","Text":"Up the hill","Type":8,"RichContent":[],"PostLabel":[]}""", ann)
        val postId = post("group/v2/post/listOfGroup", """{"UserId":"10001","GroupId":"$groupId","StartID":"","LimitNum":10,"LabelID":""}""", ann)["Data"]
            .asJsonObject["Items"].asJsonArray[0].asJsonObject["PostId"].asString
        return groupId to postId
    }

    @Test
    fun theMessageTabShowsACommentNoticeAndOpensIt() {
        val ann = signedIn()
        val (groupId, postId) = annsPost(ann)
        post("group/v1/comment/create", """{"PostId":"$postId","UserId":"10002","Text":"Nice view","RichContent":[]}""", tokenOf(10002))

        val home = tab(R.id.main_message) as MessageHomeFragment
        settle { home.adapter.getList().any { it is GroupMessageVO && it.groupId == groupId } }
        val rows = home.requireView().findViewById<RecyclerView>(R.id.messageHomeRv)
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        rows.findViewHolderForAdapterPosition(home.adapter.getList().indexOfFirst { it is GroupMessageVO && it.groupId == groupId })!!
            .itemView.findViewById<View>(R.id.clDrag).performClick()

        settle { shown<GroupMessageFragment>()?.adapter?.getList()?.any { it is MessageV2 } == true }
        val notice = shown<GroupMessageFragment>()!!.adapter.getList().filterIsInstance<MessageV2>().single()
        assertEquals(200, notice.noNullMsgContent.op)
        // the row shows the comment and the post it is about
        val notices = shown<GroupMessageFragment>()!!.requireView().findViewById<RecyclerView>(R.id.groupMessageRv)
        notices.measure(0, 0); notices.layout(0, 0, 1080, 1920)
        val row = notices.getChildAt(0)
        assertEquals("Nice view", row.findViewById<TextView>(R.id.messageCommentTv).text.toString())
        assertEquals("我：Up the hill", row.findViewById<TextView>(R.id.messageSrcTv).text.toString())
    }

    @Test
    fun theMessageTabsNextPageShowsTheOtherGroupsOnce() {
        val ann = signedIn()
        // a comment notice in each of 21 groups: a page of 20 and one more
        val groups = List(21) { annsPost(ann) }.map { (groupId, postId) ->
            post("group/v1/comment/create", """{"PostId":"$postId","UserId":"10002","Text":"Nice view","RichContent":[]}""", tokenOf(10002))
            groupId
        }
        val home = tab(R.id.main_message) as MessageHomeFragment
        val rows = home.requireView().findViewById<RecyclerView>(R.id.messageHomeRv)
        fun shown() = home.adapter.getList().filterIsInstance<GroupMessageVO>().map { it.groupId }
        // the list's end reached, the next page loads, until there is none (or a group shows twice)
        settle {
            rows.measure(0, 0); rows.layout(0, 0, 1080, 1920); rows.scrollToPosition(rows.adapter!!.itemCount - 1)
            home.loadMoreController.state == com.android.base.app.ui.LoadMoreController.STATE_NO_MORE || shown().size > shown().toSet().size
        }
        assertEquals(shown().distinct(), shown())
        assertTrue(shown().containsAll(groups))
    }

    /** Hands [code] to the scan page's decoder as the camera would. */
    private fun scanned(scan: ScanFragment, code: String) {
        val decoder = scan.requireView().findViewById<DecoratedBarcodeView>(com.app.base.R.id.viewDecoratedBarcode).barcodeView
        val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(decoder) as BarcodeCallback
        callback.barcodeResult(BarcodeResult(Result(code, null, null, BarcodeFormat.QR_CODE), null))
        settle()
    }

    @Test
    fun aScannedGroupInvitationOpensTheJoinPage() {
        signedIn()
        val groupId = post("group/v2/group/create", """{"Name":"Bobs","Desc":""}""", tokenOf(10002))["Data"]
            .asJsonObject["Info"].asJsonObject["Id"].asString
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        tab(R.id.main_me).requireView().findViewById<View>(R.id.ivScan).performClick()
        page<ScanFragment>()

        scanned(shown<ScanFragment>()!!, com.app.base.data.DataContext.baseWebUrl() + "group_invitation/$groupId?InviteUserId=10002")
        settle { shown<InviteWebFragment>() != null }
        val invite = shown<InviteWebFragment>()!!
        assertEquals(groupId, invite.requireArguments().getString("group_id_key"))
        assertEquals("10002", invite.requireArguments().getString("invite_id_key"))
    }

    @Test
    fun aPcLoginCodeIsConfirmedAndAForeignCodeRefused() {
        signedIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        tab(R.id.main_me).requireView().findViewById<View>(R.id.ivScan).performClick()
        page<ScanFragment>()

        scanned(shown<ScanFragment>()!!, "https://elsewhere.example/x")
        assertEquals("不支持识别此二维码", ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(com.app.base.R.id.tvContent).text.toString())
        ShadowDialog.getLatestDialog().dismiss()

        scanned(shown<ScanFragment>()!!, com.app.base.data.DataContext.baseWebUrl() + "qrlogin?did=pc42")
        page<ScanLoginPCFragment>().findViewById<View>(R.id.tvLoginPC).performClick()
        settle { shown<ScanLoginPCFragment>() == null }
        assertEquals(null, shown<ScanLoginPCFragment>())
    }

    @Test
    fun aScannedAccountIsBoundAndAnUnknownOneRefused() {
        signedIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        tab(R.id.main_me).requireView().findViewById<View>(R.id.ivScan).performClick()
        /** The bind code of account [mid] scanned, and its bind confirmed, until [done]. */
        fun bind(mid: Int, name: String, done: () -> Boolean) {
            page<ScanFragment>()
            scanned(shown<ScanFragment>()!!, com.app.base.data.DataContext.baseWebUrl() + "qrlogin?opMid=$mid&opName=$name")
            val page = page<ScanBindOpFragment>()
            assertEquals("将企业微信帐号“$name” 绑定有朋公社mid“10001”", page.findViewById<TextView>(R.id.tvBindDesc).text.toString())
            page.findViewById<View>(R.id.tvBindOp).performClick()
            settle(done)
        }
        // an account the server does not know: refused, the page stays
        bind(10009, "Zed") { ShadowToast.getTextOfLatestToast() == "绑定失败" }
        assertEquals("绑定失败", ShadowToast.getTextOfLatestToast())
        assertTrue(shown<ScanBindOpFragment>() != null)
        activity.onBackPressed()

        bind(10002, "Bob") { shown<ScanBindOpFragment>() == null }
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shown<ScanBindOpFragment>())
    }

    @Test
    fun aRemovedGroupRowStaysAwayAfterAPull() {
        val ann = signedIn()
        val (groupId, postId) = annsPost(ann)
        post("group/v1/comment/create", """{"PostId":"$postId","UserId":"10002","Text":"Nice view","RichContent":[]}""", tokenOf(10002))
        val home = tab(R.id.main_message) as MessageHomeFragment
        fun row() = home.adapter.getList().indexOfFirst { it is GroupMessageVO && it.groupId == groupId }
        settle { row() >= 0 }
        val rows = home.requireView().findViewById<RecyclerView>(R.id.messageHomeRv)
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        rows.findViewHolderForAdapterPosition(row())!!.itemView.findViewById<View>(R.id.tvRemove).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.app.base.R.id.tvPositive).performClick()
        settle()
        assertEquals(-1, row())

        home.autoRefresh()
        settle()
        assertEquals(-1, row())
    }
}
