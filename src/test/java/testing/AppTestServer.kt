package testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.base.AppContext
import com.app.base.data.models.User
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import io.im.android.sdk.IMClient
import server.AppServer
import java.time.Duration

/**
 * The app-starting tests' set-up: the replacement server with the app's settings pointed at it, calls to it as another
 * client makes them, signing in, waiting on the main looper (its clock advances, so delayed steps run), and the clean-up
 * after each test.
 */
object AppTestServer {
    /** The server the app's settings point at now. */
    lateinit var server: AppServer
    private val servers = HashMap<List<String>, AppServer>()
    private val http = OkHttpClient()

    /**
     * Points the app's settings at the server started with [options] (by default Ann 10001, Bob 10002, Cat 10003); a
     * test class calls it before its app starts (@BeforeClass). Each set of options keeps its port for the whole run
     * (a request still under way from an earlier class reaches that class's server), and each class gets a new server
     * on it: a class starts with only the users (the groups earlier classes made would fill the feed's groups strip,
     * whose binds take minutes here).
     */
    fun start(vararg options: String = arrayOf("--user", "10001:Ann", "--user", "10002:Bob", "--user", "10003:Cat")) {
        val port = servers[options.toList()]?.let { it.stop(); java.net.URI(it.baseUrl()).port } ?: 0
        server = AppServer.start(port, *options).also { servers[options.toList()] = it }
        System.setProperty("api_base_url", server.baseUrl())
        System.setProperty("app_base_web_url", server.webUrl())
        System.setProperty("app_base_upload_url", server.baseUrl())
    }

    private val opened = mutableListOf<ActivityController<*>>()

    /** Starts [type] (with [intent]) as the system would; [tearDown] closes it after the test. */
    fun <A : Activity> launch(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()

    /**
     * After each test (@After): the activities it started are closed (their pages stop observing the app's buses, which
     * other tests' pages post on), and IM is signed out. The app's user stays signed in: a request of the test still
     * under way would be refused without its token, and the refusal logs out the next test's user (ErrorHandler).
     */
    fun tearDown() {
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
        signOutOfIm()
    }

    /** The main screen signs in to IM; the IM client is one per process: each test that starts it signs out after. */
    fun signOutOfIm() = IMClient.instance.logout(null)

    /** A request to the server (with the user's [token]); its whole answer. */
    fun post(path: String, body: String, token: String? = null): JsonObject {
        val request = Request.Builder().url(server.baseUrl() + path).post(body.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Token", it) }
        return http.newCall(request.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** A request to the server; its answer's Data. */
    fun call(path: String, body: String, token: String? = null): JsonObject =
        post(path, body, token)["Data"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()

    /** Logs [mid] in on the server and keeps the user as the app's logged-in user. */
    fun loginAs(mid: Int): User = Gson().fromJson(call("shutterbugs/v1/user/auth/simlogin", """{"MId":$mid}"""), User::class.java)
        .also { AppContext.appDataSource().saveUser(it) }

    /** A group [owner] made on the server; its id. */
    fun groupOf(owner: User, name: String): String =
        call("group/v2/group/create", """{"Name":"$name"}""", owner.token)["Info"].asJsonObject["Id"].asString

    /** The user of [token] joins the group on its invitation page, as the page's join button does. */
    fun join(groupId: String, token: String) {
        val form = FormBody.Builder().add("Token", token).build()
        http.newCall(Request.Builder().url(server.webUrl() + "app_invitation/$groupId").post(form).build()).execute().close()
    }

    /** A finger's long press on [from] (a row of [list]), then a press held there and moved onto [to], then lifted. */
    fun drag(list: RecyclerView, from: View, to: View, longClickFirst: Boolean = true) {
        val looper = shadowOf(Looper.getMainLooper())
        fun touch(down: Long, action: Int, x: Float, y: Float) =
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).also { list.dispatchTouchEvent(it); it.recycle() }
        val x0 = from.left + from.width / 2f; val y0 = from.top + from.height / 2f
        // past the target's middle by a quarter row: a list swaps rows once the held one crosses the other's edge
        val x1 = to.left + to.width / 2f + (to.left - from.left) / 4f; val y1 = to.top + to.height / 2f + (to.top - from.top) / 4f
        // the first long press picks the row up where the list needs a long click first (it lets rows move)
        var down = SystemClock.uptimeMillis()
        if (longClickFirst) {
            touch(down, MotionEvent.ACTION_DOWN, x0, y0)
            looper.idleFor(Duration.ofMillis(800))
            touch(down, MotionEvent.ACTION_UP, x0, y0)
            looper.idleFor(Duration.ofMillis(300))
        }
        down = SystemClock.uptimeMillis()
        touch(down, MotionEvent.ACTION_DOWN, x0, y0)
        looper.idleFor(Duration.ofMillis(800))
        for (step in 1..20) {
            touch(down, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * step / 20, y0 + (y1 - y0) * step / 20)
            looper.idleFor(Duration.ofMillis(30))
        }
        touch(down, MotionEvent.ACTION_UP, x1, y1)
        looper.idleFor(Duration.ofMillis(500))
    }

    /** Runs the main looper until [until] holds; fails when it does not within [ms] of real time (generous: a loaded machine). */
    fun settle(ms: Long = 90_000, seen: () -> Any? = { "" }, until: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!until()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out after $ms ms ${seen()}")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Scrolls [list] down as a user would until [shown] holds (from the top again when the list ends before). */
    fun scrollUntil(list: RecyclerView, shown: () -> Boolean) = settle(seen = { texts(list) }) {
        shown().also { if (!it) if (list.canScrollVertically(1)) list.scrollBy(0, 100) else list.scrollToPosition(0) }
    }

    /** The texts a view shows, its children's in order. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
