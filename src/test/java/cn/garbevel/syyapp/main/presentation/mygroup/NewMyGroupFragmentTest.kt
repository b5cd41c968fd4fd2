package cn.garbevel.syyapp.main.presentation.mygroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.ArchAppContext
import testing.AppTestServer
import testing.AppTestServer.groupOf
import testing.AppTestServer.loginAs
import testing.AppTestServer.settle
import testing.AppTestServer.texts
import testing.AppTestServer.drag
import testing.AppTestServer.call
import com.app.base.widget.AppNavigationBar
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

/** My groups (J22): the groups the user is in, kept in the local group table, each opening its home; the quick-entry groups. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class, instrumentedPackages = ["com.tencent.mmkv"], shadows = [ShadowMMKV::class])
class NewMyGroupFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppTestServer.start()
    }

    @After
    fun signOut() = AppTestServer.tearDown()

    @Test
    fun myGroupsListTheUsersGroupsAndATapOpensItsHome() {
        val ann = loginAs(10001)
        val groupId = groupOf(ann, "Sailors")
        val main = AppTestServer.launch(MainActivity::class.java)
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

    @Test
    fun theQuickEntryGroupsArePickedReorderedAndSaved() {
        val ann = loginAs(10001)
        val anglers = groupOf(ann, "Anglers")
        val bakers = groupOf(ann, "Bakers")
        val main = AppTestServer.launch(MainActivity::class.java)
        val groups = ViewModelProvider(main)[GroupManagerViewModel::class.java]
        var synced = false
        settle { groups.loadGroupsFromDb(0) { list -> synced = list.map { it.id }.containsAll(listOf(anglers, bakers)) }; synced }
        main.mainNavigator.showQuickEnterEdit()
        settle { main.supportFragmentManager.fragments.any { it is GroupMyQuickEnterEditFragment && it.view != null } }
        val page = main.supportFragmentManager.fragments.last { it is GroupMyQuickEnterEditFragment }.requireView()
        val all = page.findViewById<RecyclerView>(R.id.rvAllEditMembers)!!
        val selected = page.findViewById<RecyclerView>(R.id.rvSelected)!!
        fun row(list: RecyclerView, name: String) = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { name in texts(it) }
        // the user picks Anglers, then Bakers, from the list of all groups (scrolling to each)
        for (name in listOf("Anglers", "Bakers")) {
            settle(seen = { (0 until all.childCount).map { texts(all.getChildAt(it)) } + "h=${all.height} w=${all.width} n=${all.adapter?.itemCount} lm=${all.layoutManager} p=${(all.parent as android.view.View).height}" }) {
                (row(all, name) != null).also { shown ->
                    if (!shown) if (all.canScrollVertically(1)) all.scrollBy(0, 100) else all.scrollToPosition(0)
                }
            }
            row(all, name)!!.performClick()
        }
        settle { row(selected, "Bakers") != null }
        drag(selected, row(selected, "Bakers")!!, row(selected, "Anglers")!!)
        page.findViewById<AppNavigationBar>(R.id.appNavBar)!!.rightTextView.performClick()

        settle { main.isFinishing }
        val shortcut = call("group/v1/group/shortcut", "{}", ann.token)["Items"].asJsonArray.map { it.asJsonObject["Id"].asString }
        assertEquals(listOf(bakers, anglers), shortcut.take(2))
    }
}
