package server

import android.net.Uri
import cn.garbevel.library.net.RetrofitHelp
import com.android.base.concurrent.ConcurrentProviders
import com.app.base.data.api.FeedInfo
import com.app.base.data.api.HttpResult
import com.app.base.data.models.User
import com.app.base.upload.img.data.FileUploadServiceImpl
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.app.base.upload.img.impl.FileEtag
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayInputStream
import java.io.File
import java.security.MessageDigest
import java.util.Base64
import kotlin.random.Random

/** The REST server replacement, called over HTTP in the app's request and answer shapes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppServerTest {
    private val server = AppServer.start(0, "--user", "10001:Ann", "--user", "10002:Bob")
    private val client = OkHttpClient()

    @After
    fun stop() = server.stop()

    private fun post(path: String, body: String, token: String? = null): JsonObject {
        val request = Request.Builder().url(server.baseUrl() + path)
            .post(body.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Token", it) }
        return client.newCall(request.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    private fun login(mid: Int) = post("shutterbugs/v1/user/auth/simlogin", """{"MId":$mid}""")

    private fun tokenOf(mid: Int) = login(mid)["Data"].asJsonObject["Token"].asString

    /** An answer read into the app's own classes, as its Retrofit converter reads it. */
    private inline fun <reified T> read(answer: JsonElement): HttpResult<T> =
        Gson().fromJson(answer, object : TypeToken<HttpResult<T>>() {}.type)

    private fun qetag(data: ByteArray) = FileEtag.computeStreamEtag(ByteArrayInputStream(data), data.size.toLong())

    private fun download(url: String) = client.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

    @Test
    fun aMemberWhoJoinedByTheInvitationPageCommentsAndTheAuthorGetsTheNotice() {
        val ann = tokenOf(10001)
        val groupId = post("group/v2/group/create", """{"Name":"Readers"}""", ann)["Data"].asJsonObject["Info"].asJsonObject["Id"].asString
        val added = post("group/v1/post/addpost", """{"GroupId":"$groupId","Text":"A book","Type":8}""", ann)
        val postId = added["Data"].asJsonObject["Info"].asJsonObject["PostId"].asString
        val bob = tokenOf(10002)
        val joined = client.newCall(Request.Builder().url(server.webUrl() + "app_invitation/$groupId?UserId=10002&Token=$bob")
            .post("Token=$bob".toRequestBody("application/x-www-form-urlencoded".toMediaType())).build()).execute().use { it.body!!.string() }
        assertEquals(true, joined.contains("bus_jumpGroupHome"))
        assertEquals(1, post("group/v1/group/join/state", """{"GroupId":"$groupId"}""", bob)["Data"].asJsonObject["State"].asInt)

        val comment = post("group/v1/comment/create",
            """{"PostId":"$postId","UserId":"10002","RichContent":[{"Tag":"text","Text":"Nice"}]}""", bob)["Data"].asJsonObject["Info"].asJsonObject
        post("group/v1/comment/reply/create", """{"PostId":"$postId","CommentId":"${comment["Id"].asString}","Text":"Thanks"}""", ann)

        val notices = post("group/v2/msg/list/fetch", """{"LastSeqId":0,"LimitNum":20,"OnlyChange":false}""", ann)["Data"].asJsonObject["Infos"].asJsonArray
        assertEquals(1, notices.size())
        assertEquals(200, notices[0].asJsonObject["Type"].asInt)
        assertEquals("Nice", notices[0].asJsonObject["Content"].asString)
        val replies = post("group/v2/msg/list/fetch", """{"LastSeqId":0,"LimitNum":20,"OnlyChange":false}""", bob)["Data"].asJsonObject["Infos"].asJsonArray
        assertEquals(201, replies[0].asJsonObject["Type"].asInt)
        val listed = post("group/v1/comment/list/get", """{"PostId":"$postId","StartID":"","LimitNum":10}""")["Data"].asJsonObject["Items"].asJsonArray
        assertEquals("Thanks", listed[0].asJsonObject["ReplyList"].asJsonArray[0].asJsonObject["Text"].asString)
    }

    @Test
    fun aChunkThatDoesNotMatchItsVoucherIsRefusedAndTheUploadNotFinished() {
        val data = Random(3).nextBytes(3000)
        val qetag = qetag(data)
        val chunkInfo = post("upload/chunk_info", """{"qetag":"$qetag","size":3000,"chunk_size_mb":1}""")["data"].asJsonObject
        val uploadId = chunkInfo["upload_id"].asString
        val key = chunkInfo["key"].asString
        val md5 = Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(data))
        val voucher = post("upload/chunk_voucher",
            """{"upload_id":"$uploadId","key":"$key","chunk_md5":"$md5","chunk_num":1,"chunk_size":3000}""")["data"].asJsonObject
        val changed = data.copyOf().also { it[0] = (it[0] + 1).toByte() }
        val put = Request.Builder().url(voucher["url"].asString).header("Content-MD5", md5).put(changed.toRequestBody()).build()
        assertEquals(400, client.newCall(put).execute().use { it.code })
        val done = post("upload/callback", """{"qetag":"$qetag","key":"$key","upload_id":"$uploadId","parts":[]}""")
        assertNotEquals(1, done["ret"].asInt)
    }

    @Test
    fun aWrongAccountIsRefusedAndCallsWithoutLoginToo() {
        val refused = read<User>(login(4242))
        assertEquals(false, refused.isSuccess)
        assertEquals("帐号密码错误", refused.message)
        assertNotEquals(1, post("group/v2/group/create", """{"Name":"x"}""")["Code"].asInt)
        val user = read<User>(login(10001)).data
        assertEquals(10001, user.mid)
        assertEquals(true, user.token.isNotEmpty())
    }
}
