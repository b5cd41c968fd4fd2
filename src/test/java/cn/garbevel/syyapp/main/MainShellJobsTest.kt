package cn.garbevel.syyapp.main

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cn.garbevel.syyapp.ArchAppContext
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.data.GroupListData
import cn.garbevel.syyapp.main.presentation.feed.FeedFragment
import cn.garbevel.syyapp.main.presentation.me.NewMeFragment
import cn.garbevel.syyapp.main.presentation.message.poly.MessageHomeFragment
import com.app.base.AppContext
import com.app.base.data.models.User
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import io.im.android.sdk.ShadowMMKV
import server.AppServer

/**
 * The main shell's jobs (J10-J17, J19, J41) run in the app's main screen against the REST server stand-in,
 * with Ann (10001) signed in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class, instrumentedPackages = ["com.tencent.mmkv"], shadows = [ShadowMMKV::class])
class MainShellJobsTest {
    companion object {
        lateinit var server: AppServer
        private val http = OkHttpClient()

        @BeforeClass @JvmStatic
        fun startServer() {
            server = AppServer.start(0, "--user", "10001:Ann", "--user", "10002:Bob")
            System.setProperty("api_base_url", server.baseUrl())
            System.setProperty("app_base_web_url", server.webUrl())
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    private fun call(path: String, body: String, token: String): JsonObject {
        val request = Request.Builder().url(server.baseUrl() + path).header("Token", token)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        return http.newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    private fun login(mid: Int): JsonObject = call("shutterbugs/v1/user/auth/simlogin", """{"MId":$mid}""", "")["Data"].asJsonObject

    /** A group of Ann's with one post of hers; returns (groupId, postId). */
    private fun annsPost(ann: String, text: String = "Up the hill"): Pair<String, String> {
        val groupId = call("group/v2/group/create", """{"Name":"Hikers","Desc":"walks"}""", ann)["Data"]
            .asJsonObject["Info"].asJsonObject["Id"].asString
        call("group/v1/post/addpost", """{"UserId":"10001","GroupId":"$groupId","Text":"$text","Type":8,"RichContent":[],"PostLabel":[]}""", ann)
        val postId = call("group/v2/post/listOfGroup", """{"UserId":"10001","GroupId":"$groupId","StartID":"","LimitNum":10,"LabelID":""}""", ann)["Data"]
            .asJsonObject["Items"].asJsonArray[0].asJsonObject["PostId"].asString
        return groupId to postId
    }

    private lateinit var activity: MainActivity

    /** Ann signs in (the server's login answer is the app's user) and the main screen opens; returns her token. */
    private fun signedIn(): String {
        val user = Gson().fromJson(login(10001), User::class.java)
        AppContext.appDataSource().saveUser(user)
        return user.token
    }

    private var controller: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    private fun openMain() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller!!.get()
    }

    @org.junit.After
    fun closeMain() {
        controller?.pause()?.stop()?.destroy()
    }

    /** Runs the main thread until [done] holds (the server answers on other threads), at most 5 s. */
    private fun settle(done: () -> Boolean = { false }) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private inline fun <reified F : Fragment> shown(): F? =
        activity.supportFragmentManager.all().lastOrNull { it is F && it.isVisible } as F?

    @Test
    fun theMainScreenShowsTheFeedAndItsTabsSwitch() {
        signedIn()
        openMain()
        settle { shown<FeedFragment>() != null }
        assertTrue(shown<FeedFragment>() != null)

        activity.findViewById<View>(R.id.main_message).performClick()
        settle { shown<MessageHomeFragment>() != null }
        assertTrue(shown<MessageHomeFragment>() != null)
        assertEquals(null, shown<FeedFragment>())

        activity.findViewById<View>(R.id.main_me).performClick()
        settle { shown<NewMeFragment>() != null }
        assertTrue(shown<NewMeFragment>() != null)
    }

    @Test
    fun theFeedShowsMyGroupsAndTheirPosts() {
        val ann = signedIn()
        val (groupId, _) = annsPost(ann)
        openMain()
        fun feed() = shown<FeedFragment>()?.feedAdapter?.list
        settle { feed()?.any { it is PostVO } == true }
        val posts = feed()!!.filterIsInstance<PostVO>()
        assertEquals(listOf("Up the hill"), posts.map { it.rawText })
        val groups = feed()!!.filterIsInstance<GroupListData>().single()
        assertEquals(listOf(groupId), groups.infos!!.map { it.id })
    }
}
