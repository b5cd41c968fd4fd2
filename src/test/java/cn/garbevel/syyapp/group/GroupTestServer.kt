package cn.garbevel.syyapp.group

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.base.AppContext
import com.app.base.data.models.User
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import io.im.android.sdk.IMClient
import server.AppServer
import java.time.Duration

/**
 * The group pages' tests: the replacement server (Ann 10001, Bob 10002) with the app's settings pointed at it, calls to
 * it as another client makes them, and waiting on the main looper (its clock advances, so delayed steps run).
 * One server serves all group test classes; each class points the app's settings at it again (other classes point them
 * at their own servers).
 */
object GroupTestServer {
    lateinit var server: AppServer
    private val http = OkHttpClient()

    fun start() {
        if (!::server.isInitialized) server = AppServer.start(0, "--user", "10001:Ann", "--user", "10002:Bob")
        System.setProperty("api_base_url", server.baseUrl())
        System.setProperty("app_base_web_url", server.webUrl())
        System.setProperty("app_base_upload_url", server.baseUrl())
    }

    /** The main screen signs in to IM; the IM client is one per process: each test that starts it signs out after. */
    fun signOutOfIm() = IMClient.instance.logout(null)

    /** A request to the server; its answer's Data. */
    fun call(path: String, body: String, token: String? = null): JsonObject {
        val request = Request.Builder().url(server.baseUrl() + path).post(body.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Token", it) }
        val answer = http.newCall(request.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        return answer["Data"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    }

    /** Logs [mid] in on the server and keeps the user as the app's logged-in user. */
    fun loginAs(mid: Int): User = Gson().fromJson(call("shutterbugs/v1/user/auth/simlogin", """{"MId":$mid}"""), User::class.java)
        .also { AppContext.appDataSource().saveUser(it) }

    /** A group [owner] made on the server; its id. */
    fun groupOf(owner: User, name: String): String =
        call("group/v2/group/create", """{"Name":"$name"}""", owner.token)["Info"].asJsonObject["Id"].asString

    /** Runs the main looper until [until] holds; fails when it does not within [ms] of real time (generous: a loaded machine). */
    fun settle(ms: Long = 90_000, seen: () -> Any? = { "" }, until: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!until()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out after $ms ms ${seen()}")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** The texts a view shows, its children's in order. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
