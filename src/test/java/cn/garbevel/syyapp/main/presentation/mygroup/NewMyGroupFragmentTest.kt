package cn.garbevel.syyapp.main.presentation.mygroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.ArchAppContext
import cn.garbevel.syyapp.group.GroupTestServer
import cn.garbevel.syyapp.group.GroupTestServer.groupOf
import cn.garbevel.syyapp.group.GroupTestServer.loginAs
import cn.garbevel.syyapp.group.GroupTestServer.settle
import cn.garbevel.syyapp.group.GroupTestServer.texts
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.MainActivity
import cn.garbevel.syyapp.main.presentation.group.GroupHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import io.im.android.sdk.ShadowMMKV
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** My groups (J22): the groups the user is in, kept in the local group table, each opening its home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class, instrumentedPackages = ["com.tencent.mmkv"], shadows = [ShadowMMKV::class])
class NewMyGroupFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = GroupTestServer.start()
    }

    @After
    fun signOut() = GroupTestServer.signOutOfIm()

    @Test
    fun myGroupsListTheUsersGroupsAndATapOpensItsHome() {
        val ann = loginAs(10001)
        val groupId = groupOf(ann, "Sailors")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the start syncs the user's groups into the local group table, which the page reads
        val groups = ViewModelProvider(main)[GroupManagerViewModel::class.java]
        var synced = false
        settle { groups.loadGroupsFromDb(0) { list -> synced = list.any { it.id == groupId } }; synced }
        main.mainNavigator.showNewMyGroup()
        settle { main.supportFragmentManager.fragments.any { it is NewMyGroupFragment && it.view != null } }
        val list = main.supportFragmentManager.fragments.last { it is NewMyGroupFragment }.requireView()
            .findViewById<RecyclerView>(R.id.rvGroups)!!
        // the user scrolls down the list until the group shows (from the top again when the list ends before it)
        settle {
            ("Sailors" in texts(list)).also { shown ->
                if (!shown) if (list.canScrollVertically(1)) list.scrollBy(0, 100) else list.scrollToPosition(0)
            }
        }
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Sailors" in texts(it) }.performClick()

        settle { main.supportFragmentManager.fragments.any { it is GroupHomeFragment && it.isVisible } }
        val home = main.supportFragmentManager.fragments.last { it is GroupHomeFragment } as GroupHomeFragment
        assertEquals(groupId, home.groupTag?.groupId)
    }
}
