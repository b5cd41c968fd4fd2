package cn.garbevel.syyapp.module_group

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.group.presentation.memberlist.GroupMemberListFragment
import cn.garbevel.syyapp.group.presentation.set.GroupEditDesFragment
import org.robolectric.shadows.ShadowDialog
import cn.garbevel.syyapp.ArchAppContext
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.group.presentation.create.GroupCreateFragment
import cn.garbevel.syyapp.main.MainActivity
import com.app.base.AppContext
import com.app.base.data.models.GroupTag
import com.app.base.data.models.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import io.im.android.sdk.ShadowMMKV
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppTestServer
import testing.AppTestServer.call
import testing.AppTestServer.groupOf
import testing.AppTestServer.loginAs
import testing.AppTestServer.settle
import testing.AppTestServer.scrollUntil
import testing.AppTestServer.join
import testing.AppTestServer.texts
import testing.AppTest
import testing.GroupTaps

/** The group pages GroupMainActivity hosts (route /app_group_set/group_set), on the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ArchAppContext::class, instrumentedPackages = ["com.tencent.mmkv"], shadows = [ShadowMMKV::class])
class GroupMainActivityTest : AppTest() {

    private fun open(type: Int, tag: GroupTag?): GroupMainActivity {
        val intent = Intent(AppContext.get(), GroupMainActivity::class.java).putExtra("group_type", type)
        tag?.let { intent.putExtra("group_tag_key", it) }
        return AppTestServer.launch(GroupMainActivity::class.java, intent)
    }

    private inline fun <reified F : androidx.fragment.app.Fragment> GroupMainActivity.page(): android.view.View {
        settle { supportFragmentManager.fragments.any { it is F && it.view != null } }
        return supportFragmentManager.fragments.last { it is F }.requireView()
    }

    @Test
    fun createGroupTypesANameAndTheServerHoldsTheGroup() {
        val ann = loginAs(10001)
        val activity = open(1, GroupTag(groupId = ""))
        val page = activity.page<GroupCreateFragment>()
        page.findViewById<EditText>(R.id.groupCreateEtInput)!!.setText("Climbers")
        assertTrue(page.findViewById<Button>(R.id.groupCreateBtn)!!.isEnabled)
        page.findViewById<Button>(R.id.groupCreateBtn)!!.performClick()

        settle { activity.supportFragmentManager.fragments.none { it is GroupCreateFragment } }
        val groups = call("group/v1/group/shortcut", "{}", ann.token)["Items"].asJsonArray
        assertTrue(groups.any { it.asJsonObject["Name"].asString == "Climbers" })
        assertTrue("the create page closes", activity.supportFragmentManager.fragments.none { it is GroupCreateFragment })
    }

    @Test
    fun anEmptyNameOrOneOfOnlySpacesKeepsCreateDisabled() {
        loginAs(10001)
        val page = open(1, GroupTag(groupId = "")).page<GroupCreateFragment>()
        assertFalse(page.findViewById<Button>(R.id.groupCreateBtn)!!.isEnabled)
        page.findViewById<EditText>(R.id.groupCreateEtInput)!!.setText("   ")
        assertFalse(page.findViewById<Button>(R.id.groupCreateBtn)!!.isEnabled)
        page.findViewById<EditText>(R.id.groupCreateEtInput)!!.setText("a name longer than sixteen")
        assertEquals("a name longer th", page.findViewById<EditText>(R.id.groupCreateEtInput)!!.text.toString())
        assertTrue(page.findViewById<Button>(R.id.groupCreateBtn)!!.isEnabled)
    }

    private fun roles(user: User, groupId: String) =
        call("group/v1/group/members", """{"GroupId":"$groupId","LimitNum":50}""", user.token)["Items"].asJsonArray
            .associate { it.asJsonObject["Name"].asString to it.asJsonObject["Role"].asInt }

    /** Taps [row]'s more button, then the sheet's entry [action]. */
    private fun act(row: View, action: String) {
        row.findViewById<View>(R.id.ivMore)!!.performClick()
        val sheet = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvBottomSheetList)
        // the sheet's window is not laid out here: its list is, as the screen would
        settle(seen = { "${texts(row)} ${(0 until sheet.childCount).map { texts(sheet.getChildAt(it)) }}" }) {
            sheet.measure(0, 0); sheet.layout(0, 0, 1000, 1000)
            (0 until sheet.childCount).any { action in texts(sheet.getChildAt(it)) }
        }
        (0 until sheet.childCount).map { sheet.getChildAt(it) }.first { action in texts(it) }.performClick()
    }

    @Test
    fun theOwnerMakesAMemberAManagerAndRemovesAnother() {
        val groupId = groupOf(loginAs(10001), "Cyclists")
        join(groupId, loginAs(10002).token)
        join(groupId, loginAs(10003).token)
        val ann = loginAs(10001)
        val main = AppTestServer.launch(MainActivity::class.java)
        GroupTaps.tapRow(GroupTaps.openSettingsFromTheFeed(main, "Cyclists").requireView(), "成员管理")
        settle { main.supportFragmentManager.fragments.any { it is GroupMemberListFragment && it.view != null } }
        val list = main.supportFragmentManager.fragments.last { it is GroupMemberListFragment }.requireView()
            .findViewById<RecyclerView>(R.id.rvGroupMemberList)!!
        fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { name in texts(it) }
        fun scrollTo(name: String) = scrollUntil(list) { row(name) != null }

        scrollTo("Bob")
        act(row("Bob")!!, "设为管理员")
        settle { roles(ann, groupId)["Bob"] == 30 }

        scrollTo("Cat")
        act(row("Cat")!!, "移除成员")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPositive).performClick()
        settle { "Cat" !in roles(ann, groupId) && row("Cat") == null }
        assertEquals(mapOf("Ann" to 60, "Bob" to 30), roles(ann, groupId))
    }

    @Test
    fun theDescriptionPageIsShownOnceAfterTheScreenTurns() {
        val groupId = groupOf(loginAs(10001), "Rowers")
        val intent = Intent(AppContext.get(), GroupMainActivity::class.java).putExtra("group_type", 8)
            .putExtra("group_tag_key", GroupTag(groupId = groupId))
        val screen = Robolectric.buildActivity(GroupMainActivity::class.java, intent).setup()
        try {
            screen.get().page<GroupEditDesFragment>()
            val turned = screen.recreate().get()
            turned.page<GroupEditDesFragment>()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, turned.supportFragmentManager.fragments.count { it is GroupEditDesFragment })
        } finally {
            screen.pause().stop().destroy()
        }
    }
}
