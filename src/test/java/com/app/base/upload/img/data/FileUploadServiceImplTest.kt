package com.app.base.upload.img.data

import android.net.Uri
import cn.garbevel.library.net.RetrofitHelp
import com.android.base.concurrent.SchedulerProvider
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.AppServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FileUploadServiceImplTest {

    private val server = AppServer.start(0)

    private val schedulers = object : SchedulerProvider {
        override fun io(): Scheduler = Schedulers.trampoline()
        override fun computation(): Scheduler = Schedulers.trampoline()
        override fun ui(): Scheduler = Schedulers.trampoline()
    }

    @After
    fun stop() = server.stop()

    private fun file(name: String, text: String) =
        File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeText(text) }

    @Test
    fun filesAreUploadedOnceAndTheirIdsComeBackInOrder() {
        val service = FileUploadServiceImpl(RetrofitHelp(server.baseUrl()), schedulers)
        val cover = Uri.fromFile(file("cover.jpg", "cover bytes"))
        val avatar = Uri.fromFile(file("avatar.jpg", "avatar bytes"))

        val first = service.uploadFiles(listOf(cover, avatar)).blockingGet().map { it.id }
        assertEquals(2, first.size)
        assertTrue(first.all { it.isNotEmpty() })
        assertNotEquals(first[0], first[1])

        // the server already holds both: announced by their etags, they are not sent again
        val again = service.uploadFiles(listOf(avatar, cover)).blockingGet().map { it.id }
        assertEquals(listOf(first[1], first[0]), again)
    }
}
