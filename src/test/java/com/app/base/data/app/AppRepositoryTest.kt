package com.app.base.data.app

import cn.garbevel.library.net.RetrofitHelp
import com.app.base.data.models.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theSavedUserIsKeptForTheNextStart() {
        val first = AppRepository(context, RetrofitHelp("http://localhost:1/"), StorageManager(context))
        assertFalse(first.userLogined())

        val user = User(id = "u7", nick = "Ann", token = "t-1", mid = 7)
        first.saveUser(user)
        assertEquals("Ann", first.observableUser().blockingFirst().nick)

        // a new start reads the user back from the user store
        val next = AppRepository(context, RetrofitHelp("http://localhost:1/"), StorageManager(context))
        assertTrue(next.userLogined())
        assertEquals("t-1", next.user().token)
        assertEquals("u7", next.observableUser().blockingFirst().id)
    }
}
