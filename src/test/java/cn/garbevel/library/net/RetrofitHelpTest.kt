package cn.garbevel.library.net

import cn.garbevel.library.net.bean.Result
import cn.garbevel.library.net.exception.ApiErrorException
import cn.garbevel.library.net.rxjava.optionalExtractor
import com.garbevel.lib.common.utils.StringEncrypt
import io.reactivex.Flowable
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.http.Body
import retrofit2.http.POST

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RetrofitHelpTest {

    class Answer(private val code: Int, private val message: String?, private val data: String?) : Result<String> {
        override fun getCode() = code
        override fun getMessage() = message
        override fun isSuccess() = code == 0
        override fun getData() = data
        override fun getMsgType() = 0
    }

    interface GroupApi {
        @POST("group/v1/group/get")
        fun getGroupInfo(@Body params: Map<String, String>): Flowable<Answer>
    }

    private val server = MockWebServer()
    private lateinit var api: GroupApi

    @Before
    fun setUp() {
        server.start()
        api = RetrofitHelp(server.url("/").toString()).createRetrofitFrom(GroupApi::class.java)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun signedRequestGivesTheData() {
        server.enqueue(MockResponse().setBody("""{"code":0,"message":"ok","data":"group 1"}"""))

        val answer = api.getGroupInfo(mapOf("GroupId" to "1")).optionalExtractor().blockingFirst()

        assertEquals("group 1", answer.get())
        val request = server.takeRequest()
        assertEquals("/group/v1/group/get", request.path)
        assertEquals("hmac-sha1", request.getHeader("x-signaturemethod"))
        val signed = "POST\n\n" + request.getHeader("CONTENT-TYPE") + "\n" + request.getHeader("Date") +
                "\n" + request.getHeader("x-b3-traceid")
        assertEquals(StringEncrypt.hmac_sha1(signed), request.getHeader("Authorization"))
    }

    @Test
    fun failedResponsesAreRetriedTwice() {
        server.enqueue(MockResponse().setResponseCode(503))
        server.enqueue(MockResponse().setResponseCode(503))
        server.enqueue(MockResponse().setBody("""{"code":0,"data":"late"}"""))

        assertEquals("late", api.getGroupInfo(emptyMap()).optionalExtractor().blockingFirst().get())
        assertEquals(3, server.requestCount)
    }

    @Test
    fun errorBodyAndFailedAnswerBecomeApiErrorException() {
        repeat(3) { server.enqueue(MockResponse().setResponseCode(400).setBody("""{"Code":1001,"Msg":"bad group"}""")) }
        server.enqueue(MockResponse().setBody("""{"code":14008,"message":"not in group"}"""))

        for (expected in listOf(1001 to "bad group", 14008 to "not in group")) {
            try {
                api.getGroupInfo(emptyMap()).optionalExtractor().blockingFirst()
                fail("expected ApiErrorException")
            } catch (e: ApiErrorException) {
                assertEquals(expected.first, e.code)
                assertEquals(expected.second, e.message)
            }
        }
        assertEquals(4, server.requestCount)
    }

    @Test
    fun aRequestCutOffOnTheWayIsNotSentAgain() {
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST))
        server.enqueue(MockResponse().setBody("""{"code":0,"data":"sent twice"}"""))

        assertTrue(runCatching { api.getGroupInfo(mapOf("GroupId" to "1")).optionalExtractor().blockingFirst() }.isFailure)
        assertEquals(1, server.requestCount)
    }

    @Test
    fun emptyDataIsAnEmptyOptional() {
        server.enqueue(MockResponse().setBody("""{"code":0}"""))

        assertTrue(api.getGroupInfo(emptyMap()).optionalExtractor().blockingFirst().isEmpty)
    }
}
