package server

import cn.garbevel.library.net.RetrofitHelp
import cn.garbevel.library.net.exception.ApiErrorException
import cn.garbevel.syyapp.ArchAppContext
import testing.AppTestServer
import cn.garbevel.syyapp.main.data.FeedListRequest
import cn.garbevel.syyapp.main.data.MainApi
import cn.garbevel.syyapp.main.data.MainRepository
import cn.garbevel.syyapp.main.data.PublishPostRequest
import com.android.base.concurrent.ConcurrentProviders
import com.app.base.AppContext
import com.app.base.upload.UploadJobManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The server through the app's HTTP stack (RetrofitHelp, its signing and token headers) and its main repository. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class)
class MainRepositoryServerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = AppTestServer.start()
    }

    private fun repository(): MainRepository {
        val http = RetrofitHelp.getInstance()
        val schedulers = ConcurrentProviders.schedulerProvider()
        return MainRepository(http.createRetrofitFrom(MainApi::class.java), AppContext.storageManager(), schedulers,
            UploadJobManager(http, schedulers, ConcurrentProviders.dispatcherProvider()), AppContext.appDataSource())
    }

    @After
    fun signOut() = AppContext.appDataSource().logout(false).blockingAwait()

    @Test
    fun aPostPublishedByAMemberAppearsInTheGroupFeedAndANonMembersIsRefused() {
        val ann = AppTestServer.loginAs(10001)
        val groupId = AppTestServer.groupOf(ann, "Hikers")
        repository().publishTextPost(PublishPostRequest(ann.id, "Up the hill", groupId, "", Type = 8)).blockingGet()

        val feed = repository().postFeedList(FeedListRequest(ann.id, groupId, "", 10, false, false)).blockingLast().get()
        assertEquals(listOf("Up the hill"), feed.items!!.map { it.text })

        val bob = AppTestServer.loginAs(10002)
        try {
            repository().publishTextPost(PublishPostRequest(bob.id, "hi", groupId, "", Type = 8)).blockingGet()
            fail("a non-member's post is refused")
        } catch (e: ApiErrorException) {
            assertEquals("你不是群成员", e.message)
        }
        assertEquals(1, repository().postFeedList(FeedListRequest(bob.id, groupId, "", 10, false, false)).blockingLast().get().items!!.size)
    }
}
