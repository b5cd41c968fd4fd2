package com.android.base.app.fragment.tools

import android.os.Looper
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.android.base.recycler.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Pages opened as the app's navigators open them, and their arguments. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FragmentSwitcherTest {

    class GroupPage : Fragment() {
        var groupId: String? by FragmentArgumentDelegate("group_id_key")
        val fromSearch: Boolean by fragmentArgument("from_search", false)
        val count: Int by requireArguments("count")
    }

    private fun activity(): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.common_container_id })
        return activity
    }

    @Test
    fun pagesGoOnTheStackAndComeOffWithBack() {
        val activity = activity()
        val manager = activity.supportFragmentManager
        val first = GroupPage()
        manager.beginTransaction().also { FragmentSwitcher(manager, it).addFragment(first) }.commit()
        shadowOf(Looper.getMainLooper()).idle()
        val second = GroupPage().apply { arguments = bundleOf("group_id_key" to "g1") }
        manager.beginTransaction().also { FragmentSwitcher(manager, it).addToStack(args = second) }.commit()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, manager.backStackEntryCount)
        assertTrue(first.isHidden)
        assertSame(second, manager.findFragmentById(R.id.common_container_id))

        second.exitFragment()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, manager.backStackEntryCount)
        assertFalse(first.isHidden)

        val third = GroupPage()
        manager.beginTransaction().also { FragmentSwitcher(manager, it).replaceFragment(third, addToBackStack = false) }.commit()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(third), manager.fragments)
    }

    @Test
    fun argumentsAreReadAndWrittenThroughTheBundle() {
        val page = GroupPage().apply { arguments = bundleOf("count" to 3) }
        assertNull(page.groupId)
        assertFalse(page.fromSearch)
        page.groupId = "g2"
        assertEquals("g2", page.arguments!!.getString("group_id_key"))
        assertEquals(3, page.count)
        page.groupId = null
        assertFalse(page.arguments!!.containsKey("group_id_key"))
    }

    @Test(expected = IllegalStateException::class)
    fun missingRequiredArgumentFails() {
        GroupPage().count
    }
}
