package com.app.base.data.app

import com.app.base.data.models.User
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StorageManagerTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun logoutClearsTheUsersStoresAndKeepsTheStableOnes() {
        val manager = StorageManager(context)
        manager.stableStorage().putBoolean("is_read_argement_v2", true)
        manager.eTagStorage().putString("etag", "Fq1")
        manager.userStorage().putEntity("sys_user_login_key", User(id = "u1", nick = "Ann"))
        manager.postStorage().putInt("feed_get_apply_count", 3)
        manager.newStorage("page_feed", true).putBoolean("shown", true)
        manager.newStorage("PublishRepository_7", false).putLong("draft", 9L)

        val user: User? = manager.userStorage().getEntity("sys_user_login_key", object : TypeToken<User>() {}.type)
        assertEquals("Ann", user?.nick)

        manager.clearUserAssociated()

        assertNull(manager.userStorage().getEntity<User>("sys_user_login_key", User::class.java))
        assertEquals(0, manager.postStorage().getInt("feed_get_apply_count"))
        assertFalse(manager.newStorage("page_feed", true).getBoolean("shown"))
        assertTrue(manager.stableStorage().getBoolean("is_read_argement_v2"))
        assertEquals("Fq1", manager.eTagStorage().getString("etag"))
        assertEquals(9L, manager.newStorage("PublishRepository_7", false).getLong("draft"))
    }

    @Test
    fun aUserStoreOpenedInAnEarlierRunIsClearedToo() {
        StorageManager(context).newStorage("page_group", true).putString("sort", "time")

        // a new run: the store has not been opened yet when the user logs out
        val later = StorageManager(context)
        later.clearUserAssociated()

        assertNull(later.newStorage("page_group", true).getString("sort"))
    }

    @Test
    fun anEntityThatNoLongerReadsAsItsTypeIsAbsent() {
        val store = StorageManager(context).stableStorage()
        store.putString("launch_screen", "not json {")
        assertNull(store.getEntity<User>("launch_screen", User::class.java))
        store.putEntity("launch_screen", null)
        assertFalse(store.contains("launch_screen"))
    }
}
