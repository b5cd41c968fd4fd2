package cn.garbevel.syyapp.activity

import android.os.Looper
import android.view.View
import com.app.base.AppContext
import com.app.base.data.models.User
import com.google.gson.Gson
import io.im.android.sdk.IMClient
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import server.AppServer

/**
 * The server the activity jobs' tests run against, one for the whole run (the app keeps its first base URL), with
 * Ann's and Bob's accounts and two activity ideas; calls to it as a second device would make them; the user's steps.
 */
object ActivityJobs {
    val server: AppServer by lazy {
        AppServer.start(0, "--user", "10001:Ann", "--user", "10002:Bob", "--idea", "Spring walk:Walk the hills", "--idea", "Book swap:Bring one, take one")
    }

    /** Points the app's settings at the server; a test class calls it before its app starts (@BeforeClass). */
    private val settings = listOf("api_base_url", "app_base_web_url", "app_base_upload_url")
    private var before: List<String?> = emptyList()

    @JvmStatic
    fun start() {
        before = settings.map { System.getProperty(it) }
        System.setProperty("api_base_url", server.baseUrl())
        System.setProperty("app_base_web_url", server.webUrl())
        System.setProperty("app_base_upload_url", server.baseUrl())
    }

    /** Gives the settings back as they were (other classes' servers), after the class (@AfterClass). */
    @JvmStatic
    fun stop() = settings.zip(before).forEach { (key, value) ->
        if (value == null) System.clearProperty(key) else System.setProperty(key, value)
    }

    private val client = OkHttpClient()

    fun post(path: String, body: String, token: String): JsonObject {
        val request = Request.Builder().url(server.baseUrl() + path).header("Token", token)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        return client.newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** Ann (or [mid]) signs in (the app keeps the user as its own); the user's token. */
    fun signIn(mid: Int = 10001): String {
        val user = Gson().fromJson(post("shutterbugs/v1/user/auth/simlogin", """{"MId":$mid}""", "")["Data"], User::class.java)
        AppContext.appDataSource().saveUser(user)
        return user.token
    }

    /** A group Ann owns; its id. */
    fun newGroup(token: String): String =
        post("group/v2/group/create", """{"Name":"Hikers"}""", token)["Data"].asJsonObject["Info"].asJsonObject["Id"].asString

    /** The user of [token] joins the group by its invitation page. */
    fun join(groupId: String, token: String) {
        val form = "Token=$token".toRequestBody("application/x-www-form-urlencoded".toMediaType())
        client.newCall(Request.Builder().url(server.webUrl() + "app_invitation/$groupId").post(form).build()).execute().close()
    }

    /** An activity of the group from [start] to [end]; its id. */
    fun newActivity(token: String, groupId: String, title: String, start: Long, end: Long): String =
        post("group/v2/activity/add", """{"GroupId":"$groupId","Title":"$title","StartTime":$start,"EndTime":$end}""", token)["Data"]
            .asJsonObject["Info"].asJsonObject["ActivityId"].asString

    /** After each test: the main screen signed the process-wide IM client in; later classes start it signed out. */
    fun leave() = IMClient.instance.logout(null)

    fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
