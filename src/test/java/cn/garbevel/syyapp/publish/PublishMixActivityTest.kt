package cn.garbevel.syyapp.publish

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import cn.garbevel.syyapp.ArchAppContext
import cn.garbevel.syyapp.publish.presentation.edit.text.TextEditingFragment
import com.app.base.AppContext
import com.app.base.data.models.PublishPostTag
import com.app.base.data.models.User
import com.app.base.router.PublishingPostInfo
import com.app.base.widget.AppNavigationBar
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
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import server.AppServer

@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class)
class PublishMixActivityTest {

    companion object {
        private lateinit var server: AppServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = AppServer.start(0, "--user", "10001:Ann")
            System.setProperty("api_base_url", server.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    private val client = OkHttpClient()

    private fun call(path: String, body: String, token: String? = null): JsonObject {
        val request = Request.Builder().url(server.baseUrl() + path).post(body.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Token", it) }
        return client.newCall(request.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    private lateinit var groupId: String

    @Before
    fun signIn() {
        val user = Gson().fromJson(call("shutterbugs/v1/user/auth/simlogin", """{"MId":10001}""")["Data"], User::class.java)
        AppContext.get().appDataSource.get().saveUser(user)
        groupId = call("group/v2/group/create", """{"Name":"Hikers"}""", user.token)["Data"].asJsonObject["Info"].asJsonObject["Id"].asString
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun aTextPostIsWrittenAndHandedToTheMainScreen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PublishMixActivity::class.java)
            .putExtra("tag_key", PublishPostTag(groupId = groupId))
        val activity = Robolectric.buildActivity(PublishMixActivity::class.java, intent).setup().get()

        // the group the page was opened for is loaded into its header
        waitFor("the group card") { activity.findViewById<TextView>(R.id.tvPublishGroupName)?.text == "Hikers" }

        // tap the text, type in the editor, go back: the header shows the text
        activity.findViewById<TextView>(R.id.tvPublishContent).performClick()
        ShadowLooper.idleMainLooper()
        val editor = activity.supportFragmentManager.fragments.filterIsInstance<TextEditingFragment>().single()
        editor.requireView().findViewById<EditText>(R.id.etText).setText("Up the hill at dawn")
        activity.onBackPressed()
        waitFor("the text in the header") { activity.findViewById<TextView>(R.id.tvPublishContent).text.toString() == "Up the hill at dawn" }

        // publish: the server allows it, the post goes to the main screen and the page closes
        activity.findViewById<AppNavigationBar>(R.id.appNavBar).rightTv.performClick()
        waitFor("the page to close") { activity.isFinishing }
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(1, started.getIntExtra("action_key", 0))
        val post = started.getParcelableExtra<PublishingPostInfo>("post_info_key")!!
        assertEquals(8, post.mediaType)
        assertEquals(groupId, post.groupId)
        assertEquals("Up the hill at dawn", post.text.toString())
        assertTrue(post.medias.isEmpty())
    }
}
