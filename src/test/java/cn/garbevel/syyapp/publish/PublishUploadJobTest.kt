package cn.garbevel.syyapp.publish

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import cn.garbevel.syyapp.ArchAppContext
import cn.garbevel.syyapp.main.MainActivity
import com.app.base.AppContext
import com.app.base.data.models.PublishPostTag
import com.app.base.data.models.User
import com.app.base.router.PublishMedia
import com.app.base.router.PublishingPostInfo
import com.bilibili.boxing.model.entity.BaseMedia
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.im.android.sdk.IMClient
import cn.garbevel.syyapp.main.events.PublishBus
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AppServer
import java.io.File
import java.time.Duration

/** J38: the post the publish page hands to the main screen is uploaded (photos compressed and stored) and added on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class)
class PublishUploadJobTest {

    companion object {
        private lateinit var server: AppServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = AppServer.start(0, "--user", "10001:Ann")
            System.setProperty("api_base_url", server.baseUrl())
            System.setProperty("app_base_web_url", server.webUrl())
            System.setProperty("app_base_upload_url", server.baseUrl())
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

    private var main: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    /**
     * Leaves nothing for later classes: the bus keeps its last post for the next feed that observes it (the channel
     * is dropped with the main screen), the main screen and its IM sign-in, the local post records.
     */
    @After
    fun cleanUp() {
        main?.let { PublishBus.bindLifecycle("receiver_publishing_from_home", it.get()) }
        main?.pause()?.stop()?.destroy()
        IMClient.instance.logout(null)
        AppContext.getStorageManager().postStorage().clear()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 90_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun aPhotoPostFromThePublishPageIsUploadedAndAdded() {
        val user = Gson().fromJson(call("shutterbugs/v1/user/auth/simlogin", """{"MId":10001}""")["Data"], User::class.java)
        AppContext.get().appDataSource.get().saveUser(user)
        val groupId = call("group/v2/group/create", """{"Name":"Hikers"}""", user.token)["Data"].asJsonObject["Info"].asJsonObject["Id"].asString
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "summit.jpg")
        photo.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }

        // what the publish page routes to the main screen (action 1) for a photo post published from the home feed
        val info = PublishingPostInfo(
            groupId = groupId, text = "At the summit", medias = listOf(PublishMedia(Uri.fromFile(photo), BaseMedia.TYPE.IMAGE)),
            tag = PublishPostTag(groupId = groupId, back2Page = "dynamicIndex"), CreateTime = System.currentTimeMillis(),
            mediaType = 0, groupName = "Hikers", localId = "local-1"
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("action_key", 1).putExtra("post_info_key", info)
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()

        fun posts() = call("group/v2/post/listOfGroup", """{"GroupId":"$groupId","StartID":"","LimitNum":10}""", user.token)["Data"].asJsonObject["Items"].asJsonArray
        waitFor("the post on the server") { posts().size() == 1 }
        val post = posts()[0].asJsonObject
        assertEquals("At the summit", post["Text"].asString)
        val images = post["RichResource"].asJsonArray
        assertEquals(1, images.size())
        // the stored picture is the uploaded photo, readable at its url
        val url = images[0].asJsonObject["Url"].asString
        val stored = client.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        assertEquals(true, stored.isNotEmpty())
    }
}
